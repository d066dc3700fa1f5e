/*
 * When a recommended-circle request succeeds, hands the first result argument, a list of
 * CircleDynamicDataInfo, to the list activity to build its recommend dialog.
 */
package unnamed;

import com.rennonix.ga.client.user.gamecircles.GameCircleListActivity;
import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;

import java.util.List;

/**
 * Recommended circles fetched for my circle list: offers them in the recommend dialog.
 */
public class CircleRecommendCallback extends ResultCallback {
    final GameCircleListActivity activity;

    public CircleRecommendCallback(GameCircleListActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String msg, Object... args) {
        // A nonzero result, missing arguments or a finishing activity means no dialog is built.
        if (result == 0 && args != null && args.length > 0 && !activity.isFinishing()) {
            activity.buildShowRecommendDialog((List<CircleDynamicDataInfo>) args[0]);
        }
    }
}
