/*
 * Starts the upload view's closing sequence. When its own animation ends it fades the content view
 * in, and the collapse listener then either shrinks the upload view or calls the callback,
 * depending on animationType. The fields are read later by the listeners further down that chain,
 * so they are fixed at construction.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoUploadView;

public class PhotoUploadAnimationListener implements Animation.AnimationListener {
    final GuildAlbumPhotoUploadView uploadView;
    final View contentView;
    final int animationType;
    final CompletionCallback callback;

    public PhotoUploadAnimationListener(GuildAlbumPhotoUploadView uploadView, View contentView, int animationType, CompletionCallback callback) {
        this.uploadView = uploadView;
        this.contentView = contentView;
        this.animationType = animationType;
        this.callback = callback;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        ViewAnimations.fadeIn(this.contentView, new CollapseAnimationListener(this));
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
