/*
 * Sends a join request for the group shown in the verify fragment. It uses the typed reason or,
 * when that is empty, a default built from the user's own display name. JoinGroupResultCallback
 * dismisses the loading message and leaves the screen on success.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.group.interest.info.InterestGroupVerifyFragment;

public class JoinGroupClickListener implements View.OnClickListener {
    final InterestGroupVerifyFragment fragment;

    public JoinGroupClickListener(InterestGroupVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //添加默认验证信息
        UiHelper.showLoadingRes(fragment.getActivity(), R.string.verify_joining);
        UiHelper.hideKeyboard(fragment.getActivity(), fragment.reasonEditText);
        String reason = fragment.reasonEditText.getText().toString();
        if(StringUtils.isEmpty(reason)) {
            // The default reason is the fixed prefix followed by the display name taken from
            // AccountService.
            reason = "我是" + ManagerProxy.getManager(AccountService.class).getMyInfo().getDisplayName();
        }
        ManagerProxy.getManager(InterestGroupService.class).joinGroup(
                fragment.groupAccount,
                reason,
                fragment.groupFromType,
                new JoinGroupResultCallback(this, fragment));
    }
}
