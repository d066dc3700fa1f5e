/*
 * Supplies guide pages to a ViewPager. There is one page per image id in the activity, and each
 * page is inflated from a layout. Each new page is also stored in the activity's guideLayout and
 * guideImage fields.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennonix.ga.client.guidepage.HomePageGuidePageActivity;

public class GuidePagerAdapter extends PagerAdapter{
	
	final HomePageGuidePageActivity activity;
	
	public GuidePagerAdapter(HomePageGuidePageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each call overwrites the activity's fields. Because the pager also builds neighbouring
		// pages, these fields hold the page built last, which may not be the page on screen.
		activity.guideLayout = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(
				R.layout.home_guide_page_content, null);
		activity.guideImage = (ImageView) activity.guideLayout.findViewById(R.id.home_guide_page_img);
		activity.guideImage.setBackgroundResource(activity.guideImageIds[position]);
		container.addView(activity.guideLayout);
		return activity.guideLayout;
	}
	
	@Override
	public int getCount() {
		return activity.guideImageIds.length;
	}
	
	/**
	 * Returning POSITION_NONE makes the pager drop and rebuild every page whenever
	 * notifyDataSetChanged is called.
	 */
	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}
	
	/**
	 * Works because instantiateItem returns the page view itself as its key object.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
