/*
 * Reports the outcome of a request made from the existing-phone screen. Code 0 opens the channel
 * entry and finishes the activity, while other codes show a login alert.
 */
package unnamed;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.user.signup.SummerPhoneExistFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class PhoneExistResultCallback extends ResultCallback {
    final SummerPhoneExistFragment fragment;

    public PhoneExistResultCallback(final SummerPhoneExistFragment fragment, Object target){
        super(target);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String text, Object... args) {
        // Success is only code 0; negative and positive codes alike fall through to the alert.
        if (code == 0) {
            NavigationUtil.openChannelEntry(fragment.getActivity());
            fragment.finishActivity();
        } else {
            //为空时默认错误文本 否则显示服务器返回
            String msg = StringUtils.isBlank(text) ? ErrorCodes.getErrorMessage(code) : text;
            AlertDialogFgm dialogFragment = AlertDialogFgm.createWithButtons(
                    fragment.getString(R.string.login_tip),msg);
            // The positive button is turned off, so the alert's remaining button closes it; the
            // show tag is empty.
            dialogFragment.setPositiveVisible(false);
            dialogFragment.show(fragment.getFragmentManager(), "");
        }
    }
}
