/*
 * A mutable record of a view with its parent, a tag and a header flag. The public constructor
 * ignores its observer argument.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class RecycleEntry {
    public boolean header;
    public ViewGroup parent;
    public Object tag;
    public View view;

    private RecycleEntry() {
    }

    public RecycleEntry(GridDataObserver observer) {
        this();
    }
}
