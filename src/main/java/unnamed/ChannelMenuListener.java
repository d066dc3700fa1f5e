/*
 * Routes a chosen menu text back to the owning channel row by comparing it with resource strings,
 * then closes the popup.
 */
package unnamed;

class ChannelMenuListener implements TextCallback2 {

    final BaseChannelView owner;

    ChannelMenuListener(BaseChannelView owner) {
        this.owner = owner;
    }


    @Override
    public void onTextSelected(String text) {
        if (text.equals(this.owner.context.getString(R.string.menu_mute_member)))
        {
            this.owner.muteMember();
        } else
        if (text.equals(this.owner.context.getString(R.string.channel_member_menu_remove_from_channel)))
        {
            // false removes the member from the channel and true from the guild; each goes through
            // a confirmation dialog first.
            this.owner.showRemoveDialog(false);
        } else
        if (text.equals(this.owner.context.getString(R.string.channel_member_menu_remove_from_guild)))
        {
            this.owner.showRemoveDialog(true);
        }
        // The popup is dismissed whatever was selected, including text that matches no branch.
        if (this.owner.popupWindow != null && this.owner.popupWindow.isShowing())
        {
            this.owner.popupWindow.dismiss();
        }
    }
}
