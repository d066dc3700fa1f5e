/*
 * Adds the handler line and its panel to the assistant holder for kick-out rows.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

class GuildKickoutViewHolder extends GuildAsstViewHolder  {

    public TextView handlerText;
    public LinearLayout handlerPanel;

    final GuildKickoutItem owner;

    GuildKickoutViewHolder(GuildKickoutItem item) {
        super(item);
        owner = item;
    }
}
