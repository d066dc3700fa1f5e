/*
 * Reports the item text fixed at construction to a TextCallback2 when BaseClickListener dispatches
 * a click; a null callback ignores it.
 */
package unnamed;

import android.view.View;

final class ItemClickListener7 extends BaseClickListener {

    final TextCallback2 callback;
    final String text;

    ItemClickListener7(TextCallback2 callback, String text) {
        this.callback = callback;
        this.text = text;
    }

    @Override
    protected void handleClick(View view) {
        if (callback != null) {
            callback.onTextSelected(text);
        }
    }

}
