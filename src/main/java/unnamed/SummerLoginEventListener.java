/*
 * Reacts to login events after sign-up. Success opens the channel entry and finishes the activity.
 * Failure hides the loading message and then either refreshes the third-party panel or shows a
 * register alert.
 */
package unnamed;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.user.signup.SummerSignupFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.service.user.ILoginEvent;

public class SummerLoginEventListener implements ILoginEvent {
    final SummerSignupFragment fragment;

    public SummerLoginEventListener(SummerSignupFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoginSuccess(ContactInfo2 userInfo, int flag) {
        NavigationUtil.openChannelEntry(fragment.getActivity());
        fragment.finishActivity();
    }

    @Override
    public void onLoginFailed(String userName, int statusCode, String statusDesc, LoginError error) {
        UiHelper.dismissLoading();
        // Status -100800 refreshes the third-party panel only in the official product. In any
        // other product, or for any other status, the alert is shown.
        if (statusCode == -100800 && ProductUtil.isOfficialProduct()) {
            fragment.thirdPartyPanel.refresh();
        }
        //为空时默认错误文本 否则显示服务器返回
        else  {
            String msg = StringUtils.isBlank(statusDesc) ? ErrorCodes.getErrorMessage(statusCode) : statusDesc;
            AlertDialogFgm.createWithButtons(
                    fragment.getString(R.string.register_tip), msg)
                    .show(fragment.getFragmentManager(), "");
        }
    }
}
