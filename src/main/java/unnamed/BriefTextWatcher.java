/*
 * Keeps the brief edit screen in step with its text box: it shows a live character count and
 * enables the title bar action only when the entry is worth saving.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.rights.manage.GuildBriefModifyActivity;

public class BriefTextWatcher implements TextWatcher {
    final GuildBriefModifyActivity activity;

    public BriefTextWatcher(GuildBriefModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts the raw length, so leading and trailing spaces are included.
        this.activity.countText.setText(this.activity.getString(R.string.str_character_count, new Object[]{Integer.valueOf(s.length())}));
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean enabled = true;
        // With no existing brief, any non-blank text enables saving. Otherwise the trimmed text
        // must differ from the stored brief, so " hi " typed against "hi" stays disabled.
        if (StringUtils.isBlank(this.activity.originalBrief)) {
            this.activity.getSimpleTextTitleBar().initLayout().setEnabled(StringUtils.isBlank(s.toString()) ? false : enabled);
        } else {
            this.activity.getSimpleTextTitleBar().initLayout().setEnabled(s.toString().trim().equals(this.activity.originalBrief) ? false : enabled);
        }
    }
}
