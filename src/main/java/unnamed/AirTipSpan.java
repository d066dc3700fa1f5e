/*
 * Link-coloured span over the join text in a type 1 invite; taps do nothing.
 */
package unnamed;

import android.view.View;

class AirTipSpan extends LinkSpan {

    final AirInviteView owner;

    AirTipSpan(AirInviteView inviteView, int no, boolean note) {
        super(no, note);
        this.owner = inviteView;
    }

    @Override
    public void onClick(View widget) {
    }
}
