/*
 * Holds the title, description, image, time and container views that
 * OfficialAccountLinkMessage.bindViews looks up and fillContent fills.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class LinkViewHolder extends MessageViewHolder {
    final OfficialAccountLinkMessage linkMessage;

    public LinkViewHolder(final OfficialAccountLinkMessage item) {
        super(item);
        linkMessage = item;
    }

    public TextView title;
    public TextView desc;
    public ImageView image;
    public TextView time;
    public View container;
}
