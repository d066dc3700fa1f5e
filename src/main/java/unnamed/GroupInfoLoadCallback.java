/*
 * Fills the chat info header once the contact loads. On success params[0] must be a ContactInfo,
 * which is stored and then used for the avatar, name and switches; on failure only an error toast
 * appears.
 */
package unnamed;

import com.rennonix.ga.client.group.temp.FgmChattingInfo;

public class GroupInfoLoadCallback extends ResultCallback {
    final FgmChattingInfo fragment;

    public GroupInfoLoadCallback(FgmChattingInfo fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int error, String msg, Object... params) {
        if (error == 0) {
            // Stored first because every step below, and later switch changes, read
            // contactDetail.account.
            fragment.contactDetail = (ContactInfo) params[0];

            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(fragment.getActivity(), fragment.contactDetail.account, fragment.avatarView);
            fragment.avatarView.setOnClickListener(FgmChattingInfo.getClickListener(fragment));
            fragment.nameText.setText(fragment.contactDetail.getDisplayName());
            fragment.memberRow.setOnClickListener(FgmChattingInfo.getClickListener(fragment));

            FgmChattingInfo.initSwitchesFrom(fragment);

        } else {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), error, msg);
        }
    }
}
