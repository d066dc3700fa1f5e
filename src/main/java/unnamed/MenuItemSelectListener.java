/*
 * Maps the text chosen in the ImageMessageItem popup back to an action by comparing it with string
 * resources, then closes the popup.
 */
package unnamed;

class MenuItemSelectListener implements TextCallback2 {
    final ImageMessageItem item;

    MenuItemSelectListener(ImageMessageItem item) {
        this.item = item;
    }

    @Override
    public void onTextSelected(String text) {
        // Matching uses exact string equality, so a label triggers an action only if it equals one
        // of these resources. popup_menu_delete asks for a channel kick, and top_bar_menu_delete
        // asks for guild removal.
        if (text.equals(item.context.getString(R.string.menu_mute_member))) {
            item.muteMember();
        } else if (text.equals(item.context.getString(R.string.popup_menu_delete))) {
            item.showKickConfirmDialog(false);
        } else if (text.equals(item.context.getString(R.string.top_bar_menu_delete))) {
            item.showKickConfirmDialog(true);
        }
        // The popup is closed whatever text was chosen, including text that matched no action.
        if (item.popupWindow != null && item.popupWindow.isShowing()) {
            item.popupWindow.dismiss();
        }
    }
}
