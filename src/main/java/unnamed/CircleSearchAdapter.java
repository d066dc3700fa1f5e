/*
 * Backs a searchable circle list. setCircles splits circles into those whose gameId matches one of
 * the user's matched games and the rest, lays them out as two titled sections, and tells the list
 * to redraw. getView binds each row and shows a follow button; a pending follow is tracked per
 * position in doingPositions, so its doing state survives rebinding. getFilter copies the
 * displayed list into allCircles whenever allCircles is empty, and the filter later feeds subsets
 * of that copy back through setCircles. While searching is true, no section titles are drawn.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.widget.summer.StatusButton;
import com.rennonix.ga.model.game.MatchedGame;
import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CircleSearchAdapter extends BaseAdapter implements Filterable,
        SectionIndexer {

    FragmentActivity activity;
    /**
     * Rows in display order: the playing group first, then the recommended group.
     */
    private List<CircleDynamicDataInfo> displayed = new ArrayList<>();
    /**
     * Unfiltered source for CircleNameFilter, filled from displayed by getFilter while it is
     * empty.
     */
    List<CircleDynamicDataInfo> allCircles = new ArrayList<>();
    /**
     * Maps a display position to a section index; only positions that begin a section have
     * entries.
     */
    private SparseIntArray sectionPositions = new SparseIntArray();
    private List<String> sectionTitles = new ArrayList<>(2);
    /**
     * Positions whose join request is in flight. FollowClickListener3 adds them, and they are
     * cleared by JoinCircleCallback4 or when a rebind finds the circle already followed.
     */
    Set<Integer> doingPositions = new HashSet<>();
    Filter filter;
    boolean searching = false;

    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    public CircleSearchAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setCircles(List<CircleDynamicDataInfo> circles) {
        groupCircles(circles);
    }

    private void groupCircles(List<CircleDynamicDataInfo> circles) {
        List<MatchedGame> matchedGames = ManagerProxy.getManager(GameService.class).getMatchedGames();
        // The copy is taken before displayed is cleared, so passing the displayed list itself
        // still works.
        List<CircleDynamicDataInfo> myGameList = new ArrayList<>(circles);
        displayed.clear();
        sectionPositions.clear();
        sectionTitles.clear();
        if (ListUtils.isEmpty(matchedGames)) {
            // 我没有游戏信息，所有圈子统一显示
            displayed.addAll(myGameList);

        } else {
            // 正在玩的圈子在前面，推荐圈子在后
            List<CircleDynamicDataInfo> myGameGroup = new ArrayList<>();
            List<CircleDynamicDataInfo> recommendGroup = new ArrayList<>();
            for (int i = 0; i < myGameList.size(); i++) {
                CircleDynamicDataInfo circle = myGameList.get(i);
                // Nameless circles are dropped from both groups here. They appear only when no
                // circle matches a game and the whole list is shown as it came.
                if (circle.circleName == null) {
                    continue;
                }
                boolean inMyGame = false;
                // Linear scan, so the cost grows with the number of circles times the number of
                // matched games.
                for (int j = 0; j < matchedGames.size(); j++) {
                    if (matchedGames.get(j).serverGameId == circle.gameId) {
                        inMyGame = true;
                        break;
                    }
                }
                if (inMyGame) { // 玩过
                    myGameGroup.add(circle);
                } else { // 没玩过
                    recommendGroup.add(circle);
                }
            }

            // 组装 displayed
            if (myGameGroup.size() > 0) { // 有我玩的
                // Example: with 3 playing and 5 recommended circles, sectionPositions holds 0→0
                // and 3→1, and displayed holds 8 rows.
                int index = 0;
                sectionPositions.put(index, 0);
                sectionTitles.add("我正在玩");
                displayed.addAll(myGameGroup);
                index += myGameGroup.size();
                sectionPositions.put(index, 1);
                sectionTitles.add("推荐圈子");
                displayed.addAll(recommendGroup);
            } else { // 没有我玩的
                // No playing circles means one flat list with no section titles.
                displayed.addAll(myGameList);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return displayed.size();
    }

    public CircleDynamicDataInfo getCircle(int pos) {
        return displayed.get(pos);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getCircle(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_circle_search, parent, false);
        }
        CircleDynamicDataInfo circle = getCircle(position);
        // A zero circleId marks the filler circle that CircleNameFilter adds when no name matches;
        // the row then shows only the placeholder text.
        boolean isHint = circle.circleId == 0; // value invalid
        if (isHint) { // show placeholder
            convertView.findViewById(R.id.view_main).setVisibility(View.GONE);
            convertView.findViewById(R.id.text_placeholder).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.view_main).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.text_placeholder).setVisibility(View.GONE);
            circle = getCircle(position);
            ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(activity, circle.iconUrl, icon);

            TextView circleName = (TextView) convertView.findViewById(R.id.circle_name);
            circleName.setText(circle.circleName);

            TextView sectionTitle = (TextView) convertView.findViewById(R.id.title);
            TextView followers = (TextView) convertView.findViewById(R.id.followers);
            StatusButton followButton = (StatusButton) convertView.findViewById(R.id.confirm);
            // Clears any listener left over from a recycled row, so a tap cannot follow a
            // different circle.
            followButton.setOnClickListener(null);
            if (circle.isFollow) {
                followButton.setEndStatus();
                // A follow that has completed drops its pending mark here.
                if (doingPositions.contains(position)) {
                    doingPositions.remove(position);
                }
                followButton.setClickable(false);
            } else {
                // A pending join keeps the doing state and gets no click listener, so repeated
                // taps do nothing.
                if (doingPositions.contains(position)) {
                    followButton.setDoingStatus();
                } else if (!circle.isFollow) {
                    followButton.setBeginStatus();
                    followButton.setOnClickListener(new FollowClickListener3(this, position, circle, followButton, followers));
                }
            }

            // Counts above 9999 are shown in units of ten thousand; for example, 123456 followers
            // passes 12.3456f to the _ex string.
            if (circle.followerNumber > 9999) {
                followers.setText(activity.getString(R.string.msg_circle_follow_number_ex,
                        (float) circle.followerNumber / 10000));
            } else {
                followers.setText(activity.getString(R.string.msg_circle_follow_number, circle.followerNumber));
            }
            // Titles appear only at positions that have a section entry, and never while a search
            // is active.
            if (sectionPositions.size() > 0 && !searching) {
                int sectionIndex = getSectionForPosition(position);
                if (sectionIndex != -1) {
                    sectionTitle.setVisibility(View.VISIBLE);
                    // Example: position 3 in the earlier layout maps to section 1, the second
                    // title.
                    sectionTitle.setText("" + getSections()[sectionIndex]);
                } else {
                    sectionTitle.setVisibility(View.GONE);
                }

            } else {
                sectionTitle.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public Object[] getSections() {
        return sectionTitles.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Every section index maps to position 0.
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns -1 for positions that do not start a section, which getView treats as no title.
        return sectionPositions.get(position, -1);
    }

    @Override
    public Filter getFilter() {
        // The copy is taken only while allCircles is empty, so later setCircles calls do not
        // change what the filter searches.
        if (allCircles.size() == 0) {
            allCircles = new ArrayList<>(displayed);
        }
        if (filter == null) {
            filter = new CircleNameFilter(this);
        }
        return filter;
    }

}
