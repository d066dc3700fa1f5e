package unnamed;

import android.widget.TextView;

/**
 * View slots for assistant rows, filled by GuildAsstItem.bindViews; asstTimeText can be null and
 * is checked before use.
 */
public class GuildAsstViewHolder extends MessageViewHolder {

    public TextView titleText;
    public TextView asstTimeText;
    public TextView contentText;
    public TextView actionText;

    final GuildAsstItem owner;

    protected GuildAsstViewHolder(GuildAsstItem item) {
        super(item);
        owner = item;
    }
}
