package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rennonix.ga.client.contact.ContactFragment;
import com.rennonix.ga.client.message.MessageFragment;
import com.rennonix.ga.client.message.MessageMainFragment;
import com.rennonix.ga.client.user.channel.search.UserChannelSearchHomeFragment;

/**
 * ViewPager adapter for MessageMainFragment.
 * It holds a chat list tab Fragment, a "channel-search list" tab Fragment and
 * a "contact list" tab Fragment.
 *
 */
public class MessageMainPagerAdapter extends FragmentStatePagerAdapter {
    final MessageMainFragment fragment;

    public MessageMainPagerAdapter(MessageMainFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions 0, 1 and 2 give the chat list, channel search and contact tabs. Any other
        // position returns null.
        switch (position) {
            case 0:
                fragment = MessageFragment.newInstance();
                break;
            case 1:
                fragment = new UserChannelSearchHomeFragment();
                break;
            case 2:
                fragment = ContactFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem. The tab click listeners select pages 0 to 2.
        return 3;
    }
}
