/*
 * Tracks the notice title field on the create screen. On each change it updates the length counter
 * or warns about length, toggles the hint view, records whether the title is non-blank, and calls
 * conditionPublish.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.notice.manager.GuildNoticeCreateActivity;

public class NoticeTitleWatcher implements TextWatcher
{
    final GuildNoticeCreateActivity activity;

    public NoticeTitleWatcher(GuildNoticeCreateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
        // Up to 15 characters, the counter is formatted with the current length and 15, for
        // example 12 and 15. At 16 or more, only a toast appears and the counter keeps its last
        // value.
        if (text.length() <= 15)
            this.activity.titleCountView.setText(this.activity.getString(R.string.guild_notice_title_length, new Object[] { Integer.valueOf(text.length()), Integer.valueOf(15) }));
        else
            UiHelper.showToastMessage(this.activity, this.activity.getString(R.string.guild_notice_title_too_long));
        int length = text.length();
        boolean hasText = false;
        if (length != 0)
            hasText = true;
        // Any non-empty title, even whitespace, toggles the hint view.
        UiHelper.toggleFadeSlide(this.activity.titleHintView, hasText);
        GuildNoticeCreateActivity host = this.activity;
        // titleValid needs a non-blank title and is not tied to the 15-character limit.
        boolean valid = false;
        if (!StringUtils.isBlank(text.toString()))
            valid = true;
        host.titleValid = valid;
        // conditionPublish runs here because afterTextChanged does nothing for the title.
        this.activity.conditionPublish();
    }
}
