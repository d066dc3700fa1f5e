/*
 * Toggles the more menu from the menu checkbox. The first click creates the menu with show and
 * dismiss listeners. Every click then shows or dismisses it to match the checkbox's new checked
 * state.
 */
package unnamed;

import android.view.View;

class MenuCheckClickListener implements View.OnClickListener {
    final ChatRoomView owner;

    MenuCheckClickListener(ChatRoomView chatRoomView) {
        owner = chatRoomView;
    }

    @Override
    public void onClick(View source) {
        if (owner.moreMenu == null) {
            owner.moreMenu = PopupFactory2.createInputPopup(owner.context, owner.inputEdit);
            owner.moreMenu.setOnShowListener(new PopupShowCallback(this));
            owner.moreMenu.setOnDismissListener(new PopupDismissListener3(this));
        }

        if (owner.menuCheckBox.isChecked()) {
            owner.showTeamVoiceMenu();
        } else {
            owner.dismissPopup(owner.moreMenu);
        }
    }
}
