package unnamed;

import android.view.View;

class AirNameSpan extends LinkSpan {

    final AirInviteView owner;

    AirNameSpan(AirInviteView airinviteview, int no, boolean note) {
        super(no, note);
        this.owner = airinviteview;
    }

    /**
     * Click is a no-op, so tapping this span's range starts nothing here.
     */
    @Override
    public void onClick(View widget) {
    }
}
