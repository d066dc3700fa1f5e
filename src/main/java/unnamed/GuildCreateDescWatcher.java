/*
 * Watches the guild brief field. On each change it updates the character counter, sets briefValid
 * from whether the text is blank, and has the fragment refresh its create button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.funcs.GuildCreateFragment;

public class GuildCreateDescWatcher implements TextWatcher {
    final GuildCreateFragment fragment;

    public GuildCreateDescWatcher(GuildCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean show = s.length() != 0;
        // The counter uses the raw length, so for example "ab " shows 3.
        GuildCreateFragment.getBriefCounterView(fragment).setText(fragment.getString(R.string.guild_brief_counter, s.length()));
        UiHelper.toggleFadeSlide(GuildCreateFragment.getNameCounterView(fragment), show);
        // Validity comes from isBlank on the text, apart from the length the counter shows.
        fragment.briefValid = !StringUtils.isBlank(s.toString());
        GuildCreateFragment.refreshCreateButton(fragment);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
