/*
 * Lists a guild's check-in entries, reading them straight from the activity's checkInList. Each
 * row shows a name, avatar and consecutive days through a GuildCheckinViewHolder cached in the
 * row's tag. Tapping a row opens that member's user detail screen.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennonix.ga.client.guild.checkin.GuildCheckInActivity;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.guild.GuildCheckinInfo;

public class GuildCheckinAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Holds the holder of the row bound most recently. It is reassigned on every getView call, so
     * it only has meaning inside that call.
     */
    GuildCheckinViewHolder viewHolder = null;
    final GuildCheckInActivity activity;

    public GuildCheckinAdapter(GuildCheckInActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        // A null list counts as empty, so no rows are shown until the activity has a list.
        return this.activity.checkInList == null ? 0 : this.activity.checkInList.size();
    }

    public Object getItem(int position) {
        return this.activity.checkInList.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        // On a row's first use it is inflated and its views are looked up once, then stored in the
        // tag so recycled rows skip findViewById.
        if (view == null) {
            this.viewHolder = new GuildCheckinViewHolder(this);
            view = View.inflate(this.activity, R.layout.list_item_guild_checkin, null);
            this.viewHolder.nameView = (TextView) view.findViewById(R.id.guild_checkin_item_name);
            this.viewHolder.avatarView = (RoundedImageView) view.findViewById(R.id.guild_checkin_item_avatar);
            this.viewHolder.daysView = (TextView) view.findViewById(R.id.guild_checkin_item_days);
            this.viewHolder.divider = view.findViewById(R.id.divider_guild_checkin_item);
            view.setTag(this.viewHolder);
        } else {
            this.viewHolder = (GuildCheckinViewHolder) view.getTag();
        }
        GuildCheckinInfo guildCheckinInfo = this.activity.checkInList.get(position);
        // A null entry is not bound, so a recycled row keeps whatever it last displayed.
        if (guildCheckinInfo != null) {
            this.viewHolder.nameView.setText(guildCheckinInfo.name);
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.activity, guildCheckinInfo.account, this.viewHolder.avatarView);
            this.viewHolder.daysView.setText(this.activity.getString(R.string.guild_check_in_item_continue_day_tag, new Object[]{Integer.valueOf(guildCheckinInfo.days)}));
            // the last item has no divider below it
            this.viewHolder.divider.setVisibility(position + 1 == this.activity.checkInList.size() ? View.GONE : View.VISIBLE);
        }
        return view;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The member is identified by the entry's account at the tapped position.
        NavigationUtil.startUserDetailActivity(this.activity, this.activity.checkInList.get(position).account);
    }
}
