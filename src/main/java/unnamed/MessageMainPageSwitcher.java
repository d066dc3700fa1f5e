package unnamed;

import com.rennonix.ga.client.message.MessageMainFragment;

public class MessageMainPageSwitcher implements PageSwitcher {
    final MessageMainFragment fragment;

    public MessageMainPageSwitcher(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void selectPage(int index) {
        // Jumps straight to index without a smooth scroll animation.
        MessageMainFragment.getViewPager(fragment).setCurrentItem(index, false);
    }
}
