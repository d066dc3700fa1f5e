/*
 * Handles clicks on a game's follow button. It marks the game as pending on the presenter, shows
 * the button's in-progress state and asks CircleService to join the game's circle.
 * JoinCircleCallback3 later reads this listener's fields to clear the pending mark and set the
 * final button state.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.StatusButton;
import com.rennonix.ga.model.game.GameDetailInfo;

import java.util.ArrayList;

class FollowClickListener2 implements View.OnClickListener
{
    final GameDownloadPresenter presenter;
    final int gameKey;
    final StatusButton button;
    final GameDetailInfo info;
    
    FollowClickListener2(GameDownloadPresenter presenter, int key, StatusButton button, GameDetailInfo info)
    {
        this.presenter = presenter;
        gameKey = key;
        this.button = button;
        this.info = info;
    }
    
    public void onClick(View view)
    {
        // Recording the key lets bindFollowButton keep the doing state if the row is rebound
        // before the reply arrives.
        presenter.pendingGameIds.add(gameKey);
        button.setDoingStatus();
        ArrayList circleIds = new ArrayList();
        circleIds.add(info.circleId);
        ManagerProxy.getManager(CircleService.class).joinCircle(circleIds, new JoinCircleCallback3(this, presenter.getActivity()));
    }
}
