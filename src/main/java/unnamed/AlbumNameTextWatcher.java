/*
 * Keeps the album-creation screen in step with the name field on each text change. It stores the
 * trimmed name in the activity's albumName, turns the title bar action on or off, and slides the
 * hint view in or out.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.guild.album.GuildAlbumCreateActivity;

public class AlbumNameTextWatcher implements TextWatcher
{
    final GuildAlbumCreateActivity activity;

    public AlbumNameTextWatcher(GuildAlbumCreateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count)
    {
        // Example: input "  trip " is stored as "trip" and turns the action on.
        if (sequence != null && sequence.toString().trim().length() > 0)
        {
            ViewAnimations.slideIn(activity.hintView);
            activity.titleBar.setActionEnabled(true);
            this.activity.albumName = sequence.toString().trim();
        }
        else
        {
            this.activity.titleBar.setActionEnabled(false);
            activity.albumName = null;
            // Whitespace-only input such as "   " still shows the hint while the action stays off;
            // only an empty field hides it.
            if (sequence != null && sequence.toString().length() > 0)
            {
                ViewAnimations.slideIn(activity.hintView);
            }
            else
            {
                ViewAnimations.slideOut(activity.hintView);
            }
        }
    }
}
