/*
 * Shows circles in a drag-sortable list and keeps two copies of them. moveCircle reorders the
 * working copy, while the other copy keeps the starting order. isOrderChanged compares the two by
 * circleId, position by position, and getCircleIds returns the working order for saving. Both are
 * new lists, so reordering never changes the order of the caller's list.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;

import java.util.ArrayList;
import java.util.List;

public class DragSortCircleAdapter extends BaseAdapter {

    private FragmentActivity activity;
    private List<CircleDynamicDataInfo> originalCircles = new ArrayList<>();
    private List<CircleDynamicDataInfo> circles = new ArrayList<>();

    public DragSortCircleAdapter(FragmentActivity activity, List<CircleDynamicDataInfo> circles,
            DragSortListView listView) {
        this.activity = activity;
        originalCircles = new ArrayList<>(circles);
        this.circles = new ArrayList<>(circles);
    }

    @Override
    public int getCount() {
        return circles.size();
    }

    public CircleDynamicDataInfo getCircle(int pos) {
        return circles.get(pos);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so layout params on the row's root element are not
            // applied.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_circle_sortable, null);
        }

        final CircleDynamicDataInfo circle = getCircle(position);

        ImageView avatar = (ImageView) convertView.findViewById(R.id.icon);
        ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(activity, circle.iconUrl, avatar);
        TextView circleName = (TextView) convertView.findViewById(R.id.circle_name);
        circleName.setText(circle.circleName);
        TextView followers = (TextView) convertView.findViewById(R.id.followers);
        // Same ten-thousand formatting as the search list; for example, 25000 followers yields
        // 2.5f.
        if (circle.followerNumber > 9999) {
            followers.setText(activity.getString(R.string.msg_circle_follow_number_ex,
                    (float) circle.followerNumber / 10000));
        } else {
            followers.setText(activity.getString(R.string.msg_circle_follow_number,
                    circle.followerNumber));
        }

        return convertView;
    }

    public List<Integer> getCircleIds() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < circles.size(); i++) {
            ids.add(circles.get(i).circleId);
        }
        return ids;
    }

    /**
     * Example: moving from 0 to 2 on [A,B,C,D] removes A to give [B,C,D], then inserts it at index
     * 2 to give [B,C,A,D].
     */
    public void moveCircle(int from, int to) {
        CircleDynamicDataInfo circle = circles.get(from);
        // List.remove(Object) removes the first element equal to the circle.
        circles.remove(circle);
        circles.add(to, circle);
        notifyDataSetChanged();
    }

    public boolean isOrderChanged() {
        boolean changed = false;
        // Walks the original length, which moveCircle keeps equal to the working list; the first
        // differing id ends the scan.
        for (int i = 0; i < originalCircles.size(); i++) {
            CircleDynamicDataInfo old = originalCircles.get(i);
            CircleDynamicDataInfo now = circles.get(i);
            if (old.circleId != now.circleId) {
                changed = true;
                break;
            }
        }
        return changed;
    }
}
