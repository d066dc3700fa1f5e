/*
 * Shows an image that the user drags and pinch-zooms beneath a fixed crop frame, dimming
 * everything outside the frame, and renders the framed part to a bitmap of a requested size.
 * setDrawable stores the image, frame size and output size and marks layout as pending. The next
 * onDraw runs layoutImage, which fits the image to the view width and centres both the image and
 * the frame. Touches move or rescale cropRect, the rectangle the drawable is drawn into, and
 * lifting the finger pulls it back toward the view. getCroppedBitmap redraws the drawable at its
 * current placement and cuts out the framed region.
 */
package com.rennonix.ga.client.common.crop.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.BorderDrawable;

public class CropImageView extends View {
    private Drawable drawable;
    private float lastTouchX = 0, lastTouchY = 0;
    private float pointer1X = 0, pointer1Y = 0;
    private float pointer2X = 0, pointer2Y = 0;
    private final int STATE_NONE = 1;
    private final int STATE_POINTER_DOWN = 2;
    private final int STATE_ZOOM = 3;
    /**
     * Starts at 1, which is STATE_NONE.
     */
    private int touchState = 1;
    private final int defaultWidth=300;
    private final int defaultHeight = 300;
    /**
     * These hold the crop frame size, not the image size; setDrawable replaces the 300 defaults.
     */
    private int imageWidth = defaultWidth;
    private int imageHeight = defaultHeight;
    private int outputWidth;
    private int outputHeight;
    /**
     * Drawable width divided by height; stays 0 until the first layout.
     */
    private float aspectRatio = 0;
    /**
     * Zoom limits compare the zoomed width with the width the image had at layout.
     */
    private final float maxScale = 5.0f;
    private final float minScale = 0.333333f;

    private BorderDrawable shadeDrawable;
    private Context context;
    /**
     * imageRect is the fitted placement at layout, cropRect is where the image is drawn now, and
     * boundsRect is the crop frame.
     */
    private Rect imageRect = new Rect();
    private Rect cropRect = new Rect();
    private Rect boundsRect = new Rect();
    private boolean needsLayout = true;
    
    // ===========================================================
    // Constructors
    // ===========================================================
    public CropImageView(Context context) {
        super(context);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    @TargetApi(11)
    private void init(Context context){
        this.context = context;
        
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // A software layer is used so that the DIFFERENCE clip in onDraw takes effect;
                // hardware-accelerated canvases on older platform versions do not support that
                // region op.
                this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        shadeDrawable = new BorderDrawable(context);
    }
    
    public void setDrawable(Drawable drawable,int imageWidth,int imageHeight,int outputWidth,int outputHeight){
        this.drawable = drawable;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        needsLayout = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The first multi-pointer event records both fingers and enters POINTER_DOWN, and the next
        // one enters ZOOM. Zooming therefore starts from a recorded baseline. When only one
        // pointer remains, lastTouch is reset to its position so the drag continues without a
        // jump.
        if (event.getPointerCount() > 1) {
            if (touchState == STATE_NONE) {
                touchState = STATE_POINTER_DOWN;
                // 记录down时的坐标
                pointer1X = event.getX(0);
                pointer1Y = event.getY(0);
                pointer2X = event.getX(1);
                pointer2Y = event.getY(1);
            } else if (touchState == STATE_POINTER_DOWN) {
                touchState = STATE_ZOOM;
            }
        } else {
            if (touchState == STATE_POINTER_DOWN|| touchState == STATE_ZOOM) {
                pointer1X = 0;
                pointer1Y = 0;
                pointer2X = 0;
                pointer2Y = 0;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
            }
            touchState = STATE_NONE;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastTouchX = event.getX();
            lastTouchY = event.getY();
            break;
        case MotionEvent.ACTION_UP: {
            // On release, the image is pulled back if it has left the view.
            clampCropRect();
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            if (touchState == STATE_ZOOM) {
                float newPointer1X = event.getX(0);
                float newPointer1Y = event.getY(0);
                float newPointer2X = event.getX(1);
                float newPointer2Y = event.getY(1);
                float oldSpanY = Math.abs(pointer2Y - pointer1Y);
                float oldSpanX = Math.abs(pointer2X - pointer1X);
                float newSpanY = Math.abs(newPointer2Y - newPointer1Y);
                float newSpanX = Math.abs(newPointer2X - newPointer1X);
                float scale;
                // Scale follows the axis whose finger spread changed more. For example, old spans
                // of X 200 and Y 50 with new spans of X 260 and Y 55 use X, giving 1.3. A 600-wide
                // rect then becomes 780 wide, and its height follows aspectRatio. A zero old span
                // gives an infinite or NaN ratio, which the limit check below rejects.
                boolean isUseSpanY = Math.abs(newSpanY - oldSpanY) > Math.abs(newSpanX - oldSpanX);
                scale = isUseSpanY ? newSpanY/oldSpanY : newSpanX/oldSpanX;
                int oldCenterX = cropRect.centerX();
                int oldCenterY = cropRect.centerY();
                int newWidth = (int)(cropRect.width()*scale);
                int newHeight = (int) (newWidth/aspectRatio);
                float imageScale = (float)newWidth/imageRect.width();
                // A rejected step keeps the old pointers, so the next move is measured from the
                // last accepted spread.
                if(imageScale>=maxScale || imageScale<=minScale)return false;
                // Resizes around the old centre; halving odd sizes can lose a pixel.
                cropRect.set(oldCenterX-newWidth/2,oldCenterY-newHeight/2,oldCenterX+newWidth/2, oldCenterY+newHeight/2);
                invalidate();
                // 将当前坐标设为下一次的初始值
                pointer1X = newPointer1X;
                pointer1Y = newPointer1Y;
                pointer2X = newPointer2X;
                pointer2Y = newPointer2Y;
            } else if (touchState == STATE_NONE) {
                // Deltas are truncated to whole pixels while lastTouch takes the exact position,
                // so sub-pixel movement in each event is dropped.
                int deltaX = (int) (event.getX() - lastTouchX);
                int deltaY = (int) (event.getY() - lastTouchY);
                lastTouchX = event.getX();
                lastTouchY = event.getY();

                if (deltaX != 0 || deltaY != 0) {
                    cropRect.offset(deltaX, deltaY);
                    invalidate();
                }
            }
            break;
        }
        default:
            break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skipping zero intrinsic sizes also keeps layoutImage from dividing by zero.
        if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            return;
        }
        
        layoutImage();

        drawable.draw(canvas);
        canvas.save();
        // Everything outside the frame is covered with translucent black, and the border drawable
        // is painted over the frame.
        canvas.clipRect(boundsRect, Region.Op.DIFFERENCE);
        canvas.drawColor(Color.parseColor("#a0000000"));
        canvas.restore();
        shadeDrawable.draw(canvas);
    }

    protected void layoutImage() {
        if (needsLayout) {
            float intrinsicWidth = drawable.getIntrinsicWidth();
            float intrinsicHeight = drawable.getIntrinsicHeight();
            aspectRatio = intrinsicWidth / intrinsicHeight;
            float density = context.getResources().getDisplayMetrics().density;
            // Width is the intrinsic width scaled by display density, capped at the view width.
            // For example, 800 at density 2 gives 1600, capped to 1080. A 4:3 image then gets
            // height 810 and is centred.
            int width = Math.min(getWidth(), (int)(intrinsicWidth * density + 0.5f));
            int height = (int)(width / aspectRatio);
            int l = (getWidth() - width) / 2;
            int t = (getHeight() - height) / 2;
            imageRect.set(l, t, width + l, height + t);
            cropRect.set(imageRect);
            int boundsWidth = imageWidth;
            int boundsHeight = imageHeight;
            // The frame shrinks proportionally to fit the view. For example, a 1200x900 frame in a
            // 1080-wide view becomes 1080x810, and the second check then caps the height in the
            // same way.
            if(boundsWidth>getWidth()){
                boundsWidth = getWidth();
                boundsHeight = imageHeight*boundsWidth/imageWidth;
            }
            if(boundsHeight>getHeight()){
                boundsHeight = getHeight();
                boundsWidth = imageWidth*boundsHeight/imageHeight;
            }
            int bl = (getWidth() - boundsWidth) / 2;
            int bt = (getHeight() - boundsHeight) / 2;
            boundsRect.set(bl, bt, boundsWidth + bl, boundsHeight + bt);
            needsLayout = false;
        }

       
        // Bounds are reapplied on every draw so that drags and zooms become visible.
        drawable.setBounds(cropRect);
        shadeDrawable.setBounds(boundsRect);
    }

    /**
     * Keeps at least an edge of the image at the view: the right and bottom edges are not allowed
     * past 0, and left and top are not allowed beyond the view's width and height. Size is
     * unchanged.
     */
    protected void clampCropRect() {
        int l = cropRect.left;
        int t = cropRect.top;
        boolean needInvalidate = false;
        if (cropRect.left < -cropRect.width()) {
            l = -cropRect.width();
            needInvalidate = true;
        }
        if (cropRect.top < -cropRect.height()) {
            t = -cropRect.height();
            needInvalidate = true;
        }
        if (cropRect.left > getWidth()) {
            l = getWidth();
            needInvalidate = true;
        }
        if (cropRect.top > getHeight()) {
            t = getHeight();
            needInvalidate = true;
        }
        cropRect.offsetTo(l, t);
        if (needInvalidate) {
            invalidate();
        }
    }

    public Bitmap getCroppedBitmap() {
        if (drawable == null || cropRect.right <= boundsRect.left || cropRect.left >= boundsRect.right || cropRect.bottom <= boundsRect.top || cropRect.top >= boundsRect.bottom) {
            return null;
        }

        Matrix matrix = new Matrix();
        // Undoes the zoom so that output pixels match the layout scale. For example, a 2160-wide
        // cropRect over a 1080-wide imageRect gives 0.5.
        float scale = imageRect.width() / (float) cropRect.width();
        matrix.postScale(scale, scale);

        // The cut starts at whichever is further in, the frame corner or the image edge. subDelta
        // values shrink the cut by the strips of the frame the image leaves uncovered on each
        // side.
        int l = boundsRect.left;
        int t = boundsRect.top;
        int subDeltaLeft = 0;
        if (cropRect.left > boundsRect.left) {
            l = cropRect.left;
            subDeltaLeft = cropRect.left - boundsRect.left;
        }
        if (cropRect.right < boundsRect.right) {
            subDeltaLeft += (boundsRect.right - cropRect.right);
        }
        
        int subDeltaHeight = 0;
        if (cropRect.top > boundsRect.top) {
            t = cropRect.top;
            subDeltaHeight = cropRect.top - boundsRect.top;
        }
        if (cropRect.bottom < boundsRect.bottom) {
            subDeltaHeight += (boundsRect.bottom - cropRect.bottom);
        } 
        int moreThanHeight = 0; 
        int moreThanWidth = 0;
        // When the image overhangs the frame's bottom or right edge, the canvas grows by that
        // overhang, and the overhang is deducted from the shrink amount, floored at zero.
        if(cropRect.bottom>boundsRect.bottom){
            moreThanHeight = cropRect.bottom-boundsRect.bottom;
            if(moreThanHeight<subDeltaHeight){
                subDeltaHeight= subDeltaHeight- moreThanHeight;
            }else{
                subDeltaHeight = 0;
            }
        }
        if(cropRect.right>boundsRect.right){
            moreThanWidth = cropRect.right -boundsRect.right;
            if(moreThanWidth<subDeltaLeft){
                subDeltaLeft = subDeltaLeft-moreThanWidth;
            }else{
                subDeltaLeft = 0;
            }
        }
        // RGB_565 has no alpha, so areas the drawable does not cover stay black.
        Bitmap canvasImg = Bitmap.createBitmap(moreThanWidth+getWidth(), moreThanHeight+getHeight(),Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(canvasImg);
        drawable.draw(canvas);
        Bitmap outputBitmap = Bitmap.createBitmap(canvasImg, l, t, boundsRect.width()-subDeltaLeft, boundsRect.height()-subDeltaHeight, matrix, false);
        canvasImg.recycle();
        // Scaled to the requested output size without filtering, and stretched if the ratios
        // differ. The intermediate bitmaps are recycled once used.
        Bitmap scaledOutputBitmap = Bitmap.createScaledBitmap(outputBitmap, outputWidth, outputHeight, false);
        outputBitmap.recycle();
        return scaledOutputBitmap;
    }
}
