/*
 * Adapts two lists, top games and game circles, into one RecyclerView list of GameItem2 rows,
 * recording in sectionIndex the row where each present section starts (type 0 for top games, 1 for
 * circles). setData rebuilds the rows from its arguments. While topExpanded or circleExpanded is
 * set, that section is cut to its first three rows and one of its rows can carry an expand button.
 * Clicking the button runs ExpandClickListener, which clears the flag and calls setData again with
 * the topGames and circleGames fields, so those setters must already have been given the lists.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.model.game.TopGame;
import com.rennonix.ga.model.gamecircle.GameCircleInfo;

import java.util.ArrayList;
import java.util.List;

public class GameAreaAdapter extends RecyclerView.Adapter<TopGameViewHolder2> {

    /**
     * Sets the button rows: the top button sits at row min(size, TOP_PREVIEW_COUNT + 1) - 1 and
     * the circle button at topCount + TOP_PREVIEW_COUNT. The three-row cap itself comes from the
     * fixed index check in setData, and both agree at the current value 2.
     */
    public static int TOP_PREVIEW_COUNT = 2;
    public static int EXPANDED_PREVIEW_COUNT = 3;

    /**
     * Replaced by the list passed to the constructor. setData clears and refills that same list
     * object, so the caller's list changes too.
     */
    private List<GameItem2> items = new ArrayList<>();
    /**
     * Maps a row position to the section type that starts there. Rows without an entry read as -1
     * in getSectionType.
     */
    private SparseIntArray sectionIndex = new SparseIntArray();
    int selectedPosition = RecyclerView.NO_POSITION;
    private Context context;

    /**
     * Each position is recomputed only while its flag is set and keeps a stale value otherwise,
     * which is why isExpandButtonPosition checks the flag first.
     */
    int topExpandPosition = 0;
    int circleExpandPosition = 0;
    public boolean topExpanded;
    public boolean circleExpanded;
    String sectionTitle;
    List<TopGame> topGames;
    List<GameCircleInfo> circleGames;
    /**
     * The number of top-game rows actually placed in items, and so also the row where the circle
     * section starts.
     */
    int topCount;

    public GameAreaAdapter(Context context, List<GameItem2> items) {
        this.items = items;
        this.context = context;
        resetSelection();
    }

    public void resetSelection() {
        selectedPosition = RecyclerView.NO_POSITION;
    }

    public void setTopGames(List<TopGame> topGames) {
        this.topGames = topGames;
    }

    public void setCircleGames(List<GameCircleInfo> games) {
        this.circleGames = games;
    }

    /**
     * Calls size() on both lists, so neither may be null, while an empty list just leaves its
     * section out. Example: 5 top games and 4 circles with both flags set give top rows 0-2,
     * circle rows 3-5, sectionIndex {0:0, 3:1} and buttons at rows 2 and 5.
     */
    public void setData(List<TopGame> topGames, List<GameCircleInfo> circleGames) {
        items.clear();
        sectionIndex.clear();

        // items was just cleared, so the top section always starts at row 0.
        if (topGames.size() > 0) {
            sectionIndex.put(items.size(), 0);
        }
        if (topExpanded) {
            // The button is on the last row added for the section, at most the third. With items
            // empty and three or more top games this is 0 + 3 - 1 = 2.
            topExpandPosition = items.size() + Math.min(topGames.size(), TOP_PREVIEW_COUNT + 1) - 1;
            // only the first three top games
            for (int i = 0; i < topGames.size(); i++) {
                items.add(new GameItem2(topGames.get(i)));
                if (i == 2) {
                    break;
                }
            }
            topCount = items.size();
        } else {
            // Without the cap, every top game gets a row.
            topCount = topGames.size();
            for (TopGame topGame : topGames) {
                items.add(new GameItem2(topGame));
            }
        }
        // With no top games, the circle section starts at row 0 instead.
        if (circleGames.size() > 0 && topGames.size() > 0) {
            sectionIndex.put(topCount, 1);
        } else if (circleGames.size() > 0) {
            sectionIndex.put(0, 1);
        }
        if (circleExpanded) {
            // Points at the third circle row. With fewer than three circle games no row has this
            // position, so no circle button appears.
            circleExpandPosition = topCount + TOP_PREVIEW_COUNT;
            // only the first three circle games
            for (int i = 0; i < circleGames.size(); i++) {
                items.add(new GameItem2(circleGames.get(i)));
                if (i == 2) {
                    break;
                }
            }
        } else {
            for (GameCircleInfo circleGame : circleGames) {
                items.add(new GameItem2(circleGame));
            }
        }

        // Row positions may now refer to different games, so any selection is dropped before the
        // full redraw.
        resetSelection();
        notifyDataSetChanged();
    }

    public GameItem2 getItem(int position) {
        return items.get(position);
    }

    public TopGameViewHolder2 createHolder(ViewGroup parent, int viewType) {
        return ViewHolderFactory.createTopGameHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.top_game_item, parent, false));
    }

    public void bindHolder(TopGameViewHolder2 holder, int position) {
        GameItemBinder.bindAreaItem(this, holder, position);
        // Visibility is set in both branches because a recycled holder keeps the state of the row
        // it last showed.
        if (isExpandButtonPosition(position)) {

            holder.expandButton.setVisibility(View.VISIBLE);
            // The listener reads the holder's adapter position at click time, not the position it
            // had at bind time.
            holder.expandButton.setOnClickListener(new ExpandClickListener(this, holder));
        } else {
            holder.expandButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 0 or 1 at a row that starts a section and -1 everywhere else.
     */
    public int getSectionType(int pos) {
        return sectionIndex.get(pos, -1);
    }


    public boolean isExpandButtonPosition(int pos) {
        boolean isExpandButton = false;
        // Buttons appear only when both sections are present. With a single section a set flag
        // still cuts the list to three rows but shows no button.
        if (sectionIndex.size() > 1) {
            if (topExpanded && pos == topExpandPosition) {
                isExpandButton = true;
            } else if (circleExpanded && pos == circleExpandPosition) {
                isExpandButton = true;
            }
        }

        return isExpandButton;
    }

    public void setSectionTitle(String title) {
        sectionTitle = title;
    }

    /**
     * Passes the sectionTitle stored by setSectionTitle to UiHelper along with the header text.
     */
    public void bindSectionHeader(TextView view, String title) {
        UiHelper.setTextWithColorHighlight(view, title, sectionTitle, R.color.guild_basic_block_text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TopGameViewHolder2 onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(TopGameViewHolder2 recyclerViewHolder, int position) {
        bindHolder(recyclerViewHolder, position);
    }

    public Context getContext() {
        return context;
    }
}
