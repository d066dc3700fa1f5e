package unnamed;

import com.rennonix.ga.client.guild.overview.CheckInOverViewFragment;

public class CheckInResultCallback extends ResultCallback
{
    final CheckInOverViewFragment fragment;
    
    public CheckInResultCallback(final CheckInOverViewFragment fragment, final Object o) {
        super(o);
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(final int n, final String s, final Object... array) {
        if (n == 0) {
            // The order is swapped: array[1] is passed first and array[0] second. Both must be
            // Integers.
            CheckInOverViewFragment.updateCheckinCount(this.fragment, ((Integer)array[1]).intValue(), ((Integer)array[0]).intValue());
        }
        else {
            // Only a non-zero code reaches here.
            UiHelper.showErrorToastWithCode(this.fragment.getActivity(), n, s);
        }
    }
}
