/*
 * List adapter for the game float screen that shows only apps whose package GameService reports as
 * having float voice opened. The constructor filters an initial list without sorting. updateApps
 * replaces the entries with a sorted, filtered copy, writes the count into the fragment's footer
 * text and notifies the list. Each row shows the icon and label, tags its toggle button with the
 * row position for the shared click listener, and hides the divider on the last row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.user.setting.FragmentGameFloat;
import com.rennonix.ga.model.game.AppEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameFloatAppAdapter extends BaseAdapter {

    final FragmentGameFloat fragment;
    private LayoutInflater inflater;
    /**
     * Filtered apps backing the list; each updateApps call builds a new list rather than clearing
     * this one in place.
     */
    List<AppEntry> entries;
    /**
     * One instance serves every row's toggle button, which tells rows apart by the Integer
     * position tag set in getView.
     */
    private View.OnClickListener buttonClickListener;

    public GameFloatAppAdapter(FragmentGameFloat fragmentGameFloat, LayoutInflater layoutInflater, List<AppEntry> list) {
        this.entries = new ArrayList<>();
        this.buttonClickListener = new GameFloatAppToggleClickListener(this);
        this.fragment = fragmentGameFloat;
        this.inflater = layoutInflater;
        for (int i = 0; i < list.size(); i++) {
            AppEntry entry = list.get(i);
            if (ManagerProxy.getManager(GameService.class).getGameOpenFloatVoice(entry.info.packageName)) {
                this.entries.add(entry);
            }
        }
    }

    public void updateApps(List<AppEntry> apps) {
        this.entries = new ArrayList<>();
        // Sorts the caller's list in place using AppEntry's natural ordering, so the passed list
        // is reordered too.
        Collections.sort(apps);
        for (int i = 0; i < apps.size(); i++) {
            AppEntry entry = apps.get(i);
            if (ManagerProxy.getManager(GameService.class).getGameOpenFloatVoice(entry.info.packageName)) {
                this.entries.add(entry);
            }
        }
        // Counts the filtered entries, not the input: five apps with two opened puts 2 into the
        // count string.
        FragmentGameFloat.accessFooterText(this.fragment).setText(this.fragment.getString(R.string.fgm_game_float_voice_local_game_count, Integer.valueOf(this.entries.size())));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.entries.size();
    }

    @Override
    public Object getItem(int position) {
        return this.entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and every view in it is rebound below so it shows the
        // new position's data.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_game_float_app_list, null);
        }
        AppEntry entry = this.entries.get(position);
        ((ImageView) convertView.findViewById(R.id.item_game_float_app_icon)).setImageDrawable(entry.icon);
        ((TextView) convertView.findViewById(R.id.device_name)).setText(entry.label);
        Button toggle = (Button) convertView.findViewById(R.id.item_game_float_app_toggle);
        toggle.setTag(Integer.valueOf(position));
        toggle.setOnClickListener(this.buttonClickListener);
        // With 4 entries only position 3 hides its divider. Every other row sets it visible again,
        // since a recycled row may still carry the hidden state.
        if (position == getCount() - 1) {
            UiHelper.setGone(convertView.findViewById(R.id.divider));
        } else {
            UiHelper.setVisible(convertView.findViewById(R.id.divider));
        }
        return convertView;
    }
}
