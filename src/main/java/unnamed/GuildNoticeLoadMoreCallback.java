/*
 * Appends the next page of notices on code 0 and refreshes the adapter; on failure it toasts the
 * code and message.
 */
package unnamed;

import com.rennonix.ga.client.guild.notice.GuildNoticeActivity;

import java.util.List;

public class GuildNoticeLoadMoreCallback extends ResultCallback
{
    final GuildNoticeActivity activity;

    public GuildNoticeLoadMoreCallback(GuildNoticeActivity activity, Object context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object... results)
    {
        if (code == 0)
        {
            List list = (List)results[0];
            // A null or empty page is skipped, so there is no refresh and the footer count stays
            // the same.
            if (list != null && !list.isEmpty())
            {
                this.activity.noticeList.addAll(list);
                this.activity.adapter.notifyDataSetChanged();
            }
        }
        else
        {
            UiHelper.showErrorToastWithCode(this.activity, code, message);
        }
    }
}
