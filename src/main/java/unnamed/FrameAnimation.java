/*
 * Keeps an id array and an Animation together in final fields.
 */
package unnamed;

import android.view.animation.Animation;

class FrameAnimation {
    final int[] frameIds;
    final Animation animation;

    FrameAnimation(int[] ids, Animation anim) {
        this.frameIds = ids;
        this.animation = anim;
    }
}
