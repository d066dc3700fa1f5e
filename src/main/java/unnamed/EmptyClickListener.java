/*
 * No-op click handler; tip rows set it so taps on them do nothing.
 */
package unnamed;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final GuildTipItem owner;

    EmptyClickListener(GuildTipItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {}
}
