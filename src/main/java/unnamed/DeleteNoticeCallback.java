/*
 * Handles the reply to a notice delete on the detail screen. On code 0 it toasts success and
 * finishes the activity with RESULT_OK, returning the deleted notice's id. On any other code it
 * shows the failure text with the code, and the screen stays open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.rennonix.ga.client.guild.notice.GuildNoticeDetailActivity;

public class DeleteNoticeCallback extends ResultCallback
{
    final GuildNoticeDetailActivity activity;

    public DeleteNoticeCallback(GuildNoticeDetailActivity activity, Object context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object... results)
    {
        if (code == 0)
        {
            UiHelper.showToastMessage(this.activity, this.activity.getString(R.string.guild_notice_deleted));
            // The launching intent is reused as the result intent, so its existing extras go back
            // to the caller as well.
            Intent intent = this.activity.getIntent();
            // The extra's key is the detail activity's simple class name, and its value is the id
            // of the notice just deleted.
            intent.putExtra(GuildNoticeDetailActivity.class.getSimpleName(), this.activity.notice.noticeId);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
        else
        {
            UiHelper.showErrorToastWithCode(this.activity, code, this.activity.getString(R.string.guild_notice_delete_failed));
        }
    }
}
