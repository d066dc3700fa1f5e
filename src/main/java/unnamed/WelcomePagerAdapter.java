/*
 * Feeds the welcome ViewPager one full-screen ImageView per entry of PAGE_IMAGES, so that array
 * alone sets the page count and each picture. Pages are created on demand, added to the container
 * and removed when the pager drops them. Each page view is also its key object, so
 * isViewFromObject compares by identity.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rennonix.ga.client.FgmWelcome;

/**
 * Pages of the first-run welcome: one full-screen picture per page, one indicator button per page
 * in the fragment's radio group.
 */
public class WelcomePagerAdapter extends PagerAdapter {

    private static final int[] PAGE_IMAGES = {R.drawable.launch};

    final FgmWelcome fragment;
    final Context context;

    public WelcomePagerAdapter(FgmWelcome fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // position runs from 0 to getCount() - 1, so it stays inside PAGE_IMAGES; with one image
        // only position 0 occurs.
        page.setImageResource(PAGE_IMAGES[position]);
        container.addView(page);
        return page;
    }

    @Override
    public int getCount() {
        return PAGE_IMAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
