/*
 * Reacts to guild album photo download events for one fragment and ignores any event whose request
 * URL differs from that fragment's photo URL. A downloaded GIF is decoded and shown in the GIF
 * view while the static photo view is hidden. Any other file is handed to the fragment's image
 * loader with the photo view. A failed download, or a GIF that can't be decoded, hides the
 * progress indicator (where this listener does it) and shows the placeholder instead of an image.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.album.GuildAlbumPhotoFragment;
import com.rennonix.ga.service.guild.IGuildAlbumEvent;

import java.io.File;
import java.io.IOException;
import pl.droidsonroids.gif.GifDrawable;

public class PhotoDownloadListener implements IGuildAlbumEvent.IGuildAlbumPhotoDownloadEvent
{
    final GuildAlbumPhotoFragment fragment;

    public PhotoDownloadListener(GuildAlbumPhotoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadSuccess(String requestUrl, String savedPath)
    {
        // A null URL is rejected first, so equals is never called on null.
        if (requestUrl != null && requestUrl.equals(GuildAlbumPhotoFragment.getPhotoInfo(fragment).photoUrl))
        {
            File localFile = new File(savedPath);
            // The branch is chosen by file extension, case-insensitively, so photo.GIF also
            // counts; the file's content is not checked.
            if (savedPath.toLowerCase().endsWith(".gif"))
            {
                GuildAlbumPhotoFragment.hideProgressOf(fragment);
                GuildAlbumPhotoFragment.getGifView(fragment).setVisibility(View.VISIBLE);
                GuildAlbumPhotoFragment.getPhotoView(fragment).setVisibility(View.GONE);
                try
                {
                    GifDrawable gif = new GifDrawable(savedPath);
                    GuildAlbumPhotoFragment.getGifView(fragment).setImageDrawable(gif);
                } catch (IOException e)
                {
                    // When decoding fails, the GIF view stays visible and the photo view stays
                    // gone; the code only adds a log line, a toast and the placeholder.
                    Log.e(GuildAlbumPhotoFragment.getAlbumName(fragment), "decode gif failed path = " + savedPath);
                    UiHelper.showToastRes(fragment.getActivity(), R.string.toast_gif_decode_failed);
                    GuildAlbumPhotoFragment.showPlaceholderOf(fragment);
                }
            } else
            {
                GuildAlbumPhotoFragment.loadImageFile(fragment, localFile, GuildAlbumPhotoFragment.getPhotoView(fragment));
            }
        }
    }

    @Override
    public void onDownloadFailed(String requestUrl, int errcode)
    {
        // The URL filter matches the one in onDownloadSuccess, so a failure for another photo
        // leaves this page's progress running.
        if (requestUrl != null && requestUrl.equals(GuildAlbumPhotoFragment.getPhotoInfo(fragment).photoUrl))
        {
            GuildAlbumPhotoFragment.hideProgressOf(fragment);
            GuildAlbumPhotoFragment.showPlaceholderOf(fragment);
        }
    }
}
