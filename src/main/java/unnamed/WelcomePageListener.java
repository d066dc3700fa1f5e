package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.rennonix.ga.client.FgmWelcome;

/**
 * Keeps the welcome indicator on the selected page.
 */
public class WelcomePageListener implements ViewPager.OnPageChangeListener {

    final FgmWelcome fragment;

    public WelcomePageListener(FgmWelcome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Pages without an indicator button leave the last checked one as it is.
        if (position < fragment.tabRadioGroup.getChildCount()) {
            ((RadioButton) fragment.tabRadioGroup.getChildAt(position)).setChecked(true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
