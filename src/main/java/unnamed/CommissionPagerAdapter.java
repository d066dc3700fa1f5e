package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.rennonix.ga.client.commission.CommissionInfoFragment;
import com.rennonix.ga.client.commission.message.GuildChairmanServiceMessageFragment;

/**
 * Two commission pages: 0 the commission web page, 1 the messages of the chairman service account.
 */
public class CommissionPagerAdapter extends FragmentPagerAdapter {
    private SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    public CommissionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Returns the fragment built for that position, or null if getItem has not run for it.
     */
    public Fragment getFragmentAt(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = CommissionInfoFragment.newInstance();
        } else {
            fragment = GuildChairmanServiceMessageFragment.newInstance(AccountUtils.COMMISSION_ACCOUNT);
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
