package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.user.gamecircles.FgmRecommendationGameCircleList;

/**
 * Once the recommend dialog closes it is not offered again; the list shows the circles joined
 * from it.
 */
public class RecommendDismissListener implements DialogInterface.OnDismissListener {
    final FgmRecommendationGameCircleList fragment;

    public RecommendDismissListener(FgmRecommendationGameCircleList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ManagerProxy.getManager(CircleService.class).setRecommend();
        fragment.recommendDialog = null;
        fragment.refreshAdapter();
    }
}
