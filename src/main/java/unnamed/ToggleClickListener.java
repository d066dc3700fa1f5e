/*
 * Confirm click of the remove dialog; it calls removeMember with the guild-or-channel choice
 * captured when the dialog was built.
 */
package unnamed;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final BaseChannelView owner;
    final boolean localOnly;

    ToggleClickListener(BaseChannelView channelview, boolean flag) {
        this.owner = channelview;
        this.localOnly = flag;
    }


    @Override
    public void onClick(View v) {
        this.owner.removeMember(localOnly);
     }
}
