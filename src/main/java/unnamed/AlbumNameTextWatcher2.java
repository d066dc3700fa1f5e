package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.guild.album.GuildAlbumInfoActivity;

public class AlbumNameTextWatcher2 implements TextWatcher {

    final GuildAlbumInfoActivity activity;

    public AlbumNameTextWatcher2(GuildAlbumInfoActivity guildalbuminfoactivity) {
        activity = guildalbuminfoactivity;
    }

    public void afterTextChanged(Editable editable) {
    }
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // The info text slides in whenever the field has at least one character, even if all are
        // whitespace.
        if (charsequence == null || charsequence == null || charsequence.toString().length() <= 0) {
            ViewAnimations.slideOut(activity.infoText);
        } else {
            ViewAnimations.slideIn(activity.infoText);
        }
        // The comparison uses trimmed text, so a name that differs only in surrounding spaces
        // counts as unchanged and keeps the save button disabled.
        if (charsequence == null || charsequence.toString().trim().equals(activity.albumName)) {
            activity.titleBar.setActionEnabled(false);
            activity.albumDesc = null;
        } else {
            activity.titleBar.setActionEnabled(true);
            activity.albumDesc = charsequence.toString().trim();
        }
    }
}
