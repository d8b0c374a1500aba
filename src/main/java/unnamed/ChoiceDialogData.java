/*
 * Mutable holder for a choice dialog's items, selected index and title.
 */
package unnamed;

public final class ChoiceDialogData {
    public CharSequence[] items;
    public int selectedIndex;
    public String title;
    public int itemCount;
    public int anchor;
}
