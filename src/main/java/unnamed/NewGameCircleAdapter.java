/*
 * Backs the new-game circle list. getView inflates or recycles a row, caches its views in a
 * NewGameViewHolder stored as the row's tag, sets the row height, and bindCircle fills the row
 * from the CircleInfo at that position. The follow button's state comes from the circle's follow
 * flag together with the activity's joinedCircleIds, which FollowClickListener adds to and
 * bindCircle removes from. Rows at positions 0 to 2 get a taller height, a rank badge and a
 * highlighted name colour.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.client.gamecircles.NewGameActivity;
import com.rennonix.ga.model.gamecircle.CircleInfo;

import java.util.ArrayList;
import java.util.List;

public class NewGameCircleAdapter extends BaseAdapter {
    final NewGameActivity activity;
    /**
     * Starts empty, so getCount is 0 before the first setCircles call; any list passed in later is
     * kept by reference.
     */
    List<CircleInfo> circles = new ArrayList<>();
    /**
     * Indexed by position, so only positions 0, 1 and 2 may read it.
     */
    public int[] rankIcons = {
            R.drawable.ic_game_circle_rank_1, R.drawable.ic_game_circle_rank_2, R.drawable.ic_game_circle_rank_3
    };
    /**
     * One listener instance serves every row; it finds its circle through the button's tag rather
     * than holding a circle itself.
     */
    View.OnClickListener followClickListener = new FollowClickListener(this);

    public NewGameCircleAdapter(NewGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getItem(int position) {
        return getCircle(position);
    }

    public void setCircles(List<CircleInfo> circles) {
        // A null list is ignored, which leaves the current rows in place and skips
        // notifyDataSetChanged.
        if (circles != null) {
            this.circles = circles;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return circles.size();
    }

    public CircleInfo getCircle(int position) {
        return circles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so the same circle can get a different id after the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewGameViewHolder viewHolder;
        // A null convertView means there is no row to recycle; otherwise the holder created along
        // with that view is fetched back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_game_circle, parent, false);

            viewHolder = new NewGameViewHolder(this.activity, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NewGameViewHolder) convertView.getTag();
        }

        // The first three ranked items use a different height
        if (position == 0 || position == 1 || position == 2) {
            // Both branches set the height because a recycled view may have last held a row of the
            // other kind.
            viewHolder.itemLayout.getLayoutParams().height = activity.getResources().getDimensionPixelOffset(R.dimen.new_game_circle_top_item_height);
        } else {
            viewHolder.itemLayout.getLayoutParams().height = activity.getResources().getDimensionPixelOffset(R.dimen.new_game_circle_item_height);
        }

        CircleInfo circle = getCircle(position);
        bindCircle(circle, viewHolder, position);

        return convertView;
    }

    private void bindCircle(CircleInfo circle, NewGameViewHolder viewHolder, int position) {
        if (circle != null) {
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(activity, circle.iconUrl, viewHolder.icon);
            viewHolder.nameText.setText(circle.name);

            if (position == 0 || position == 1 || position == 2) {
                // Example: position 1 takes rankIcons[1], the second rank drawable.
                int rankIcon = rankIcons[position];
                viewHolder.rankBadge.setBackgroundResource(rankIcon);
                viewHolder.nameText.setTextColor(activity.getResources().getColor(R.color.game_circle_rank_name_text));
                viewHolder.rankBadge.setVisibility(View.VISIBLE);
            } else {
                viewHolder.nameText.setTextColor(activity.getResources().getColor(R.color.title_text_dark));
                viewHolder.rankBadge.setVisibility(View.GONE);
            }

            // The summary is shown only for new games. Other rows hide it, so a recycled view
            // does not keep an earlier summary.
            if (circle.gameInfo != null && circle.gameInfo.isNewGame()) {
                if (TextUtils.isEmpty(circle.gameInfo.summary)) {
                    viewHolder.summaryText.setVisibility(View.GONE);
                } else {
                    viewHolder.summaryText.setText(circle.gameInfo.summary);
                    viewHolder.summaryText.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.summaryText.setVisibility(View.GONE);
            }

            // The tag is set on every bind because a recycled button would otherwise carry the
            // previous row's circle into FollowClickListener.
            viewHolder.followButton.setTag(circle);
            viewHolder.followButton.setClickable(false);
            // A followed circle shows the end state and leaves the pending set. An unfollowed
            // circle still in the set stays in progress. Any other circle shows the begin state
            // and gets the click listener.
            if (circle.isFollow()) {
                viewHolder.followButton.setEndStatus();
                if (activity.joinedCircleIds.contains(circle.id)) {
                    activity.joinedCircleIds.remove(circle.id);
                }
            } else if (activity.joinedCircleIds.contains(circle.id)) {
                viewHolder.followButton.setDoingStatus();
            } else if (!circle.isFollow()) {
                viewHolder.followButton.setBeginStatus();
                viewHolder.followButton.setOnClickListener(followClickListener);
            }

            // The bottom divider is hidden on every row of this list.
            viewHolder.bottomDivider.setVisibility(View.GONE);
            bindFollowerCount(viewHolder, circle);

            CircleGameTagRenderer.getInstance().renderGameTags(activity, viewHolder.gameInfoLayout, circle.gameInfo);
        }
    }

    /**
     * Writes the follower count and, when the circle has guild followers, a separate guild
     * follower line. Counts above 9999 use the thousand format with the count divided by 1000.
     */
    private void bindFollowerCount(NewGameViewHolder viewHolder, CircleInfo circleInfo) {
        String followerNumText;
        if (circleInfo.getGuildFollowerNum() > 0) {
            // Example: 12345 followers passes 12.345 to the thousand format, while 500 passes 500
            // to the plain format. The trailing "," argument is supplied only when a guild line
            // follows.
            followerNumText = circleInfo.getFollowerNum() > 9999 ? activity.getString(R.string.game_circle_follower_thousand_format, 1.0f * circleInfo.getFollowerNum() / 1000, ",") : activity.getString(R.string.game_circle_follower_format, circleInfo.getFollowerNum(), ",");
            if(circleInfo.getGuildFollowerNum() > 9999){
                viewHolder.guildFollowerText.setText(activity.getString(R.string.game_circle_guild_follower_thousand_format, 1.0f * circleInfo.getGuildFollowerNum()/1000));
            }else{
                viewHolder.guildFollowerText.setText(activity.getString(R.string.game_circle_guild_follower_format, circleInfo.getGuildFollowerNum()));
            }
        } else {
            followerNumText = circleInfo.getFollowerNum() > 9999 ? activity.getString(R.string.game_circle_follower_thousand_format, 1.0f * circleInfo.getFollowerNum() / 1000, "") : activity.getString(R.string.game_circle_follower_format, circleInfo.getFollowerNum(), "");
            // Clearing the text keeps a recycled row from showing an earlier guild count.
            viewHolder.guildFollowerText.setText("");
        }
        viewHolder.followerText.setText(followerNumText);
    }
}
