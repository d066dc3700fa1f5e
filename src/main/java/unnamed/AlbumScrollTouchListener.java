package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.rennonix.ga.client.guild.home.other.GuildAlbumHomeFragment;

/**
 * Pages the guild album once a drag ends at the bottom. It returns false so the ScrollView still
 * scrolls on its own.
 */
public class AlbumScrollTouchListener implements View.OnTouchListener {
    final GuildAlbumHomeFragment fragment;

    public AlbumScrollTouchListener(GuildAlbumHomeFragment guildAlbumHomeFragment) {
        this.fragment = guildAlbumHomeFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Counts ACTION_MOVE events, so a bare tap never loads a page.
            case MotionEvent.ACTION_MOVE:
                GuildAlbumHomeFragment.nextPageIndex(this.fragment);
                break;
        }
        // On ACTION_UP the count is reset before the bottom check, so each drag loads at most
        // once.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && GuildAlbumHomeFragment.getPageIndex(this.fragment) > 0) {
            GuildAlbumHomeFragment.setPageIndex(this.fragment, 0);
            ScrollView scrollView = (ScrollView) view;
            // Load the next page once the scroll view has reached its bottom.
            if (scrollView.getChildAt(0).getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
                GuildAlbumHomeFragment.loadPhotos(this.fragment, GuildAlbumHomeFragment.getGuildId(this.fragment), GuildAlbumHomeFragment.getOffset(this.fragment), GuildAlbumHomeFragment.getPageSize(this.fragment));
            }
        }
        return false;
    }
}
