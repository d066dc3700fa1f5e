/*
 * Animation end callback that holds the room fragment but does nothing when an animation finishes.
 */
package unnamed;

import android.view.animation.Animation;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceRoomFragment;

public class TeamVoiceAnimationListener implements AnimationEndCallback {
    final TeamVoiceRoomFragment roomFragment ;

    public TeamVoiceAnimationListener (TeamVoiceRoomFragment roomFragment) {
        this.roomFragment = roomFragment;
    }

    @Override
    public void onAnimationFinished(Animation animation) {

    }
}
