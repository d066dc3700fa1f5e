/*
 * Tracks the notice content field on the create screen. While text changes, it toggles the count
 * view and records whether the content is non-blank. After each change, it checks the
 * 4000-character limit and asks the activity to re-evaluate publishing. Android calls
 * onTextChanged before afterTextChanged, so contentValid is already set when conditionPublish
 * runs.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.notice.manager.GuildNoticeCreateActivity;

public class NoticeContentWatcher implements TextWatcher
{
    final GuildNoticeCreateActivity activity;

    public NoticeContentWatcher(GuildNoticeCreateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        GuildNoticeCreateActivity host = this.activity;
        boolean tooLong = false;
        // The limit is exclusive: 4000 characters pass, while 4001 set the flag and show the
        // too-long toast.
        if (editable.length() > 4000)
            tooLong = true;
        // The activity field named publishing receives the too-long result and is cleared again
        // once the text drops back to 4000 or fewer.
        host.publishing = tooLong;
        if (this.activity.publishing)
            UiHelper.showToastResource(this.activity, R.string.guild_notice_content_too_long);
        this.activity.conditionPublish();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
        // Any non-empty text, even whitespace, shows the content count view.
        int length = text.length();
        boolean hasText = false;
        if (length != 0)
            hasText = true;
        UiHelper.toggleFadeSlide(this.activity.contentCountView, hasText);
        GuildNoticeCreateActivity host = this.activity;
        boolean valid = true;
        // contentValid is stricter than the count toggle: whitespace-only text counts as invalid.
        if (StringUtils.isBlank(text.toString()))
            valid = false;
        host.contentValid = valid;
    }
}
