/*
 * Installed by MicSeatClickListener as the action listener of each mic seat menu. A click
 * refreshes the activity's admin view data first and its operation data second.
 */
package unnamed;

import android.view.View;

class AdminRefreshClickListener implements View.OnClickListener{
    final MicSeatClickListener owner;

    AdminRefreshClickListener(MicSeatClickListener micSeatClickListener){
        this.owner = micSeatClickListener;
    }
    
    @Override
    public void onClick(View v) {
        owner.activity.updateAdminViewData();
        owner.activity.updateOperationData();
    }
}
