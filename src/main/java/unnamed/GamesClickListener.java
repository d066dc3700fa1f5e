/*
 * Click handler that calls the fragment listener's onFinish only when the clicked view is the
 * fragment's root view and a listener is set; every other click is ignored.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.av.room.GamesFragment;

public class GamesClickListener implements View.OnClickListener{
    final GamesFragment gamesFragment ;

    public GamesClickListener (GamesFragment fragment) {
        this.gamesFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == gamesFragment.rootView && gamesFragment.listener != null) {
            gamesFragment.listener.onFinish();
        }
    }
}
