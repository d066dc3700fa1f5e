/*
 * Reloads the topic message list when a new game circle message event arrives. It sets the
 * fragment's isScrolling flag so that the adapter's setMessages replaces the list. It then
 * requests with 0 where the scroll listener passes the last message's id.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.notice.GameCircleTopicMessageFragment;
import com.rennonix.ga.service.gamecircle.IGameCircleEvent;

public class TopicNewMessageListener implements IGameCircleEvent.IGameCircleNewMessage {
    public TopicNewMessageListener(GameCircleTopicMessageFragment fragment) {
        this.fragment = fragment;
    }

    final GameCircleTopicMessageFragment fragment;

    @Override
    public void onNewMessage(int i) {
        GameCircleTopicMessageFragment.setScrolling(fragment, true);
        GameCircleTopicMessageFragment.loadMessages(fragment, 0, GameCircleTopicMessageFragment.getPageSize());
    }
}
