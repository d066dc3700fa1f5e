/*
 * Holds the single small system text view of a text-only message item.
 */
package unnamed;

import android.widget.TextView;

class TextOnlyHolder extends MessageViewHolder {
    public TextView textView;

    final TextOnlyItem host;

    TextOnlyHolder(TextOnlyItem host) {
        super(host);
        this.host = host;
    }
}
