/*
 * Handles the server reply to the third message option, position 2, picked in
 * MsgOptionSelectListener, and updates the detail screen once the request succeeds.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.GuildGroupDetailFragment;

class DetailOnlyCallback extends ResultCallback {

    final MsgOptionSelectListener outer;

    final int position;

    DetailOnlyCallback(MsgOptionSelectListener outer, Object context, int position) {
        super(context);
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onResult(int ret, String errMsg, Object... objects) {
        // The loading indicator is closed on both success and failure.
        UiHelper.dismissLoading();
        if (ret != 0) {
            UiHelper.showErrorToastWithCode(this.outer.fragment.getActivity(), ret, errMsg);
        } else {
            UiHelper.showToastMessage(outer.fragment.getActivity(), this.outer.fragment.getString(R.string.guild_group_set_success));
            // On success the menu divider is shown, and the label takes the name of the item at
            // the stored position in the listener's list.
            GuildGroupDetailFragment.menuOf(this.outer.fragment).setDividerHidden(false);
            this.outer.fragment.msgOptionText.setText(((ItemState) this.outer.list.get(this.position)).name);
        }
    }

}
