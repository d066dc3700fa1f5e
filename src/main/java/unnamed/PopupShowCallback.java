/*
 * When the more menu appears, keeps focus on the input, hides the keyboard, closes the mention
 * popup and shows the menu anchor, which PopupDismissListener3 hides again.
 */
package unnamed;

import android.view.View;

class PopupShowCallback implements PopupShowListener {
    final MenuCheckClickListener owner;

    PopupShowCallback(MenuCheckClickListener menuCheckClickListener) {
        owner = menuCheckClickListener;
    }

    @Override
    public void onShow() {
        owner.owner.inputEdit.requestFocus();
        KeyboardUtil.hideSoftInputFromContext(owner.owner.getContext(), owner.owner.inputEdit);
        owner.owner.dismissPopupIfShowing(owner.owner.mentionPopup);
        owner.owner.menuAnchor.setVisibility(View.VISIBLE);
    }
}
