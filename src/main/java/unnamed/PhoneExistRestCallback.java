/*
 * Handles a request result for the existing-phone screen the same way as PhoneExistCallback: code
 * 0 opens the channel entry and finishes the activity, other codes show an alert.
 */
package unnamed;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.user.signup.PhoneExistFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class PhoneExistRestCallback extends ResultCallback {
    final PhoneExistFragment fragment;

    public PhoneExistRestCallback(PhoneExistFragment phoneExistFragment, Object owner) {
        super(owner);
        fragment = phoneExistFragment;
    }

    @Override
    public void onResult(int errorCode, String errorBody, Object... value) {
        if (errorCode == 0) {
            NavigationUtil.openChannelEntry(fragment.getActivity());
            fragment.finishActivity();
            return;
        }
        String message;
        // The message is the server text unless blank, then the text ErrorCodes maps from the
        // code.
        if (StringUtils.isBlank(errorBody)) {
            message = ErrorCodes.getErrorMessage(errorCode);
        } else {
            message = errorBody;
        }
        AlertDialogFgm dialog =
                AlertDialogFgm.createWithButtons(fragment.getString(R.string.dialog_title_kind_tips), message);
        dialog.setNegativeVisible(false);
        dialog.show(fragment.getFragmentManager(), "");
    }
}
