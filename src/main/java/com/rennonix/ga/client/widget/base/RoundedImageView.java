package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Image view drawn inside a rounded rectangle, or an oval when oval is set, with an optional border
 * along the same outline. Radius and border width are in pixels. With radius 0, no oval and no
 * border it draws like a plain image view.
 */
public class RoundedImageView extends SquarableImageView {

    private float cornerRadius;
    private float borderWidth;
    private int borderColor = Color.WHITE;
    private boolean oval;
    private boolean unrounded;

    private final RectF bounds = new RectF();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context) {
        super(context);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        maskPaint.setColor(Color.BLACK);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    /**
     * Shows the resource as a plain image view would, without outline or border. The next image
     * set in any other way is rounded again.
     */
    public void setImageResourceUnRound(int resId) {
        super.setImageResource(resId);
        unrounded = true;
    }

    @Override
    public void setImageResource(int resId) {
        unrounded = false;
        super.setImageResource(resId);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        unrounded = false;
        super.setImageDrawable(drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (unrounded || (!oval && cornerRadius <= 0 && borderWidth <= 0)) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        // The image is drawn into its own layer, then everything outside the outline is cut away.
        int saveCount = canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        drawOutline(canvas, bounds, maskPaint);
        canvas.restoreToCount(saveCount);

        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // The stroke is centred on its path, so the path is inset by half the width.
            float half = borderWidth / 2;
            bounds.inset(half, half);
            drawOutline(canvas, bounds, borderPaint);
        }
    }

    private void drawOutline(Canvas canvas, RectF rect, Paint paint) {
        if (oval) {
            canvas.drawOval(rect, paint);
        } else {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
    }
}
