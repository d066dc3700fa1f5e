package unnamed;

import android.widget.TextView;

/**
 * Views for the notify row. asstTimeText may be null when the layout lacks it.
 */
public class GuildAsstNotifyViewHolder extends MessageViewHolder {

    public TextView titleText;
    public TextView asstTimeText;
    public TextView contentText;
    public TextView sourceText;
    public TextView descText;

    final GuildAsstNotifyItem owner;

    protected GuildAsstNotifyViewHolder(GuildAsstNotifyItem item) {
        super(item);
        owner = item;
    }
}
