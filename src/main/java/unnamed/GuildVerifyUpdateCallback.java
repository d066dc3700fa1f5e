/*
 * Handles the result of updating the guild verify setting. It closes the loading indicator, then
 * shows an error toast with the code, or a success toast when the code is 0.
 */
package unnamed;

import com.rennonix.ga.client.guild.ActGuildVerify;

public class GuildVerifyUpdateCallback extends ResultCallback{
	final ActGuildVerify activity;
	
	public GuildVerifyUpdateCallback(ActGuildVerify activity,Object arg) {
		super(arg);
		this.activity = activity;
	}

	@Override
	public void onResult(int resultcode, String errorMessage, Object... arguments) {
		UiHelper.dismissLoading();
        if (resultcode != 0) {
            UiHelper.showErrorToastWithCode(activity, resultcode, errorMessage);
        } else {
            UiHelper.showToastMessage(activity, activity.getString(R.string.guild_setting_success));
        }
	}
}
