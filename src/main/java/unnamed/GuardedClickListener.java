/*
 * Click base for topic cards. For item types other than 1 and 2, it first lets UiHelper show a
 * not-followed toast for the topic's circle and drops the click if the toast was shown; otherwise
 * it runs the subclass's onGuardedClick.
 */
package unnamed;

import android.view.View;

public abstract class GuardedClickListener extends BaseClickListener {

    final CircleTopicItemView owner;

    public GuardedClickListener(CircleTopicItemView owner) {
        this.owner = owner;
    }

    @Override
    public void handleClick(View v) {
        if (!owner.isTypeOneOrTwo()) {
            boolean showed = UiHelper.showNotFollowedToast(owner.context, owner.getTopic().circleId);

            if (showed) {
                return;
            }
        }
        onGuardedClick(v);
    }

    public abstract void onGuardedClick(View view);
}
