/*
 * Result callback for a check-in request. Whatever code or message arrives, it shows the check-in
 * failed string as a toast on the overview fragment's activity; the other fragment goes to the
 * parent callback.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.rennonix.ga.client.guild.overview.CheckInOverViewFragment;

public class CheckInErrorCallback extends FragmentResultCallback
{
    final CheckInOverViewFragment fragment;
    
    public CheckInErrorCallback(final CheckInOverViewFragment checkInOverViewFragment, final Fragment fragment) {
        super(fragment);
        this.fragment = checkInOverViewFragment;
    }
    
    @Override
    protected void onResultCode(final int result, final String msg, final Object... args) {
        UiHelper.showToastResString(this.fragment.getActivity(), R.string.check_in_failed);
    }
}
