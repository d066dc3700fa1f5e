/*
 * Merges the notice carried by a guild extra-info change into the notice list screen. The notice
 * is appended if the list is empty, put at the top if its id is new and larger than the first
 * entry's, and ignored otherwise.
 */
package unnamed;

import com.rennonix.ga.client.guild.notice.GuildNoticeActivity;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.model.guild.GuildNoticeInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.Iterator;

public class GuildExtraInfoChangeListener2 implements IGuildEvent.MyGuildExtraInfoChangeEvent
{
    final GuildNoticeActivity activity;

    public GuildExtraInfoChangeListener2(GuildNoticeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onExtraInfoChange(GuildDetailInfo info)
    {
        GuildNoticeInfo notice = info.notice;
        // An update without a notice leaves the list and adapter untouched.
        if (info.notice != null)
        {
            if (!this.activity.noticeList.isEmpty())
            {
                boolean found = false;
                // A linear scan over every listed notice, comparing ids with ==, decides whether
                // the incoming notice is already shown.
                Iterator<GuildNoticeInfo> iterator = this.activity.noticeList.iterator();
                while (iterator.hasNext())
                {
                    if (iterator.next().noticeId == notice.noticeId)
                    {
                        found = true;
                        break;
                    }
                }
                // only a newer notice that is not listed yet goes to the top
                if ((!found) && (notice.noticeId > this.activity.noticeList.get(0).noticeId))
                {
                    this.activity.noticeList.add(0, notice);
                    this.activity.adapter.notifyDataSetChanged();
                }
                // Returning here keeps the append below for the empty-list case only. For example,
                // with ids [12, 9], an incoming 15 gives [15, 12, 9], while 10 or 9 change
                // nothing.
                return;
            }
            // With nothing listed there is no first id to compare against, so any notice is added.
            this.activity.noticeList.add(notice);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
