package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.client.user.VerifyCodeFragment;

public class VerifyCodeSubmitClickListener implements View.OnClickListener {

    final VerifyCodeFragment fragment;

    public VerifyCodeSubmitClickListener(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        UiHelper.hideKeyboard(fragment.getActivity(), view);
        // Stored on the fragment before the request because the result callback reads
        // fragment.verifyCode.
        fragment.verifyCode = fragment.codeInput.getText().toString();

        UiHelper.showLoadingRes((Context) fragment.getActivity(), R.string.progress_validate_code);
        // Only fromType 2 sends a check. Any other value shows loading but sends no request.
        switch (fragment.fromType) {
            case 2:
                ManagerProxy.getManager(VerifyCodeService.class).checkVerifyCode(fragment.phone, fragment.verifyCode,
                        VerifyCodeFragment.getPresenter(fragment));
                break;
            default:
                break;
        }
    }

}
