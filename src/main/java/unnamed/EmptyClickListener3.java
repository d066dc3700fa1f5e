/*
 * Click listener that ChannelSearchView sets on its search input; its handler takes no action.
 */
package unnamed;

import android.view.View;

class EmptyClickListener3 implements View.OnClickListener {
    final ChannelSearchView view;

    EmptyClickListener3(ChannelSearchView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {

    }
}
