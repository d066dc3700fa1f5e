/*
 * Base for topic click actions. handleClick runs onTopicClick directly when the holder's source is
 * 1 or 2; for other sources it runs only when showNotFollowedToast returns false.
 */
package unnamed;

import android.view.View;

public abstract class TopicViewClickListener extends BaseClickListener {
    final CircleTopicHolder holder;

    public abstract void onTopicClick(View view);

    public TopicViewClickListener(CircleTopicHolder holder) {
        this.holder = holder;
    }

    @Override
    public void handleClick(View v) {
        // Because of the short-circuit, the follow check and its toast happen only for sources
        // other than 1 and 2.
        if (this.holder.canManageCircle() || !UiHelper.showNotFollowedToast(this.holder.context, this.holder.getTopic().circleId)) {
            onTopicClick(v);
        }
    }
}
