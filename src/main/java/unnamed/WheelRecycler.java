/*
 * Caches item views that were removed from a WheelView's layout and hands them back for reuse.
 * recycleItems walks the layout's children alongside their item indexes and passes each child the
 * filter reports invisible to cacheView. On a non-cyclic wheel, views whose index lies outside the
 * adapter range go to recycledViews; every other view goes to currentItemViews. Both lists are
 * created on first use, and the obtain methods take views from the front, returning null when a
 * list is empty.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.rennonix.ga.client.widget.wheel.WheelView;

import java.util.LinkedList;
import java.util.List;

public class WheelRecycler {
	private WheelView wheel;
	private List<View> recycledViews;
	private List<View> currentItemViews;
	
	public WheelRecycler(WheelView wheel) {
		this.wheel = wheel;
	}
	
	public int recycleItems(LinearLayout layout, int oldFirsItemIndex, WheelItemFilter filter) {
		int index = oldFirsItemIndex;
		// i advances only when a child is kept, because removeViewAt shifts the next child into
		// slot i; index advances every time. For example, with first index 5, children 5, 6 and 7,
		// and 5 and 6 invisible: both are removed at slot 0, the first index becomes 7, and 7 is
		// returned.
		for (int i = 0; i < layout.getChildCount();) {
			if (!filter.isItemVisible(index)) {
				cacheView(layout.getChildAt(i), index);
				layout.removeViewAt(i);
				if (i == 0) { // first item
					oldFirsItemIndex ++;
				}
			} else i ++;
			index ++;
		}
		return oldFirsItemIndex;
	}

	public View obtainItemView() {
		return pollView(currentItemViews);
	}
	
	public View obtainRecycledView() {
		return pollView(recycledViews);
	}
	
	public void clearCaches() {
		if (currentItemViews != null) {
			currentItemViews.clear();
		}
		if (recycledViews != null) {
			recycledViews.clear();
		}
	}
	
	private List<View> appendToList(View cache, List<View> caches) {
		if (caches == null) {
			caches = new LinkedList<View>();
		}
		caches.add(cache);
		return caches;
	}
	
	private void cacheView(View view, int itemIndex) {
		int count = wheel.getAdapter().getItemCount();
		if (itemIndex < 0 || itemIndex >= count) {
			// On a cyclic wheel, even out-of-range indexes go to currentItemViews, so
			// recycledViews only grows for non-cyclic wheels.
			if (!wheel.isCyclic()) {			
				recycledViews = appendToList(view, recycledViews);
			} else {
				while (itemIndex < 0) {
					itemIndex += count;
				}
				itemIndex %= count;
				currentItemViews = appendToList(view, currentItemViews);
			}
		} else {
			currentItemViews = appendToList(view, currentItemViews);
		}
	}

	/**
	 * Polls from the front, so views are reused in the order they were cached.
	 */
	private View pollView(List<View> views) {
		View view = null;
		if (views != null && views.size() > 0) {
			view = views.get(0);
			views.remove(0);
		}
		return view;
	}
}
