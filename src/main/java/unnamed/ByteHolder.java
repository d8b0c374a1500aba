/*
 * Immutable wrapper holding one byte set at construction.
 */
package unnamed;

public final class ByteHolder {

	public final byte value;

	public ByteHolder(byte b) {
		this.value = b;
	}
}
