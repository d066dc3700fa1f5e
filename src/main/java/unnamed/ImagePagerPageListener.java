package unnamed;

import android.support.v4.view.ViewPager;

import com.rennonix.ga.client.picture.ImagePagerActivity;

public class ImagePagerPageListener implements ViewPager.OnPageChangeListener {

    final ImagePagerActivity activity;

    public ImagePagerPageListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Stores the new page as the current position, then refreshes the check box and title for
        // that page.
        activity.currentPosition = arg0;
        activity.initCheckBox();
        activity.setTitleText();
    }
}
