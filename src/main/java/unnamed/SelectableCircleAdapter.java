/*
 * Lists circles with checkboxes, all checked by default, and keeps each circle's choice in
 * checkedStates by circleId so it survives row recycling. CircleRowClickListener and
 * CircleCheckChangeListener update that map and the confirm button label. getCheckedCircleIds
 * returns the chosen ids, sorted, for the join request.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class SelectableCircleAdapter extends BaseAdapter {

    FragmentActivity activity;
    private List<CircleDynamicDataInfo> circles = new ArrayList<>();
    /**
     * A circle gets an entry the first time its row is bound.
     */
    Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
    Button confirmButton;

    public SelectableCircleAdapter(FragmentActivity activity,
            List<CircleDynamicDataInfo> circles,
            Button confirmButton) {
        this.activity = activity;
        // The caller's list is used as given, not copied.
        this.circles = circles;
        this.confirmButton = confirmButton;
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
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getCircle(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_selectable_circle_layout, parent, false);
        }
        final CircleDynamicDataInfo circle = circles.get(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.game_icon);
        TextView gameName = (TextView) convertView.findViewById(R.id.game_name);
        gameName.setText(circle.circleName);

        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
        // The first bind of a circle records it as checked; a row bound again (a layout pass)
        // keeps and shows what the user chose. The confirm-button count is computed from these
        // entries.
        if (!checkedStates.containsKey(circle.circleId)) {
            checkedStates.put(circle.circleId, true);
        }
        // Detached first, so restoring a recycled row's state does not fire the previous circle's
        // listener and overwrite that circle's entry.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checkedStates.get(circle.circleId));
        // A new listener on every bind; it toggles only a checkbox found inside layout_clicker.
        convertView.findViewById(R.id.layout_clicker).setOnClickListener(new CircleRowClickListener(this));
        checkBox.setOnCheckedChangeListener(new CircleCheckChangeListener(this, circle));

        ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(activity,
                circle.iconUrl, icon);

        return convertView;
    }

    public int getCheckedCount() {
        int count = 0;
        // Counts only entries set to true, so circles whose rows were never bound are not counted.
        for (Integer i : checkedStates.keySet()) {
            if (checkedStates.get(i)) {
                count++;
            }
        }
        return count;
    }

    public List<Integer> getCheckedCircleIds() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            CircleDynamicDataInfo circle = getCircle(i);
            // A missing entry, from a circle not yet bound, counts as checked, matching the
            // default set in getView.
            if (!Boolean.FALSE.equals(checkedStates.get(circle.circleId))) {
                ids.add(circle.circleId);
            }
        }
        // Sorted ascending; for example, checked ids 42, 7 and 19 give [7, 19, 42].
        Collections.sort(ids);
        return ids;
    }
}
