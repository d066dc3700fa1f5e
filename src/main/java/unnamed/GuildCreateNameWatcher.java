/*
 * Watches the guild name field. The name label is faded in when the field has text and out when it
 * is empty, nameValid follows whether the text is blank, and the create button is then refreshed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.funcs.GuildCreateFragment;

public class GuildCreateNameWatcher implements TextWatcher {
    final GuildCreateFragment fragment;

    public GuildCreateNameWatcher(GuildCreateFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only onTextChanged does any work. The before and after hooks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean show = s.length() != 0;
        UiHelper.toggleFadeSlide(GuildCreateFragment.getNameLabel(fragment), show);
        fragment.nameValid = !StringUtils.isBlank(s.toString());
        // This runs after nameValid is updated on each change.
        GuildCreateFragment.refreshCreateButton(fragment);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
