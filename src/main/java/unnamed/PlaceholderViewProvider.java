/*
 * Supplies an empty placeholder: each getView call makes a new View with no content from the
 * stored context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class PlaceholderViewProvider implements CircleItemView {

    private Context context;

    public PlaceholderViewProvider(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return new View(context);
    }
}
