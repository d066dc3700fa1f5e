/*
 * Holds the footer text view of a link footer item and references that item.
 */
package unnamed;

import android.widget.TextView;

class LinkFooterHolder extends MessageViewHolder {
    public TextView textView;

    final LinkFooterItem host;

    LinkFooterHolder(LinkFooterItem host) {
        super(host);
        this.host = host;
    }
}
