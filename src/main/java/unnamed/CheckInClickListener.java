/*
 * One click handler shared by three views of the check-in overview fragment. It compares the
 * clicked view by identity with each of those views in turn. The list button opens the check-in
 * screen, the check-in button calls checkIn2, and the extra action view runs the fragment's extra
 * action. Any other view does nothing.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.checkin.GuildCheckInActivity;
import com.rennonix.ga.client.guild.overview.CheckInOverViewFragment;

public class CheckInClickListener implements View.OnClickListener
{
    final CheckInOverViewFragment fragment;
    
    public CheckInClickListener(final CheckInOverViewFragment checkInOverViewFragment) {
        this.fragment = checkInOverViewFragment;
    }
    
    @Override
    public void onClick(final View view) {
        if (view == CheckInOverViewFragment.getCheckInListButton(this.fragment)) {
            GuildCheckInActivity.start(this.fragment.getActivity());
        }
        else if (view == CheckInOverViewFragment.getCheckInButton(this.fragment)) {
            this.fragment.checkIn2();
        }
        else if (view == CheckInOverViewFragment.getExtraActionView(this.fragment)) {
            CheckInOverViewFragment.onExtraActionClick(this.fragment);
        }
    }
}
