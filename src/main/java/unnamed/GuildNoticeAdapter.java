/*
 * List adapter for the guild notice screen that reads the activity's noticeList directly, so
 * callbacks that replace or extend that list only need to call notifyDataSetChanged. That call
 * also rewrites the footer count. Rows are recycled through GuildNoticeItemViewHolder tags. A tap
 * opens the detail screen for the tapped notice.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.guild.notice.GuildNoticeActivity;
import com.rennonix.ga.client.guild.notice.GuildNoticeDetailActivity;
import com.rennonix.ga.model.guild.GuildNoticeInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GuildNoticeAdapter extends BaseAdapter
    implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{
    final GuildNoticeActivity activity;
    LayoutInflater inflater;
    /**
     * Built once from a resource pattern and shared by every row.
     */
    SimpleDateFormat dateFormat;

    public GuildNoticeAdapter(GuildNoticeActivity activity)
    {
        this.activity = activity;
        // Both the inflater and the date pattern come from activity.self.
        this.inflater = LayoutInflater.from(activity.self);
        this.dateFormat = new SimpleDateFormat(activity.self.getString(R.string.guild_notice_date_pattern));
    }

    @Override
    public int getCount()
    {
        // The count and items always reflect the activity's current noticeList, even after the
        // list object is replaced.
        return this.activity.noticeList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.activity.noticeList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is only the row's position, so it changes when notices are inserted above.
        return position;
    }

    @Override
    public void notifyDataSetChanged()
    {
        // The footer is updated before the base notify, so every list change that goes through
        // here shows the new count, for example 3 notices after one is prepended to 2.
        this.activity.footerText.setText(this.activity.getString(R.string.guild_notice_count, new Object[] { Integer.valueOf(getCount()) }));
        super.notifyDataSetChanged();
    }

    @Override
    @SuppressLint({"WrongViewCast"})
    public View getView(int position, View convertView, ViewGroup parent)
    {
        GuildNoticeItemViewHolder holder;
        // A new row is inflated only when there is no view to recycle; otherwise its cached holder
        // is reused from the tag.
        if (convertView == null)
        {
            holder = new GuildNoticeItemViewHolder(this);
            // The row is inflated without a parent, and the holder keeps its five views so later
            // binds skip findViewById.
            convertView = this.inflater.inflate(R.layout.item_guild_notice, null);
            holder.titleView = ((TextView)convertView.findViewById(R.id.notice_title));
            holder.nickView = ((TextView)convertView.findViewById(R.id.notice_author));
            holder.timeView = ((TextView)convertView.findViewById(R.id.notice_time));
            holder.contentView = ((TextView)convertView.findViewById(R.id.notice_content));
            holder.typeIcon = ((ImageView)convertView.findViewById(R.id.notice_type_icon));
            convertView.setTag(holder);
        }
        else
        {
            holder = (GuildNoticeItemViewHolder)convertView.getTag();
        }
        GuildNoticeInfo notice = this.activity.noticeList.get(position);
        holder.contentView.setText(notice.content);
        holder.titleView.setText(notice.title);
        // Creation time is stored in seconds and Date takes milliseconds: 90 becomes 90000. The
        // long literal keeps the product in long arithmetic.
        Date createTime = new Date(1000L * notice.createTimeInSecs);
        holder.timeView.setText(this.dateFormat.format(createTime));
        String fallbackNick = this.activity.getString(R.string.guild_notice_unknown_creator);
        // A null or empty creator nick falls back to the unknown-creator string before the prefix
        // is added.
        String nick = !TextUtils.isEmpty(notice.creatorNick) ? notice.creatorNick : fallbackNick;
        holder.nickView.setText(this.activity.getString(R.string.guild_notice_creator_prefix) + nick);
        // The type codes match those NoticeTypeCheckedListener assigns: 1 war, 2 activity, 3 game.
        // Any other value sets no icon background.
        if (notice.noticeType == 1)
            holder.typeIcon.setBackgroundResource(R.drawable.ic_guild_notice_type_war);
        else if (notice.noticeType == 2)
            holder.typeIcon.setBackgroundResource(R.drawable.ic_guild_notice_type_activity);
        else if (notice.noticeType == 3)
            holder.typeIcon.setBackgroundResource(R.drawable.ic_guild_notice_type_game);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The clicked notice and ACTION_DELETE are passed to the detail screen, whose result
        // DeleteNoticeCallback fills in.
        GuildNoticeDetailActivity.start(this.activity.self, this.activity.noticeList.get(position), GuildNoticeActivity.ACTION_DELETE);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
