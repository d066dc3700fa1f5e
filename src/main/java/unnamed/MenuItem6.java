/*
 * Menu tree node copied recursively from a MenuNodeDto. The label becomes text, meta becomes the
 * icon blob, and each child node becomes a nested MenuItem6. Without meta the icon stays the
 * shared ByteBlob.EMPTY.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class MenuItem6 {

    public static final MenuItem6 EMPTY = new MenuItem6();

    public String text;

    public ByteBlob icon;

    public List<MenuItem6> children;

    public MenuItem6() {
        text = "";
        icon = ByteBlob.EMPTY;
        children = new ArrayList<>(4);
    }

    public MenuItem6(MenuNodeDto node) {
        text = "";
        icon = ByteBlob.EMPTY;
        children = new ArrayList<>(4);
        copyFrom(node);
    }

    /**
     * Appends children rather than replacing them; the recursion goes as deep as the source tree.
     */
    public void copyFrom(MenuNodeDto node) {
        text = node.label;
        if (node.meta != null) {
            icon = new ByteBlob(node.meta);
        }

        if (node.children != null) {
            for (MenuNodeDto child: node.children) {
                children.add(new MenuItem6(child));
            }
        }
    }
}
