/*
 * Long-press handler for a game circle card that shows the chat message menu for the card's
 * message and consumes the event.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

class GameCircleLongClickListener implements View.OnLongClickListener {
    final GameCircleCardItem host;

    GameCircleLongClickListener(GameCircleCardItem host) {
        this.host = host;
    }

    @Override
    public boolean onLongClick(View view) {
        // The item's context is cast to FragmentActivity, so the card must be shown inside one or
        // the cast throws.
        ChatMessageMenu.create((FragmentActivity)host.context, host.message)
            .show(((FragmentActivity)host.context).getSupportFragmentManager(), null);
        return true;
    }
}
