/*
 * Holds an id, a label and an empty node list. Each getClass() call only forces a
 * NullPointerException on null, first for the label and then for each element that ElementSource
 * returns; the elements themselves are not kept.
 */
package unnamed;

import java.util.ArrayList;

public final class DataSet {
    public DataEntry firstEntry;
    public DataEntry secondEntry;
    public int id;
    public final String label;
    public final ArrayList nodes;

    public DataSet(int id, String label) {
        label.getClass();
        this.id = id;
        this.label = label;
        this.nodes = new ArrayList<>(0);
        Element.instance.getClass();
        Iterable elements = ElementSource.getElements();
        new ArrayList<>();
        for (Element element : (Iterable<Element>) elements) {
            element.getClass();
        }
    }
}
