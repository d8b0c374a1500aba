/*
 * Shares one MapEntryDefaults for string keys with message values, whose default value is
 * ValueMessage's default instance.
 */
package unnamed;

public abstract class StringMessageDescriptors {

    public static final MapEntryDefaults descriptor;
    
    static {
        descriptor = new MapEntryDefaults(FieldKind.STRING, FieldKind.MESSAGE, ValueMessage.defaultInstance());
    }
}
