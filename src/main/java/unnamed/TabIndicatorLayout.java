/*
 * Tab strip container that lays out the tab views of its TabLayout and draws a selection bar along
 * its bottom edge. The bar spans indicatorLeft to indicatorRight. Those bounds come either from
 * setScrollPosition, which blends the selected tab towards its right neighbour by the scroll
 * offset, or from animateIndicatorTo, whose animator moves them towards a target tab. onLayout
 * recomputes the bounds, or restarts a running animation for its remaining time, because tab
 * positions can move. Outside the constructor, setIndicatorBounds is the only place the bounds
 * change, and it invalidates the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.LinearLayout;

public class TabIndicatorLayout extends LinearLayout {
    /**
     * Current or most recent animator; setScrollPosition and onLayout check whether it is running.
     */
    private AnimatorWrapper indicatorAnimator;
    /**
     * Duration given to the last started animation, used to work out the remaining time when
     * onLayout restarts it.
     */
    private int indicatorAnimatorDuration;
    private int indicatorHeight;
    /**
     * A value of -1 means there is no bar; draw skips it unless left is at least 0 and right is
     * greater than left.
     */
    private int indicatorLeft;
    private final Paint indicatorPaint;
    private int indicatorRight;
    /**
     * Share of the way to the next tab; 0 means the bar sits exactly on selectedPosition.
     */
    float positionOffset;
    /**
     * Starts at -1, so getChildAt returns null and no bar is placed until a position is set.
     */
    int selectedPosition;
    final TabLayout tabLayout;

    public TabIndicatorLayout(TabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        this.selectedPosition = -1;
        this.indicatorLeft = -1;
        this.indicatorRight = -1;
        // ViewGroups skip their own drawing by default; this lets draw paint the bar.
        setWillNotDraw(false);
        this.indicatorPaint = new Paint();
    }

    public void setIndicatorColor(int color) {
        // Equal values are skipped to avoid needless redraws.
        if (this.indicatorPaint.getColor() != color) {
            this.indicatorPaint.setColor(color);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void setIndicatorHeight(int height) {
        if (this.indicatorHeight != height) {
            this.indicatorHeight = height;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * True when any tab has a width of 0 or less, meaning it has not been laid out; an empty strip
     * gives false.
     */
    public boolean hasUnmeasuredChild() {
        boolean childHasZeroWidth = false;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i).getWidth() <= 0) {
                childHasZeroWidth = true;
                break;
            }
        }
        return childHasZeroWidth;
    }

    public void setScrollPosition(int position, float positionOffset) {
        // A direct scroll position takes over from an animation in progress, which is cancelled
        // first.
        if (this.indicatorAnimator != null && this.indicatorAnimator.isRunning()) {
            this.indicatorAnimator.cancel();
        }
        this.selectedPosition = position;
        this.positionOffset = positionOffset;
        updateIndicatorPosition();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only when all three conditions hold are the tabs made equal width; otherwise the first
        // measure stands.
        if (MeasureSpec.getMode(widthMeasureSpec) == 1073741824 && TabLayout.j(this.tabLayout) == 1 && TabLayout.m(this.tabLayout) == 1) {
            int childCount = getChildCount();
            int largestTabWidth = 0;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // Tabs that are not VISIBLE are left out of the widest-tab search.
                if (child.getVisibility() == View.VISIBLE) {
                    largestTabWidth = Math.max(largestTabWidth, child.getMeasuredWidth());
                }
            }
            if (largestTabWidth > 0) {
                boolean remeasure = false;
                int gutter = TabLayout.b(this.tabLayout, 16);
                // Example: 3 tabs with a widest width of 100 fit a measured width of 400 when
                // TabLayout.b returns at most 50, since 300 <= 400 - 2*50; each tab is then fixed
                // at 100 with weight 0.
                if (largestTabWidth * childCount <= getMeasuredWidth() - (gutter * 2)) {
                    for (int i2 = 0; i2 < childCount; i2++) {
                        LayoutParams lp = (LayoutParams) getChildAt(i2).getLayoutParams();
                        // Only tabs whose params actually differ trigger a remeasure.
                        if (lp.width != largestTabWidth || lp.weight != 0.0f) {
                            lp.width = largestTabWidth;
                            lp.weight = 0.0f;
                            remeasure = true;
                        }
                    }
                } else {
                    // When the tabs do not fit, the owner is updated through TabLayout.c and
                    // TabLayout.a, and the strip is always measured again.
                    TabLayout.c(this.tabLayout, 0);
                    TabLayout.a(this.tabLayout, false);
                    remeasure = true;
                }
                if (remeasure) {
                    // The second measure makes the changed params take effect in the measured
                    // sizes.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (this.indicatorAnimator == null || !this.indicatorAnimator.isRunning()) {
            updateIndicatorPosition();
            return;
        }
        // Restart the running animation for the remaining part of its duration
        this.indicatorAnimator.cancel();
        long duration = this.indicatorAnimatorDuration;
        // Example: a 300 ms animation whose getFraction is 0.4 restarts with round(300 * 0.6) =
        // 180 ms. The target equals selectedPosition, so the restart begins from the current
        // bounds.
        animateIndicatorTo(this.selectedPosition, Math.round(((float) duration) * (1.0f - this.indicatorAnimator.getFraction())));
    }

    private void updateIndicatorPosition() {
        int left;
        int right;
        View selectedTitle = getChildAt(this.selectedPosition);
        // A missing or unlaid tab gives bounds of -1, which hides the bar in draw.
        if (selectedTitle == null || selectedTitle.getWidth() <= 0) {
            right = -1;
            left = -1;
        } else {
            left = selectedTitle.getLeft();
            right = selectedTitle.getRight();
            // Each edge moves linearly towards the next tab; for example, left 0, next left 100
            // and offset 0.25 give 0.25*100 + 0.75*0 = 25. The last tab has no neighbour, so its
            // offset is ignored.
            if (this.positionOffset > 0.0f && this.selectedPosition < getChildCount() - 1) {
                View nextTitle = getChildAt(this.selectedPosition + 1);
                left = (int) ((this.positionOffset * ((float) nextTitle.getLeft())) + ((1.0f - this.positionOffset) * ((float) left)));
                right = (int) ((this.positionOffset * ((float) nextTitle.getRight())) + ((1.0f - this.positionOffset) * ((float) right)));
            }
        }
        setIndicatorBounds(left, right);
    }

    final void setIndicatorBounds(int left, int right) {
        // Only a real change invalidates, so repeated layout passes with the same bounds cause no
        // redraw.
        if (left != this.indicatorLeft || right != this.indicatorRight) {
            this.indicatorLeft = left;
            this.indicatorRight = right;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void animateIndicatorTo(int newPosition, int duration) {
        boolean isRtl;
        if (ViewCompat.getLayoutDirection(this) == 1) {
            isRtl = true;
        } else {
            isRtl = false;
        }
        // newPosition must be a valid child index, since a null child would fail on getLeft.
        View targetView = getChildAt(newPosition);
        int targetLeft = targetView.getLeft();
        int targetRight = targetView.getRight();
        int startRight;
        int startLeft;
        // A move to a neighbouring tab starts from the current bar. A longer jump starts from a
        // zero-width bar placed TabLayout.b(24) past the target on the side it comes from; for
        // example, a left move in left-to-right layout to a target at 200..300 with offset 24
        // starts at 324..324.
        if (Math.abs(newPosition - this.selectedPosition) <= 1) {
            startLeft = this.indicatorLeft;
            startRight = this.indicatorRight;
        } else {
            int offset = TabLayout.b(this.tabLayout, 24);
            if (newPosition < this.selectedPosition) {
                if (isRtl) {
                    startLeft = targetLeft - offset;
                    startRight = startLeft;
                } else {
                    startLeft = targetRight + offset;
                    startRight = startLeft;
                }
            } else if (isRtl) {
                startLeft = targetRight + offset;
                startRight = startLeft;
            } else {
                startLeft = targetLeft - offset;
                startRight = startLeft;
            }
        }
        // No animator is created when the bar already sits on the target.
        if (startLeft != targetLeft || startRight != targetRight) {
            AnimatorWrapper animator = TabLayout.a(this.tabLayout, ElevationCompat.getImplInstance());
            animator.setInterpolator(AnimationInterpolators.STANDARD_INTERPOLATOR);
            animator.setDuration(duration);
            animator.setScale(0.0f, 1.0f);
            // The update listener gets the start and target of both edges; the end listener gets
            // newPosition.
            animator.setUpdateListener(new AnimationPositionListener(this, startLeft, targetLeft, startRight, targetRight));
            animator.setListener(new ScaleResetListener(this, newPosition));
            animator.start();
            // Kept so that later scrolls and layouts can cancel or restart it.
            this.indicatorAnimator = animator;
            this.indicatorAnimatorDuration = duration;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The bar fills the bottom indicatorHeight pixels; it is skipped while the bounds are -1
        // or empty.
        if (this.indicatorLeft >= 0 && this.indicatorRight > this.indicatorLeft) {
            canvas.drawRect((float) this.indicatorLeft, (float) (getHeight() - this.indicatorHeight), (float) this.indicatorRight, (float) getHeight(), this.indicatorPaint);
        }
    }
}
