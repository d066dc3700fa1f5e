/*
 * Supplies banner image pages to the fragment's pager and makes a list of two or more banners
 * loop. The page count is doubled and each page position maps to banner position % realCount.
 * After every update, finishUpdate moves the pager without animation off the first or last page to
 * the matching middle page, so swiping never meets an end. Pages are plain image views that are
 * rebuilt on each data change, because getItemPosition reports every page as gone.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennonix.ga.client.gamecircles.ActivityBannerFragment;
import com.rennonix.ga.client.widget.base.AdjustableImageView;
import com.rennonix.ga.model.gamecircle.ActivityBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * The adapter's own list; setBanners replaces its contents rather than the list itself, and a
     * null input leaves it empty.
     */
    private List<ActivityBannerInfo> banners = new ArrayList<>();
    /**
     * The number of banners actually held; it is the modulus for mapping a page position to a
     * banner.
     */
    private int realCount;
    /**
     * The page count the pager sees: equal to realCount for zero or one banner, and twice
     * realCount otherwise.
     */
    private int virtualCount;
    final ActivityBannerFragment fragment;

    public BannerPagerAdapter(ActivityBannerFragment fragment) {
        this.fragment = fragment;
    }

    public void setBanners(List<ActivityBannerInfo> newBanners) {
        banners.clear();
        if (newBanners != null) {
            banners.addAll(newBanners);
        }
        realCount = banners.size();
        // more than one banner: double the pages so the pager can wrap around
        if (realCount <= 1) {
            virtualCount = realCount;
        } else {
            // Example: 3 banners give 6 pages, and positions 0..5 map to banners 0, 1, 2, 0, 1, 2.
            virtualCount = 2 * realCount;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return virtualCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so new banners
        // replace the old images.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AdjustableImageView imageView = new AdjustableImageView(container.getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Only reached when getCount is above zero, so realCount is at least 1 here. Example: page
        // 4 of 6 with 3 banners shows banner 1.
        int index = position % realCount;
        final ActivityBannerInfo info = banners.get(index);
        ManagerProxy.getManager(ImageLoader2.class).loadImage(container.getContext(), info.coverUrl, imageView, R.drawable.discovery_banner_default, null);

        imageView.setOnClickListener(new BannerClickListener(this, container, info));

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        // The view is both added to the container and returned as the page key, which
        // isViewFromObject compares by identity.
        container.addView(imageView, params);
        return imageView;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // jump back into the middle when the first or last page is reached
        if (realCount > 1) {
            int currentItem = ActivityBannerFragment.getViewPager(fragment).getCurrentItem();
            // Example with 3 banners: reaching page 0 jumps to page 3, and reaching page 5 jumps
            // to page 2. Each pair shows the same banner, so the jump is not visible.
            if (currentItem == 0) {
                ActivityBannerFragment.getViewPager(fragment).setCurrentItem(realCount, false);
            } else if (currentItem == virtualCount - 1) {
                ActivityBannerFragment.getViewPager(fragment).setCurrentItem(realCount - 1, false);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added and returned as this page's key.
        container.removeView((View)object);
    }
}
