/*
 * Adapter for the guild application list. It shows each application's name and state, and a join
 * button for any entry that is not still applying. The list is replaced as a whole through
 * setApplyList, which ApplyListChangeListener calls when the guild service reports a change.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.ga.client.guild.ActGuildApply;
import com.rennonix.ga.model.guild.GuildApplyInfo;

import java.util.ArrayList;
import java.util.List;

public class GuildApplyListAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 until the first setApplyList.
     */
    private List<GuildApplyInfo> applyList = new ArrayList<GuildApplyInfo>();
    final ActGuildApply activity;
    
    private GuildApplyListAdapter(ActGuildApply activity) {
    	this.activity = activity;
    }
    
    public GuildApplyListAdapter(ActGuildApply activity, ApplyListChangeListener marker) {
		this(activity);
	}

    @Override
    public Object getItem(int position) {
        return getApplyInfo(position);
    }

    /**
     * Keeps the caller's list by reference and redraws. Passing null would make getCount throw.
     */
    public void setApplyList(List<GuildApplyInfo> applys) {
        applyList = applys;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return applyList.size();
    }

    public GuildApplyInfo getApplyInfo(int position) {
        return applyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are recycled, so every field below is reset on each bind.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.guild_apply_list_item_layout, null);
        }
        GuildApplyInfo info = getApplyInfo(position);

        TextView stateTV = (TextView) convertView.findViewById(R.id.guild_apply_state);
        Button joinBtn = (Button) convertView.findViewById(R.id.guild_apply_join_btn);
        // Reset to INVISIBLE each time, so a recycled row from an approved entry does not keep its
        // join button. INVISIBLE keeps the button's space in the layout.
        joinBtn.setVisibility(View.INVISIBLE);
        // Any state other than Applying is shown as passed and gets a join button. The button is
        // bound to this row's info.
        if (info.state.equals(GuildApplyInfo.ApplyState.Applying)) {
            stateTV.setText(activity.getString(R.string.guild_applying));
        } else {
            stateTV.setText(activity.getString(R.string.guild_pass_apply));
            joinBtn.setVisibility(View.VISIBLE);
            joinBtn.setText(activity.getString(R.string.guild_join_btn));
            joinBtn.setOnClickListener(new GuildApplyJoinClickListener(this, info));
        }

        TextView nameTV = (TextView) convertView.findViewById(R.id.guild_apply_name);
        nameTV.setText(info.name);

        return convertView;
    }

}
