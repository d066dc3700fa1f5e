/*
 * Handles a check-in count result. On code 0 it updates the overview fragment's counts from the
 * first two result values; on any other code it shows an error toast with the code and message.
 */
package unnamed;

import com.rennonix.ga.client.guild.overview.CheckInOverViewFragment;

public class CheckInResultCallback extends ResultCallback
{
    final CheckInOverViewFragment fragment;
    
    public CheckInResultCallback(final CheckInOverViewFragment fragment, final Object owner) {
        super(owner);
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(final int result, final String msg, final Object... args) {
        if (result == 0) {
            // The order is swapped: args[1] is passed first and args[0] second. Both must be
            // Integers.
            CheckInOverViewFragment.updateCheckinCount(this.fragment, ((Integer)args[1]).intValue(), ((Integer)args[0]).intValue());
        }
        else {
            UiHelper.showErrorToastWithCode(this.fragment.getActivity(), result, msg);
        }
    }
}
