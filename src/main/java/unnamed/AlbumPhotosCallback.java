/*
 * Handles the reply to an album page request for GuildAlbumHomeFragment. On success it stores the
 * returned list from args[3] on the fragment and shows the album section. It then replaces or
 * appends the adapter's photos and moves the offset forward by the page size. An empty page or a
 * failure hides the section only while no default photo list is stored, so content shown earlier
 * stays visible. Failures are also logged and shown as a toast with their code.
 */
package unnamed;

import android.view.View;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.home.other.GuildAlbumHomeFragment;

import java.util.ArrayList;

public class AlbumPhotosCallback extends ResultCallback {
    final GuildAlbumHomeFragment fragment;
    final int pageSize;

    public AlbumPhotosCallback(GuildAlbumHomeFragment fragment, Object owner, int pageSize) {
        super(owner);
        this.fragment = fragment;
        this.pageSize = pageSize;
    }

    @Override
    public void onResult(int code, String message, Object... args) {
        if (code == 0) {
            ((Long) args[0]).longValue();
            ((Integer) args[1]).intValue();
            ((Integer) args[2]).intValue();
            GuildAlbumHomeFragment.setPhotoList(this.fragment, (ArrayList) args[3]);
            if (GuildAlbumHomeFragment.getPhotoList(this.fragment).size() > 0) {
                GuildAlbumHomeFragment.getAlbumLayout(this.fragment).setVisibility(View.VISIBLE);
                // The first page replaces the cached photos shown before the request.
                if (GuildAlbumHomeFragment.getOffset(this.fragment) == 0) {
                    GuildAlbumHomeFragment.getAdapter(this.fragment).photos.clear();
                }
                GuildAlbumHomeFragment.getAdapter(this.fragment).addPhotos(GuildAlbumHomeFragment.getPhotoList(this.fragment));
                // The offset grows by pageSize, not by the number of photos returned. For example,
                // offset 0 with pageSize 20 becomes 20 even if only 7 photos came back.
                GuildAlbumHomeFragment.setOffset(this.fragment, GuildAlbumHomeFragment.getOffset(this.fragment) + this.pageSize);
                // Storing the last non-empty page marks that the album has content, which keeps
                // later empty or failed pages from hiding the section.
                GuildAlbumHomeFragment.setDefaultAlbumPhotos(this.fragment, GuildAlbumHomeFragment.getPhotoList(this.fragment));
            } else if (GuildAlbumHomeFragment.getDefaultAlbumPhotos(this.fragment) == null) {
                GuildAlbumHomeFragment.getAlbumLayout(this.fragment).setVisibility(View.GONE);
            }
            return;
        }
        if (GuildAlbumHomeFragment.getDefaultAlbumPhotos(this.fragment) == null) {
            GuildAlbumHomeFragment.getAlbumLayout(this.fragment).setVisibility(View.GONE);
        }
        // The log text is the code and message joined with no separator, e.g. 5 and "busy" give
        // "5busy".
        Log.e(GuildAlbumHomeFragment.getFragmentTag(this.fragment), code + message);
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, message);
    }
}
