/*
 * Item-click handler for SelectGameFragment's list that returns the chosen game to the calling
 * screen. It puts the game's id and name into an Intent as game_id and game_title, sets that
 * Intent as the activity's RESULT_OK result and finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.group.interest.game.SelectGameFragment;
import com.rennonix.ga.model.group.interest.HotGameInfo;

public class SelectGameItemClickListener implements AdapterView.OnItemClickListener {
  final SelectGameFragment fragment;

  public SelectGameItemClickListener(SelectGameFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Positions at or past the adapter count return early, with no result set and the screen left
    // open.
    if (position >= this.fragment.adapter.getCount()) return;

    Intent intent = new Intent();
    HotGameInfo gameInfo = this.fragment.adapter.getGame(position);
    intent.putExtra("game_id", gameInfo.getGameId());
    intent.putExtra("game_title", gameInfo.getGameName());
    this.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
    this.fragment.finishActivity();
  }
}
