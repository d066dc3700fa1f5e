package unnamed;

import android.widget.CompoundButton;

/**
 * The title's more box shows the action menu below itself while checked.
 */
class MoreCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ChatRoomView owner;

    MoreCheckedChangeListener(ChatRoomView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.showActionMenu(buttonView);
        } else {
            owner.dismissPopup(owner.actionMenu);
        }
    }
}
