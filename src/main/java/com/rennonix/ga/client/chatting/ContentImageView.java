/*
 * Shows a bitmap clipped to a nine-patch mask at a fixed size. The two-argument constructor
 * decodes the mask from the maskImageId attribute, and setImageWidth and setImageHeight set the
 * output size. setImageBitmap then draws the stretched mask, scales the incoming bitmap to cover
 * the size, centres it and draws it with SRC_IN so only pixels over the mask's opaque area remain.
 * onMeasure reports the fixed size once a width has been set.
 */
package com.rennonix.ga.client.chatting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.rennonix.ga.R;

public class ContentImageView extends ImageView {

    Paint maskPaint;
    Canvas maskCanvas;
    Bitmap maskedBitmap;
    Bitmap decodedBitmap;

    Rect drawRect;
    NinePatch ninePatch;
    TypedArray styledAttributes;

    /**
     * Zero when the maskImageId attribute is absent.
     */
    int resourceId = 0;

    public ContentImageView(Context context) {
        super(context);
        setupScaleType();
    }

    public ContentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScaleType();
        styledAttributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.ContentImageView, 0, 0);
        resourceId = styledAttributes.getResourceId(R.styleable.ContentImageView_maskImageId, 0);
        // The mask is decoded once per view and reused by every later setImageBitmap call; the
        // other two constructors never set it.
        decodedBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        styledAttributes.recycle();
    }

    public ContentImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupScaleType();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // With a null bitmap or no mask the method returns without calling super, so the view
        // keeps whatever it showed before.
        if(bm != null && decodedBitmap != null) {
            // imageWidth and imageHeight must already be positive; Bitmap.createBitmap rejects a
            // zero width or height.
            maskedBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskedBitmap);

            maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // SRC_IN keeps the drawn bitmap only where the mask already on the canvas has alpha,
            // and scales it by that alpha.
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            // The nine-patch chunk stretches the mask to the whole target rectangle, keeping its
            // corners unscaled.
            ninePatch = new NinePatch(decodedBitmap, decodedBitmap.getNinePatchChunk(), null);
            drawRect = new Rect(0, 0, imageWidth, imageHeight);
            ninePatch.draw(maskCanvas, drawRect, null);

            if(bm.getWidth() != imageWidth) {
                // The width becomes imageWidth and the height follows the bitmap's aspect ratio.
                // For example, a 50x100 bitmap with a width of 200 becomes 200x400.
                bm = Bitmap.createScaledBitmap(bm, imageWidth, Math.max(1, imageWidth * bm.getHeight() / bm.getWidth()), true);
            }

            // A height still short of imageHeight is scaled up to it, so the bitmap covers the
            // target size on both axes.
            if(bm.getHeight() < imageHeight) {
                bm = Bitmap.createScaledBitmap(bm, Math.max(1, imageHeight * bm.getWidth() / bm.getHeight()), imageHeight, true);
            }

            // After both scalings the bitmap keeps its aspect ratio, so it is centred in the
            // target size and its overflow is cropped.
            float left = (imageWidth - bm.getWidth()) / 2;
            // With a 200x200 target and a 200x400 bitmap, top is -100, so bitmap rows 100 to 299
            // fall inside the canvas; the division is on ints, so an overflow of 101 gives -50.
            float top = (imageHeight - bm.getHeight()) / 2;

            maskCanvas.drawBitmap(bm, left, top, maskPaint);
            super.setImageBitmap(maskedBitmap);
            maskPaint.setXfermode(null);
        }
    }

    private void setupScaleType() {
        // CENTER_INSIDE applies only until a fixed width is set; onMeasure then switches to
        // CENTER_CROP.
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    private int imageWidth;

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    private int imageHeight;

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero width means no fixed size was set, so normal measuring runs; otherwise the
        // measure specs are ignored and the fixed size is reported.
        if(imageWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setScaleType(ScaleType.CENTER_CROP);
            setMeasuredDimension(imageWidth, imageHeight);
        }
    }
}
