/*
 * Back button handler on the existing-phone screen that hands the tap to the host activity's
 * normal back navigation.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signup.SummerPhoneExistFragment;

public class PhoneExistBackListener implements View.OnClickListener {
    final SummerPhoneExistFragment fragment;

    public PhoneExistBackListener(SummerPhoneExistFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
