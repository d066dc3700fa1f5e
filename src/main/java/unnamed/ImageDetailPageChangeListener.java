package unnamed;

import android.support.v4.view.ViewPager;

import com.rennonix.ga.client.picture.ImageDetailActivity;

public class ImageDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageDetailActivity activity;

    public ImageDetailPageChangeListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored before the cursor update is requested, so the update can read the
        // new page.
        activity.currentIndex = position;
        activity.updateCursorLayout();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
