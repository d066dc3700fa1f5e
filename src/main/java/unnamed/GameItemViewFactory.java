/*
 * Supplies CircleItemView rows by inflating item_banner_circle; each getView call returns a new
 * view that is not attached to any parent.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class GameItemViewFactory implements CircleItemView {

    private LayoutInflater inflater;

    public GameItemViewFactory(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView() {
        return inflater.inflate(R.layout.item_banner_circle, null);
    }

}
