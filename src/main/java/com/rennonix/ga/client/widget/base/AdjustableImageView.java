/*
 * ImageView that, when adjustViewBounds is on, sizes itself to the drawable's aspect ratio from
 * whichever dimension is given exactly. The setter records the flag because onMeasure reads that
 * copy. When only one measure spec is EXACTLY, the other side is derived from the drawable's
 * intrinsic ratio; if some ancestor delays child pressed state the derived side is used unclamped,
 * otherwise it is capped by its spec size. Every other case falls back to ImageView's own
 * measuring.
 */
package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

public class AdjustableImageView extends ImageView {

    /**
     * Copy of the adjustViewBounds flag, kept by setAdjustViewBounds.
     */
    boolean adjustBounds;

    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        adjustBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (!adjustBounds) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Drawables with no intrinsic size (reported as -1) or a zero size give no ratio, so
        // ImageView measures normally; this also keeps the divisions below from dividing by zero.
        int dWidth = d.getIntrinsicWidth();
        int dHeight = d.getIntrinsicHeight();
        if (dWidth <= 0 || dHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

        //只有高度使用了精确值且宽度采用的是非精确值才使用固定的高度，反之使用宽度
        if (heightSpecMode == MeasureSpec.EXACTLY && widthSpecMode != MeasureSpec.EXACTLY) {
            // Example: exact height 300 with a 200x100 drawable gives w = 300 * 200 / 100 = 600;
            // integer division truncates any fraction.
            int w = heightSpecSize * dWidth / dHeight;
            if (hasPressDelayAncestor()) {
                setMeasuredDimension(w, heightSpecSize);
            } else {
                // Width is capped by the spec size, so w = 600 against a width spec of 400
                // measures 400x300.
                setMeasuredDimension(Math.min(w, widthSpecSize),
                        Math.min(heightSpecSize, heightSpecSize));
            }
        } else if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode != MeasureSpec.EXACTLY) {
            // Example: exact width 400 with a 200x100 drawable gives h = 400 * 100 / 200 = 200.
            int h = widthSpecSize * dHeight / dWidth;
            if (hasPressDelayAncestor()) {
                setMeasuredDimension(widthSpecSize, h);
            } else {
                setMeasuredDimension(Math.min(widthSpecSize, widthSpecSize), Math.min(h, heightSpecSize));
            }
        } else {
            // Both sides exact or both non-exact: ImageView's default measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     *
     * @return 如果某个祖先 ViewGroup 延迟子视图的按下状态，返回true
     */
    private boolean hasPressDelayAncestor() {
        // Walks up the parents until the chain ends at null or at a parent that is not a
        // ViewGroup.
        for (ViewParent parent = getParent(); parent != null && parent instanceof ViewGroup; parent = parent.getParent()) {
            if (((ViewGroup) parent).shouldDelayChildPressedState()) {
                return true;
            }
        }
        return false;
    }
}
