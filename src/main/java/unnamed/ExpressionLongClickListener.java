/*
 * Long-press handler for an expression bubble that opens the message menu through the item and
 * always consumes the event.
 */
package unnamed;

import android.view.View;

class ExpressionLongClickListener implements View.OnLongClickListener {
    final ExpressionItem host;

    ExpressionLongClickListener(ExpressionItem host) {
        this.host = host;
    }

    @Override
    public boolean onLongClick(View view) {
        host.inflateItemView(view);
        return true;
    }
}
