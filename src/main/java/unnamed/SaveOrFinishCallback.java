/*
 * When the save request replies, the home screen's activity is finished whatever the outcome. A
 * nonzero error code first shows a toast with its code and message.
 */
package unnamed;

import com.rennonix.ga.client.guild.game.FgmGameManageHome;

public class SaveOrFinishCallback extends ResultCallback {
    final FgmGameManageHome home;

    public SaveOrFinishCallback(FgmGameManageHome home, Object refer) {
        super(refer);
        this.home = home;
    }

    @Override
    public void onResult(int errorCode, String message, Object... args) {
        if (errorCode != 0) {
            UiHelper.showErrorToastWithCode(home.getActivity(), errorCode, message);
        }
        home.finishActivity();
    }
}
