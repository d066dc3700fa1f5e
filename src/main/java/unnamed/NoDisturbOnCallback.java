/*
 * Finishes the turn-on choice from MsgOptionSelectListener once the server has reset the group
 * message option to 0.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.GuildGroupDetailFragment;

class NoDisturbOnCallback extends ResultCallback {

    /**
     * Holds the listener that created this callback, whose fragment and list are read on success.
     */
    final MsgOptionSelectListener callback;
    final int position;

    NoDisturbOnCallback(MsgOptionSelectListener callback, Object context, int position) {
        super(context);
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onResult(int ret, String errMsg, Object... args) {
        UiHelper.dismissLoading();
        if (ret != 0) {
            UiHelper.showErrorToastWithCode(callback.fragment.getActivity(), ret, errMsg);
        } else {
            UiHelper.showToastMessage(callback.fragment.getActivity(),
                    callback.fragment.getString(R.string.guild_group_set_success));
            // Success sets msgOption to 0, turns no-disturb on, shows the divider and sets the
            // label to the chosen item's name. These are the same steps as the listener's local
            // path for position 1.
            callback.fragment.groupInfo.msgOption = 0;
            ManagerProxy.getManager(NoDisturbService.class)
                    .setNodistrub(callback.fragment.groupAccount, true);
            GuildGroupDetailFragment.menuOf(callback.fragment).setDividerHidden(false);
            callback.fragment.msgOptionText.setText(((ItemState) callback.list.get(position)).name);
        }
    }
}
