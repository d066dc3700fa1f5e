/*
 * Handles the games result for the user detail screen. It hides the game container in every case.
 * On code 0 it stores the list from the first result object and calls fillUserGamesView; otherwise
 * it shows a fetch-failed error toast with the code, using a local string instead of the returned
 * message.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.detail.UserDetailActivity;
import com.rennonix.ga.model.game.UserGame;

import java.util.List;

public class UserGamesCallback extends ResultCallback {
    final UserDetailActivity activity;

    public UserGamesCallback(UserDetailActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String resultMsg, Object... objs) {
        activity.gameContainer.setVisibility(View.GONE);
        if (resultCode == 0) {
            activity.userGames = (List<UserGame>) objs[0];
            activity.fillUserGamesView();
        } else {
            UiHelper.showErrorToastWithCode(activity, resultCode, activity.getString(R.string.user_detail_menu_option_get_info_fail));
        }
    }
}
