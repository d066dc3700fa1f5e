/*
 * Opens the panel's member menu when a member cell is selected, except for a null member, the
 * user's own account and stranger accounts.
 */
package unnamed;

class UserSelectListener implements ItemSelectListener {
    final CallInfoPanel owner;

    UserSelectListener(CallInfoPanel callInfoPanel) {
        this.owner = callInfoPanel;
    }

    @Override
    public void onItemSelected(RoomMemberInfo user) {
        if (user != null) {
            String id = user.getAccount();
            // getMyAccount must not return null here, since equals is called on its result.
            String selfId = ManagerProxy.getManager(AccountService.class).getMyAccount();
            if (selfId.equals(id) || AccountUtils.isStranger(id)) {
                return;
            }
            owner.showUserMenu(user);
        }
    }
}
