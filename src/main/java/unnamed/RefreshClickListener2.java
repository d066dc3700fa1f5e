/*
 * Bubble click handler for an invite; it passes the tap to joinAirChannel.
 */
package unnamed;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {

    final AirInviteView owner;

    RefreshClickListener2(AirInviteView owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View view) {
        owner.joinAirChannel();
    }
}
