package unnamed;

import android.support.v4.view.ViewPager;

import com.rennonix.ga.client.message.MessageMainFragment;

public class MessageMainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MessageMainFragment fragment;

    public MessageMainPageChangeListener(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The keyboard is hidden before the tab change is dispatched, so it does not stay open
        // over the new page.
        UiHelper.hideKeyboard(fragment.getActivity(), fragment.getView());
        MessageMainFragment.dispatchSelectTab(fragment, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
