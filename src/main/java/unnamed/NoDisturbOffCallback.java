/*
 * Finishes the turn-off choice from MsgOptionSelectListener once the server has reset the group
 * message option to 0.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.GuildGroupDetailFragment;

class NoDisturbOffCallback extends ResultCallback {

    final MsgOptionSelectListener outer;
    final int position;

    NoDisturbOffCallback(MsgOptionSelectListener outer, Object context, int position) {
        super(context);
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onResult(int ret, String errMsg, Object... args) {
        // The loading indicator is closed on both outcomes.
        UiHelper.dismissLoading();
        if (ret != 0) {
            UiHelper.showErrorToastWithCode(outer.fragment.getActivity(), ret, errMsg);
        } else {
            UiHelper.showToastMessage(outer.fragment.getActivity(),
                    outer.fragment.getString(R.string.guild_group_set_success));
            // Success makes the same changes as the listener's local path for position 0:
            // msgOption becomes 0, no-disturb is turned off, the divider is hidden and the label
            // is set from the chosen item.
            outer.fragment.groupInfo.msgOption = 0;
            ManagerProxy.getManager(NoDisturbService.class)
                    .setNodistrub(outer.fragment.groupAccount, false);
            GuildGroupDetailFragment.menuOf(outer.fragment).setDividerHidden(true);
            outer.fragment.msgOptionText.setText(((ItemState) outer.list.get(position)).name);
        }
    }
}
