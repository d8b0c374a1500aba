/*
 * Plain mutable holder for a tag, an offset, a value and a size.
 */
package unnamed;

public final class ValueHolder {
    public int tag;
    public long offset;
    public Object value;
    public int size;
}
