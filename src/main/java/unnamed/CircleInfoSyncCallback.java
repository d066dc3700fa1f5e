/*
 * Applies synced circle info to the fragment, with a fallback. On code 0 with at least one result,
 * results[0] is applied. Afterwards, if the fragment still has no circle info, it asks
 * CircleService for a synced copy by circle id and applies that when one exists.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;
import com.rennonix.ga.model.gamecircle.CircleInfo;

public class CircleInfoSyncCallback extends ResultCallback {

    final GameCircleDetailFragment fragment;

    public CircleInfoSyncCallback(GameCircleDetailFragment fragment, Object target) {
        super(target);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object... results) {
        // results[0] must be a CircleInfo; the length check keeps an empty success from indexing
        // past the array.
        if (code == 0 && results.length > 0) {
            CircleInfo circle = (CircleInfo) results[0];
            fragment.applyCircleInfo(circle);
        }
        // Runs after both success and failure, so an error still gets the fallback whenever
        // nothing is set.
        if (GameCircleDetailFragment.getCircleInfo(fragment) == null) {
            GameCircleDetailFragment.setCircleInfo(fragment, ManagerProxy.getManager(CircleService.class).getSyncCircleInfo(GameCircleDetailFragment.getCircleId(fragment)));
            if (GameCircleDetailFragment.getCircleInfo(fragment) != null) {
                fragment.applyCircleInfo(GameCircleDetailFragment.getCircleInfo(fragment));
            }
        }
    }
}
