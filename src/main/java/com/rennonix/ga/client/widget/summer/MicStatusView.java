/*
 * Draws a filled shape in one colour: the part of a size-by-size circle that lies at or below
 * rectOffset from the top. Size and offset come from layout attributes, and setMicStatusBgColor
 * changes the colour and redraws. onDraw builds a circle bitmap and a rectangle bitmap in the
 * current colour. It then composites them with SRC_IN in an offscreen layer, so only their overlap
 * is drawn.
 */
package com.rennonix.ga.client.widget.summer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.rennonix.ga.R;

public class MicStatusView extends View {

    private static final PorterDuff.Mode srcInMode = PorterDuff.Mode.SRC_IN;
    /**
     * ARGB value used for both bitmaps, so its alpha also applies to the drawn shape.
     */
    private int micStatusBgColor = 0xFFFF4444;
    private int size;
    private int rectOffset;
    private Bitmap circleBitmap;
    private Bitmap rectBitmap;

    private PorterDuffXfermode xfermode;
    Paint paint;

    public MicStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MicStatusView,
                defStyle, 0);

        // A size of 0, the default when the attribute is missing, makes onDraw draw nothing.
        size = a.getDimensionPixelOffset(0, 0);
        rectOffset = a.getDimensionPixelOffset(1, 0);

        a.recycle();
        xfermode = new PorterDuffXfermode(srcInMode);
        paint = new Paint();
    }

    public MicStatusView(Context context) {
        this(context, null);
    }

    public void setMicStatusBgColor(int micStatusBgColor) {
        this.micStatusBgColor = micStatusBgColor;
        invalidate();
    }

    private Bitmap createCircleBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(micStatusBgColor);
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        return bitmap;
    }

    private Bitmap createRectBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(micStatusBgColor);
        canvas.drawRect(0, rectOffset, width, height, paint);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (size <= 0) {
            return;
        }
        // Both bitmaps are rebuilt on every draw from the current colour, which is why a colour
        // change only needs invalidate.
        rectBitmap = createRectBitmap(size, size);
        circleBitmap = createCircleBitmap(size, size);

        paint.setFilterBitmap(false);
        paint.setStyle(Paint.Style.FILL);

        // The offscreen layer makes SRC_IN act only against the circle drawn into it, not against
        // what is already on the view's canvas; restoreToCount composites the layer back.
        int sc = canvas.saveLayer(0, 0, size, size, null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.drawBitmap(circleBitmap, 0, 0, paint);

        // SRC_IN keeps the rectangle's pixels only where the circle has coverage. With size 40 and
        // rectOffset 10, the result is the circle without its top 10 px band. An offset of size or
        // more leaves nothing.
        paint.setXfermode(xfermode);

        canvas.drawBitmap(rectBitmap, 0, 0, paint);

        // Clearing the mode makes later draws with the shared paint use normal blending.
        paint.setXfermode(null);

        canvas.restoreToCount(sc);
    }
}
