/*
 * Pairs an integer code with the text that ItemListAdapter2 shows in a row.
 */
package unnamed;

public class LabelItem {
    public int code;
    public String label;

    public LabelItem(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
