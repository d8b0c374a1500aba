/*
 * Descriptor node that can also supply a RequestCache through getFormatInfo.
 */
package unnamed;

public interface ProviderSource extends DescriptorNode {

    RequestCache getFormatInfo();
}
