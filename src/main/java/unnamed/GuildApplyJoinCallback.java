/*
 * Handles the result of confirming a guild join from the apply list. In every case it first closes
 * the loading indicator.
 */
package unnamed;

class GuildApplyJoinCallback  extends ResultCallback{
	final GuildApplyJoinClickListener clickListener;
	
	GuildApplyJoinCallback(GuildApplyJoinClickListener clickListener, Object activity) {
		super(activity);
		this.clickListener = clickListener;
	}

	@Override
	public void onResult(int resultcode, String errorMessage, Object... arguments) {
		UiHelper.dismissLoading();
		// Result code 0 means success. The applying-guild list is cleared and then the activity
		// goes back.
		if (resultcode == 0) {
			clickListener.adapter.activity.guildService.cleanApplyingGuildList();
			clickListener.adapter.activity.onBackPressed();
		} else {
			// On failure, the toast shows the code, the message and the apply id of the row that
			// was clicked.
			UiHelper.showToastMessage(clickListener.adapter.activity, "code -> " + resultcode + " msg -> " + errorMessage + " apply " + clickListener.info.applyId);
		}
	}
}
