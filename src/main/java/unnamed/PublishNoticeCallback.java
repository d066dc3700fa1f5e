/*
 * Handles the reply to a notice publish. On code 0 it toasts success, clears the title and
 * content, resets the type and finishes with RESULT_OK. On failure it toasts the code and message
 * and leaves the screen open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.rennonix.ga.client.guild.notice.manager.GuildNoticeCreateActivity;

public class PublishNoticeCallback extends ResultCallback
{
    final GuildNoticeCreateActivity activity;

    public PublishNoticeCallback(GuildNoticeCreateActivity activity, Object context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object... results)
    {
        // The title bar view is re-enabled before checking the code, so a failed publish can be
        // retried.
        this.activity.getSimpleTextTitleBar().initLayout().setEnabled(true);
        if (code == 0)
        {
            UiHelper.showToastMessage(this.activity, this.activity.getString(R.string.guild_notice_published));
            this.activity.contentEdit.setText("");
            this.activity.titleEdit.setText("");
            // -1 is not one of the type codes 1 to 3 that NoticeTypeCheckedListener assigns.
            this.activity.noticeType = -1;
            Intent intent = this.activity.getIntent();
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
        else
        {
            UiHelper.showErrorToastWithCode(this.activity, code, message);
        }
    }
}
