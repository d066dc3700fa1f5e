package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that, while square is on, takes its measured width as its height too.
 */
public class SquarableImageView extends ImageView {

    private boolean square;

    public SquarableImageView(Context context) {
        super(context);
    }

    public SquarableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect on the next layout pass.
     */
    public void setSquare(boolean square) {
        if (this.square != square) {
            this.square = square;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (square) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width);
        }
    }
}
