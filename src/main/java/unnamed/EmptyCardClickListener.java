/*
 * Empty click handler; attaching it makes the empty card's root clickable without any action.
 */
package unnamed;

import android.view.View;

class EmptyCardClickListener implements View.OnClickListener {
    final EmptyCardView card;

    EmptyCardClickListener(EmptyCardView card) {
        this.card = card;
    }

    public void onClick(View view) {
    }
}
