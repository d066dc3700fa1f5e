/*
 * Watches the album-name field. It shows the info text only while the field has text, and it
 * enables the title-bar action only when the trimmed text differs from the current name, keeping
 * that text in newAlbumName.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.guild.album.GuildAlbumInfoActivity;

public class AlbumNameTextWatcher2 implements TextWatcher {

    final GuildAlbumInfoActivity activity;

    public AlbumNameTextWatcher2(GuildAlbumInfoActivity albumInfoActivity) {
        activity = albumInfoActivity;
    }

    public void afterTextChanged(Editable editable) {
    }
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s == null || s.toString().length() <= 0) {
            ViewAnimations.slideOut(activity.infoText);
        } else {
            ViewAnimations.slideIn(activity.infoText);
        }
        // Because the text is trimmed, "Trip " against a current name "Trip" counts as unchanged,
        // so the action stays disabled and newAlbumName goes back to null.
        if (s == null || s.toString().trim().equals(activity.albumName)) {
            activity.titleBar.setActionEnabled(false);
            activity.newAlbumName = null;
        } else {
            activity.titleBar.setActionEnabled(true);
            activity.newAlbumName = s.toString().trim();
        }
    }
}
