/*
 * Opens the registration screen with the field's name and the game id, both read when it runs, not
 * when it was posted.
 */
package unnamed;

class GroupNameSubmitRunnable implements Runnable {
    final GroupNameSaveClickListener owner;

    GroupNameSubmitRunnable(GroupNameSaveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NavigationUtil.startInterestGroupRegistrationActivity(owner.activity, owner.activity.nameEditText.getText().toString(), owner.activity.gameId);
    }
}
