/*
 * Feeds a sectioned list of guild groups, where section rows come from groups and body rows and
 * game header rows come from sortedGroups, which is expected to be grouped by gameId.
 * setGameGroups records where each game's run of rows starts and ends. getFooterView turns a run
 * start into a game header with name, count text and arrow, and getView hides the rows of folded
 * games. Fold flags, count maps, the current game id and both arrow animations live in the
 * fragment and are reached through its static accessors. Header clicks go to
 * GameExpandClickListener and row clicks go to GuildGroupClickListener2.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.overview.GuildGroupOverviewFragment;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.guild.GuildGroupInfo;

import java.util.ArrayList;
import java.util.List;

public class GuildGroupListAdapter extends SectionAdapter {

    /**
     * Section rows, counted by getSectionCount and bound in getHeaderView.
     */
    private List<GuildGroupInfo> groups = new ArrayList<>();
    /**
     * Body rows; getCount, getVisibleGroup and both index lists below all refer to positions in
     * this list.
     */
    private List<GuildGroupInfo> sortedGroups = new ArrayList<>();
    private List<Game> games = new ArrayList<>();
    /**
     * Index in sortedGroups where each gameId run begins; getGameForPosition shows a game header
     * only at these indices.
     */
    private List<Integer> gameHeaderPositions = new ArrayList<>();
    /**
     * Index of the last row of each run; getView hides the divider on these rows unless the game
     * is the fragment's current one.
     */
    private List<Integer> gameFooterPositions = new ArrayList<>();
    final GuildGroupOverviewFragment fragment;

    private GuildGroupListAdapter(GuildGroupOverviewFragment fragment) {
        this.fragment = fragment;
    }

    public GuildGroupListAdapter(GuildGroupOverviewFragment fragment, Object tag) {
        this(fragment);
    }

    @Override
    public Object getItem(int position) {
        return getVisibleGroup(position);
    }

    /**
     * Copies the references into the adapter's own list, so later changes to the caller's list do
     * not show here; null leaves the list empty.
     */
    public void setGroups(List<GuildGroupInfo> groups) {
        this.groups.clear();
        if (groups != null) {
            this.groups.addAll(groups);
        }
    }

    /**
     * Rebuilds the run boundaries. Example: gameIds 5,5,7 give headers 0 and 2 and footers 1 and
     * 2. At i=0 run 5 starts with no footer since preGameId is -1, at i=2 run 7 starts and closes
     * run 5 at 1, and the last add closes run 7.
     */
    public void setGameGroups(List<GuildGroupInfo> sortedGroups) {
        this.sortedGroups.clear();
        if (sortedGroups != null) {
            this.sortedGroups.addAll(sortedGroups);
        }

        this.gameHeaderPositions.clear();
        this.gameFooterPositions.clear();
        if (this.sortedGroups != null) {
            int preGameId = -1;
            for (int i = 0; i < this.sortedGroups.size(); i++) {
                if (preGameId != this.sortedGroups.get(i).gameId) {
                    this.gameHeaderPositions.add(i);

                    // A previous run whose gameId is 0 or below gets no footer here, since the
                    // test is greater than 0.
                    if (preGameId > 0) this.gameFooterPositions.add(i - 1);

                    preGameId = this.sortedGroups.get(i).gameId;
                }
            }

            // On an empty list this adds -1, which no row position equals, so no divider is
            // hidden.
            this.gameFooterPositions.add(this.sortedGroups.size() - 1);
        }
    }

    public void setGames(List<Game> games) {
        this.games.clear();
        if (games != null) {
            this.games.addAll(games);
        }
    }

    @Override
    public int getSectionCount() {
        return this.groups.size();
    }

    public GuildGroupInfo getGroup(int position) {
        return this.groups.get(position);
    }

    /**
     * Inflates the group row only when no recycled view is given and tags it with a
     * GuildGroupViewHolder; a recycled view must carry that tag, since the callers cast it.
     */
    private View obtainHolderView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guild_group_overview, null);
            convertView.setTag(new GuildGroupViewHolder(fragment, convertView));
        }
        return convertView;
    }

    // list header
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Binds the section row from groups at the given position, which is a different list from
        // the body rows.
        convertView = obtainHolderView(convertView, parent);

        GuildGroupViewHolder holder = (GuildGroupViewHolder) convertView.getTag();
        bindGroupView(getGroup(position), holder, position);

        // getCount is the sortedGroups size, so the section divider shows only when there are no
        // body rows at all.
        if ((getCount() == 0)) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getContentView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Maps a footer position to the game whose run starts there. Example: with 2 sections and
     * headers 0 and 2, position 4 becomes 2, a header index, so sortedGroups[2].gameId is looked
     * up in games. Position 3 becomes 1, which is not a header, and yields null, and positions
     * below the section count go negative and also yield null.
     */
    public Game getGameForPosition(int position){
        if(position < getSectionCount() + getCount()){
            position -= getSectionCount();
            if(position >= 0 && gameHeaderPositions.contains(position)){
                int gameId = getVisibleGroup(position).gameId;
                // A linear scan; a gameId absent from games gives null, which makes getFooterView
                // hide the row.
                for(Game game : games){
                    if(game.gameID == gameId) return game;
                }
            }
        }
        return null;
    }

    @Override
    public View getFooterView(final int groupPosition, View itemView, ViewGroup parent) {

        final GameViewHolder3 holder;
        // The holder is created only on fresh inflation, so a reused view must come from this
        // method for its tag to be a GameViewHolder3.
        if (itemView == null) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guild_group_overview_game_header, null);
            holder = new GameViewHolder3(fragment, itemView);
            itemView.setTag(holder);
        } else {
            holder = (GameViewHolder3) itemView.getTag();
        }

        final Game game = getGameForPosition(groupPosition);
        if(null != game){
            itemView.setVisibility(View.VISIBLE);
            holder.titleView.setText(game.gameName);
            // A new listener on each bind ties the click to the current game and holder.
            holder.headerLayout.setOnClickListener(new GameExpandClickListener(this, game, holder));

            // The text is set only when both maps have the game, so counts 3 and 10 read 3/10.
            // Otherwise a recycled row keeps the text of the game it showed before.
            if (GuildGroupOverviewFragment.getCategoryGameCounts(fragment).get(game.gameID) != null && GuildGroupOverviewFragment.getCategoryGroupCounts(fragment).get(game.gameID) != null) {
                holder.countView.setText(GuildGroupOverviewFragment.getCategoryGameCounts(fragment).get(game.gameID) + "/" + GuildGroupOverviewFragment.getCategoryGroupCounts(fragment).get(game.gameID));
            }

            // A game seen for the first time is stored as expanded, which also lets
            // GameExpandClickListener toggle it later.
            Boolean expand = GuildGroupOverviewFragment.getFoldStates(fragment).get(game.gameID);
            if(expand == null) {
                expand = true;
                GuildGroupOverviewFragment.getFoldStates(fragment).put(game.gameID, true);
            }

            holder.arrowView.setImageResource(expand ? R.drawable.guild_group_overview_fold : R.drawable.guild_group_overview_expand);

            // At the position equal to the fragment's child group count, the marker always shows
            // and this gameId becomes the fragment's current position, which getView then compares
            // against each row's gameId.
            if (groupPosition == GuildGroupOverviewFragment.getChildGroupCount(fragment) ) {
                holder.markerView.setVisibility(View.VISIBLE);
                GuildGroupOverviewFragment.setCurrentPosition(fragment, game.gameID);
            } else {
                holder.markerView.setVisibility(expand ? View.VISIBLE : View.GONE);
            }
        }else{
            itemView.setVisibility(View.GONE);
        }

        return itemView;
    }

    /**
     * Builds the -90 degree, 150 ms rotation about the arrow's centre once and caches it in the
     * fragment, so all headers share it. Each call attaches a new ExpandAnimationListener, which
     * replaces the previous one, so only the latest arrow gets the callback.
     */
    public void collapseArrow(final ImageView arrow) {
        if (GuildGroupOverviewFragment.getHideAnimation(fragment) == null) {
            GuildGroupOverviewFragment.setHideAnimation(fragment, new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
            GuildGroupOverviewFragment.getHideAnimation(fragment).setDuration(150);
        }
        GuildGroupOverviewFragment.getHideAnimation(fragment).setAnimationListener(new ExpandAnimationListener(this, arrow));
        arrow.startAnimation(GuildGroupOverviewFragment.getHideAnimation(fragment));
    }

    /**
     * Same as collapseArrow, but with a +90 degree rotation cached in the fragment's show slot.
     */
    public void expandArrow(final ImageView arrow) {
        if (GuildGroupOverviewFragment.getShowAnimation(fragment) == null) {
            GuildGroupOverviewFragment.setShowAnimation(fragment, new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
            GuildGroupOverviewFragment.getShowAnimation(fragment).setDuration(150);
        }
        GuildGroupOverviewFragment.getShowAnimation(fragment).setAnimationListener(new ExpandAnimationListener(this, arrow));
        arrow.startAnimation(GuildGroupOverviewFragment.getShowAnimation(fragment));
    }

    @Override
    public int getCount() {
        return this.sortedGroups.size();
    }

    public GuildGroupInfo getVisibleGroup(int position) {
        return this.sortedGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts when rows before it are added or removed.
        return position;
    }

    /**
     * Binds a body row from sortedGroups, sets its divider from the run boundaries, then shows or
     * hides it from the game's fold flag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = obtainHolderView(convertView, parent);

        // bind group info
        GuildGroupViewHolder holder = (GuildGroupViewHolder) convertView.getTag();
        bindGroupView(getVisibleGroup(position), holder, position);

        // show group divider
        if(getVisibleGroup(position).gameId == GuildGroupOverviewFragment.getCurrentPosition(fragment)){
            holder.divider.setVisibility(View.VISIBLE);
        }else{
            if(!gameFooterPositions.contains(position)){
                holder.divider.setVisibility(View.VISIBLE);
            }else{
                holder.divider.setVisibility(View.GONE);
            }
        }

        // Reset to visible first, because a recycled view may still be GONE from a folded game.
        // For example, a false flag for game 7 then hides every row whose gameId is 7.
        convertView.setVisibility(View.VISIBLE);
        if (GuildGroupOverviewFragment.getFoldStates(fragment).get(getVisibleGroup(position).gameId) != null) {
            convertView.setVisibility(GuildGroupOverviewFragment.getFoldStates(fragment).get(getVisibleGroup(position).gameId) ? View.VISIBLE : View.GONE);
        } else {
            // A missing flag is seeded as expanded, so the row stays visible.
            GuildGroupOverviewFragment.getFoldStates(fragment).put(getVisibleGroup(position).gameId, true);
        }
        return convertView;
    }

    // list item
    private void bindGroupView(GuildGroupInfo value, GuildGroupViewHolder holder, final int position) {
        // Fills a group row. A null group blanks only the name and icon, and the badge, member
        // count and click listener keep their values from the previous bind.
        if (null != value) {
            // A myRole above 0 shows the role badge, and 0 or below hides it.
            if (value.myRole > 0) {
                holder.roleBadge.setVisibility(View.VISIBLE);
            } else {
                holder.roleBadge.setVisibility(View.GONE);
            }
            holder.nameView.setText(value.name);
            // The icon is loaded by the group's account into iconView through the ImageLoader2
            // manager.
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(fragment.getActivity(), value.groupAccount, holder.iconView);
            holder.memberCountView.setText(String.valueOf(value.memberCount));
            holder.container.setOnClickListener(new GuildGroupClickListener2(this, value));
        } else {
            Log.w(GuildGroupOverviewFragment.getFragmentTagValue(fragment), "null guild group info");
            holder.nameView.setText("");
            holder.iconView.setImageDrawable(null);
        }
    }
}
