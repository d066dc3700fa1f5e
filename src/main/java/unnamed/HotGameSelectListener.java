package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rennonix.ga.model.group.interest.HotGameInfo;

/**
 * Select-button handler for HotGameAdapter rows. It returns the game's id and name to the caller
 * as the game_id and game_title extras with RESULT_OK, then finishes the adapter's activity.
 */
class HotGameSelectListener implements View.OnClickListener
{
    final HotGameAdapter adapter;

    HotGameSelectListener(HotGameAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        // The tag must be the Integer position set in getView, and it must still be valid in the
        // adapter's current list.
        int position = (int) v.getTag();
        HotGameInfo game = adapter.getGame(position);
        Intent data = new Intent();
        data.putExtra("game_id", game.getGameId());
        data.putExtra("game_title", game.getGameName());
        adapter.activity.setResult(Activity.RESULT_OK, data);
        adapter.activity.finish();
    }
}
