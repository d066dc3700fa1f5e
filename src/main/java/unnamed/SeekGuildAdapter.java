/*
 * List adapter for recruiting games in SeekGuildActivity. setGames replaces the whole list and
 * notifies the view, and each row is built by RecruitGameView from the game at that position and
 * the recycled view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.client.gamecircles.SeekGuildActivity;
import com.rennonix.ga.model.gamecircle.RecruitGameDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Seek Guild Adapter
 *
 */
public class SeekGuildAdapter extends BaseAdapter {
    final SeekGuildActivity activity;
    private List<RecruitGameDetailInfo> games = new ArrayList<RecruitGameDetailInfo>();
    private Context context;


    @Override
    public Object getItem(int position) {
        return getGame(position);
    }

    public SeekGuildAdapter(SeekGuildActivity activity,Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void setGames(List<RecruitGameDetailInfo> games) {
        // The list is kept by reference.
        this.games = games;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return games.size();
    }

    public RecruitGameDetailInfo getGame(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // RecruitGameView receives the context passed to the constructor, not the activity field.
        return new RecruitGameView(context, getGame(position), view).getView();
    }
}
