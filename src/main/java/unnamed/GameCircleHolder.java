/*
 * Holds the title view and the clickable container view of a game circle card.
 * GameCircleCardItem.bindViews fills them in.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class GameCircleHolder extends MessageViewHolder {
    public TextView titleView;
    public View containerView;

    final GameCircleCardItem host;

    public GameCircleHolder(GameCircleCardItem host) {
        super(host);
        this.host = host;
    }
}
