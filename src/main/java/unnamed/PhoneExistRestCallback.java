package unnamed;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.user.signup.PhoneExistFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class PhoneExistRestCallback extends ResultCallback {
    final PhoneExistFragment fragment;

    public PhoneExistRestCallback(PhoneExistFragment phoneExistFragment, Object obj) {
        super(obj);
        fragment = phoneExistFragment;
    }

    @Override
    public void onResult(int errorCode, String errorBody, Object... value) {
        // 0 means success. It opens channel entry first, while getActivity is still usable, then
        // finishes the activity.
        if (errorCode == 0) {
            NavigationUtil.openChannelEntry(fragment.getActivity());
            fragment.finishActivity();
            return;
        }
        String str;
        // A blank errorBody falls back to the ErrorCodes message. Cancel is hidden, so the alert
        // has one button.
        if (StringUtils.isBlank(errorBody)) {
            str = ErrorCodes.getErrorMessage(errorCode);
        } else {
            str = errorBody;
        }
        AlertDialogFgm dialog =
                AlertDialogFgm.createWithButtons(fragment.getString(R.string.dialog_title_kind_tips), str);
        dialog.setNegativeVisible(false);
        dialog.show(fragment.getFragmentManager(), "");
    }
}
