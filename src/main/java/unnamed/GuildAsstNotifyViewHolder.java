package unnamed;

import android.widget.TextView;

/**
 * Views for the notify row. timeText3 may be null when the layout lacks it.
 */
public class GuildAsstNotifyViewHolder extends MessageViewHolder {

    public TextView titleText;
    public TextView timeText3;
    public TextView contentText;
    public TextView sourceText;
    public TextView descText;

    final GuildAsstNotifyItem owner;

    protected GuildAsstNotifyViewHolder(GuildAsstNotifyItem item) {
        super(item);
        owner = item;
    }
}
