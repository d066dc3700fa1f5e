/*
 * View holder for TextMessageItem rows that adds the single system text view.
 */
package unnamed;

import android.widget.TextView;

class TextViewHolder extends MessageViewHolder3 {
    public TextView textView;

    TextViewHolder(TextMessageItem item) {
        super(item);
        this.item = item;
    }

    final TextMessageItem item;
}
