/*
 * Button handler for the quit confirmation dialog stored in the fragment's alertDialog field.
 * Cancel dismisses that dialog; OK shows a quitting spinner and asks GroupService to kick the
 * current account from this group, with ExitGroupCallback handling the reply.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.temp.FgmTemgGroupConfig;

public class ExitGroupClickListener implements View.OnClickListener {
    final FgmTemgGroupConfig config;

    public ExitGroupClickListener(FgmTemgGroupConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        // The two alert dialog buttons share this listener and are told apart by view id: those
        // of AlertDialogFgm's layout.
        switch (v.getId()) {
            case R.id.dialog_btn_cancel:
                this.config.alertDialog.dismiss();
                return;
            case R.id.dialog_btn_ok:
                UiHelper.showLoadingRes(this.config.getActivity(), R.string.group_quitting);
                // Leaving is done as a kick whose target is the caller's own account.
                ManagerProxy.getManager(GroupService.class).kickMember(FgmTemgGroupConfig.getGroupAccount(this.config), ManagerProxy.getManager(AccountService.class).getMyAccount(), new ExitGroupCallback(this, this.config));
                return;
            default:
                return;
        }
    }
}
