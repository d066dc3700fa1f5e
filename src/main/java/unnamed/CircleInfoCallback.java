/*
 * Result handler for a circle-info request. It passes the returned CircleInfo to one of three
 * static GameCirclesFragment display methods, chosen by the type given at construction. Nothing
 * happens unless code is 0, at least one result exists and the first result is non-null.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.GameCirclesFragment;
import com.rennonix.ga.model.gamecircle.CircleInfo;

public class CircleInfoCallback extends ResultCallback {

    final GameCirclesFragment fragment;
    /**
     * Selects the target method: 1 is showTopicCircle, 2 is showActivityCircle, 3 is showNewGame;
     * any other value does nothing.
     */
    final int type;

    public CircleInfoCallback(GameCirclesFragment fragment, Object owner, int type) {
        super(owner);
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onResult(int code, String message, Object... results) {
        if(code == 0 && results.length > 0) {
            CircleInfo info = (CircleInfo)results[0];
            if(info != null) {
                switch(this.type) {
                    case 1: {
                        GameCirclesFragment.showTopicCircle(this.fragment, info);
                        break;
                    }
                    case 2: {
                        GameCirclesFragment.showActivityCircle(this.fragment, info);
                        break;
                    }
                    case 3: {
                        GameCirclesFragment.showNewGame(this.fragment, info);
                        break;
                    }
                }
            }
        }
    }
}
