/*
 * Feeds a list of game circles to a list view, with one row per circle showing its icon, name and
 * follower count. setCircles swaps in a copy of the given list and triggers a redraw. getCount,
 * getItem, getItemId and getView all index into that same list, so positions must come from the
 * current count.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.user.gamecircles.GameCircleListFragment;
import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * My game circles: icon, name and follower count of each.
 */
public class MyCircleAdapter extends BaseAdapter {
    final GameCircleListFragment fragment;
    private final Context context;
    /**
     * Never null, because it starts empty and setCircles always stores a new list.
     */
    private List<CircleDynamicDataInfo> circles = new ArrayList<CircleDynamicDataInfo>();

    public MyCircleAdapter(GameCircleListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Takes a copy of the list; null shows nothing.
     */
    public void setCircles(List<CircleDynamicDataInfo> circles) {
        this.circles = circles != null ? new ArrayList<CircleDynamicDataInfo>(circles) : new ArrayList<CircleDynamicDataInfo>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return circles.size();
    }

    @Override
    public CircleDynamicDataInfo getItem(int position) {
        return circles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the circle id, so ids follow circles rather than positions.
        return getItem(position).circleId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_search, parent, false);
            // These views are hidden only when a row is first inflated. A recycled view already
            // has them hidden.
            convertView.findViewById(R.id.text_placeholder).setVisibility(View.GONE);
            convertView.findViewById(R.id.title).setVisibility(View.GONE);
            convertView.findViewById(R.id.confirm).setVisibility(View.GONE);
        }
        CircleDynamicDataInfo circle = getItem(position);
        // The icon is loaded through the shared image loader into the row's icon view.
        ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(context, circle.iconUrl, (ImageView) convertView.findViewById(R.id.icon));
        ((TextView) convertView.findViewById(R.id.circle_name)).setText(circle.circleName);
        TextView followers = (TextView) convertView.findViewById(R.id.followers);
        // Same count format as the circle search list: ten thousands above 9999.
        if (circle.followerNumber > 9999) {
            // For example, 12345 followers passes 1.2345f and exactly 10000 passes 1.0f, while
            // 9999 takes the plain branch below as an int.
            followers.setText(context.getString(R.string.msg_circle_follow_number_ex, (float) circle.followerNumber / 10000));
        } else {
            followers.setText(context.getString(R.string.msg_circle_follow_number, circle.followerNumber));
        }
        return convertView;
    }
}
