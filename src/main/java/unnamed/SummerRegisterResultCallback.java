/*
 * Handles the register reply, hiding the loading message first. Code -115 with a returned contact
 * opens the existing-phone screen, any other non-zero code shows an error, and 0 reports the event
 * and leaves sign-up.
 */
package unnamed;

import com.rennonix.ga.client.user.signup.SummerPhoneExistFragment;
import com.rennonix.ga.client.user.signup.SummerSignupFragment;

public class SummerRegisterResultCallback extends ResultCallback{
    final SummerSignupFragment fragment;

    public SummerRegisterResultCallback(SummerSignupFragment fragment, Object target){
        super(target);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String text, Object... args) {
        UiHelper.dismissLoading();
        // 账号已存在情况下，行为类似登录
        if (code == -115 && args != null && args.length != 0) {
            // args[0] is expected to be a ContactInfo2. Its alias, remark and status are
            // overwritten with the fragment's pwd, phone and signupType before it is handed on.
            ContactInfo2 info = (ContactInfo2) args[0];
            info.alias = fragment.pwd;
            info.remark = fragment.phone;
            info.status = fragment.signupType;
            // The local variable shadows the field, so this.fragment refers to the sign-up
            // fragment in the lines below.
            SummerPhoneExistFragment fragment =  SummerPhoneExistFragment.show(
                    this.fragment.getFragmentManager(),
                    info,
                    this.fragment.nicknameText,
                    this.fragment.inviteCode,
                    this.fragment.photoUri);
            fragment.setResumeCallback(this.fragment.titleBar);
        }
        else if (code != 0) {
            SummerSignupFragment.showError(fragment, code, text);
        }

        else if (code == 0) {
            StatisticReporter.reportEvent(fragment.getActivity(), "register", "normal");
            NavigationUtil.openChannelEntry(fragment.getActivity());
            fragment.finishActivity();
        }
    }
}
