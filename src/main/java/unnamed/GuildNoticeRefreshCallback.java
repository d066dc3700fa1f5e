/*
 * Replaces the notice list with a fresh first page and redraws it, or toasts the error code.
 */
package unnamed;

import com.rennonix.ga.client.guild.notice.GuildNoticeActivity;

import java.util.List;

public class GuildNoticeRefreshCallback extends ResultCallback
{
    final GuildNoticeActivity activity;

    public GuildNoticeRefreshCallback(GuildNoticeActivity activity, Object context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object... results)
    {
        // The loading indicator is hidden on both success and failure.
        UiHelper.dismissLoading();
        if (code == 0)
        {
            // The list reference is swapped rather than copied into; the adapter reads
            // activity.noticeList on every call, so it sees the new list.
            this.activity.noticeList = ((List)results[0]);
            this.activity.adapter.notifyDataSetChanged();
        }
        else
        {
            UiHelper.showErrorToastWithCode(this.activity, code, message);
        }
    }
}
