/*
 * Holder for the empty card, carrying the hint text view that EmptyCardView.bindViews fills in.
 */
package unnamed;

import android.widget.TextView;

class EmptyCardHolder extends MessageViewHolder3 {
    public TextView textView;
    final EmptyCardView owner;

    EmptyCardHolder(EmptyCardView card) {
        super(card);
        this.owner = card;
    }
}
