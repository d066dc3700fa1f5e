package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.user.gamecircles.GameCircleListActivity;

/**
 * Once the recommend dialog closes, recommending is done: it is not offered again, and the
 * activity may build a new dialog later.
 */
public class GameCircleDismissListener implements DialogInterface.OnDismissListener {
    final GameCircleListActivity activity;

    public GameCircleDismissListener(GameCircleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ManagerProxy.getManager(CircleService.class).setRecommend();
        activity.recommendDialog = null;
    }
}
