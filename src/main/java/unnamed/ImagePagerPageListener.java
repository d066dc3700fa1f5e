/*
 * Keeps the pager activity in step with the visible page. On each page selection it stores the new
 * position first and then refreshes the check box and the title.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.rennonix.ga.client.picture.ImagePagerActivity;

public class ImagePagerPageListener implements ViewPager.OnPageChangeListener {

    final ImagePagerActivity activity;

    public ImagePagerPageListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        activity.initCheckBox();
        activity.setTitleText();
    }
}
