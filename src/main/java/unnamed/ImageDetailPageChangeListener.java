package unnamed;

import android.support.v4.view.ViewPager;

import com.rennonix.ga.client.picture.ImageDetailActivity;

public class ImageDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageDetailActivity activity;

    public ImageDetailPageChangeListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // The index is stored before the cursor update is requested, so the update can read the
        // new page.
        activity.currentIndex = i;
        activity.updateCursorLayout();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
