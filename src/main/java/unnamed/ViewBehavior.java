/*
 * CoordinatorLayout behavior that sizes a child whose layout height is match_parent or
 * wrap_content from the parent height and an anchor. Subclasses pick the anchor from the views
 * that parent.d returns for the child. onMeasureChild returns false, leaving the default
 * measuring, when the height is fixed, the list is empty, or the anchor is null or not laid out
 * yet.
 */
package unnamed;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public abstract class ViewBehavior extends ViewBehavior2<View> {

	public ViewBehavior() {}

	public ViewBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean onMeasureChild(CoordinatorLayout parent, View child,
			int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
		final int childHeightSpec;
		final int childLpHeight = child.getLayoutParams().height;
		if (childLpHeight == CoordinatorLayout.LayoutParams.MATCH_PARENT
				|| childLpHeight == CoordinatorLayout.LayoutParams.WRAP_CONTENT) {
			final List<View> dependencies = parent.d(child);
			if (!dependencies.isEmpty()) {

				final View anchor = findAnchor(dependencies);
				if(anchor != null && ViewCompat.isLaidOut(anchor)){
					// Copies the anchor's fitsSystemWindows flag to the child, so both respond to
					// window insets the same way.
					if (ViewCompat.getFitsSystemWindows(anchor)) {

						ViewCompat.setFitsSystemWindows(child, true);
					}

					int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
					// A size of zero is replaced by the parent's current height, so the height
					// math below has a real value.
					if (availableHeight == 0) {
						// If the measure spec doesn't specify a size, use the current height
						availableHeight = parent.getHeight();
					}

					// With the default getChildHeight the anchor terms cancel: 1920 - 200 + 200 =
					// 1920. A subclass returning 120 instead gives 1920 - 200 + 120 = 1840.
					final int height = availableHeight - anchor.getMeasuredHeight() + getChildHeight(anchor);
					final int heightMode;
					// match_parent forces the exact height, while wrap_content only caps the child
					// at that height.
					if (childLpHeight == CoordinatorLayout.LayoutParams.MATCH_PARENT) {
						heightMode = View.MeasureSpec.EXACTLY;
					} else {
						heightMode = View.MeasureSpec.AT_MOST;
					}
					childHeightSpec = View.MeasureSpec.makeMeasureSpec(height, heightMode);

					parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, childHeightSpec, heightUsed);
					// Returning true tells CoordinatorLayout the child is measured, so it skips
					// its own measuring of this child.
					return true;
				}
			}
		}

		return false;
	}



	/**
	 * The default returns the anchor's full measured height, which cancels the subtraction in
	 * onMeasureChild; subclasses override it to change the child's height.
	 */
	public int getChildHeight(View child){
		return child.getMeasuredHeight();
	}

	public abstract View findAnchor(List<View> dependencies);

}
