package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Ends a game header's arrow turn (fold or unfold): the list is redrawn so the arrow artwork and
 * the game's group rows follow the fold state the click just stored.
 */
class ExpandAnimationListener implements Animation.AnimationListener {

    final GuildGroupListAdapter adapter;
    final ImageView arrow;

    ExpandAnimationListener(GuildGroupListAdapter adapter, ImageView arrow) {
        this.adapter = adapter;
        this.arrow = arrow;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
