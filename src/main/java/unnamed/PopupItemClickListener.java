/*
 * Handles menu item clicks: the popup is dismissed first, then the clicked item's id picks the
 * action.
 */
package unnamed;

import android.view.View;

class PopupItemClickListener implements View.OnClickListener {
    final GroupPopupMenu owner;

    PopupItemClickListener(GroupPopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        switch (v.getId()) {
            // The group-chat item and the add-friend item both open contact search.
            case R.id.create_group_chat_item:
                NavigationUtil.startSearchContactActivity(owner.activity);
                return;
            case R.id.temp_group_item:
                NavigationUtil.startTempGroupAddActivity(owner.activity);
                // Only the temporary-group item also reports a statistics event.
                StatisticReporter.reportEvent(owner.activity, "temp_group_button", "");
                return;
            case R.id.create_public_group_item:
                owner.createGroup();
                return;
            case R.id.add_friend_item:
                NavigationUtil.startSearchContactActivity(owner.activity);
                return;
            // Any other id shows a fixed toast message.
            default:
                UiHelper.showToastMessage(owner.activity, "该功能正在开发中");
                return;
        }
    }
}
