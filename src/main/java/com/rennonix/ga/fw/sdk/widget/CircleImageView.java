/*
 * Draws a translucent filled circle, with an optional 2-pixel border, whose radius animates
 * between half of size and half of targetSize, and paints a circle-cropped bitmap on top at a
 * fixed radius. startAnimation records a target state and invalidates the view. onDraw then
 * advances animProgress from the time between frames, redraws every 10 ms until the progress
 * reaches its end, and finally posts a CallbackRunner built from this view. In state 4 the
 * progress comes from the public progress field instead, and in the idle state -1 the circle is
 * drawn at whichever end settledState points to.
 */
package com.rennonix.ga.fw.sdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationDoneCallback;
import unnamed.CallbackRunner;

public class CircleImageView extends ImageView {
    private static final String TAG = CircleImageView.class.getSimpleName();
    private final int duration;
    private int size;
    private int radius;
    private int targetSize;
    private int center;
    /**
     * Holds the last state whose animation finished and is reset to -1 when a new animation
     * starts; the idle draw path reads it to choose the full or the base radius.
     */
    private int settledState;
    public int state;
    /**
     * Stays -1 until the first animated frame has drawn; while it is -1, onDraw resets startTime,
     * so that frame only stamps times and does not advance animProgress.
     */
    private int pendingState;
    private long lastFrameTime;
    private long startTime;
    /**
     * 0 means a radius of size/2 and 1 means a radius of targetSize/2.
     */
    private float animProgress;
    private Rect destRect;
    private Bitmap circleBitmap;
    public final Paint fillPaint;
    private final Paint strokePaint;
    private List<AnimationDoneCallback> callbacks;
    private int borderType;
    public boolean showBorder;
    /**
     * Read only in state 4, as a percentage: 50 maps to animProgress 0.5.
     */
    public int progress;

    /**
     * These static accessors let code outside the class reach the callback list and the settled
     * state.
     */
    public static List<AnimationDoneCallback> getCallbacks(CircleImageView view) {
        return view.callbacks;
    }

    public static int getSettledState(CircleImageView view) {
        return view.settledState;
    }

    public CircleImageView(Context context, int size, int outSize){
        super(context);
        this.duration = 200;
        this.lastFrameTime = 0L;
        this.startTime = 0L;
        this.animProgress = 0.0F;
        this.fillPaint = new Paint();
        this.strokePaint = new Paint();
        this.settledState = -1;
        this.state = -1;
        this.pendingState = -1;
        this.size = size;
        this.targetSize = outSize;
        this.borderType = 1;
        this.showBorder = true;
        // Fixed at half of size; it sizes the image square and is passed to toCircleBitmap, while
        // drawFrame computes its own animated radius.
        this.radius = this.size >> 1;
        this.destRect = new Rect();
        this.fillPaint.setAntiAlias(true);
        this.strokePaint.setAntiAlias(true);
        this.fillPaint.setARGB(47, 0, 0, 0);
        this.callbacks = new ArrayList();
        this.setBackgroundColor(Color.TRANSPARENT);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.center = this.getWidth() >> 1;
        long time = SystemClock.elapsedRealtime();
        if(this.pendingState == -1) {
            this.startTime = 0L;
        }

        if(this.startTime == 0L) {
            this.startTime = SystemClock.elapsedRealtime();
        } else {
            // Progress moves by the elapsed milliseconds divided by 200: a 10 ms gap adds 0.05 in
            // state 2 or subtracts it in any other animating state, so a full sweep takes about
            // 200 ms.
            float delta = (float)(time - this.lastFrameTime) * 1.0F / (float)200;
            this.animProgress += (float)(this.state == 2?1:-1) * delta;
        }

        // The clamp stops an overshoot in elapsed time from pushing the radius past either end.
        if(this.animProgress > 1.0F) {
            this.animProgress = 1.0F;
        } else if(this.animProgress < 0.0F) {
            this.animProgress = 0.0F;
        }

        // State 4 neither reschedules a redraw nor fires callbacks, so the view only redraws when
        // something else invalidates it.
        if(this.state == 4) {
            this.animProgress = this.progress*0.01f;
            this.drawFrame(canvas);
        }else if(this.state != -1) {
            this.drawFrame(canvas);
            // On finishing, the view returns to idle, settledState keeps the state that just
            // ended, and the posted runner runs after this draw on the view's message queue.
            if(this.animProgress >= 1.0F && this.state == 2 || this.animProgress <= 0.0F && this.state == 3) {
                this.settledState = this.state;
                this.startTime = 0L;
                this.state = -1;
                this.pendingState = -1;
                this.post(new CallbackRunner(this));
            } else if(this.state != -1) {
                // Setting pendingState lets the next frame compute its delta from lastFrameTime
                // instead of resetting startTime.
                this.pendingState = this.state;
            }

            this.postInvalidateDelayed(10L);
            // The time is taken after drawing, so the next delta covers the gap up to the next
            // frame.
            this.lastFrameTime = SystemClock.elapsedRealtime();
        } else {
            if(this.settledState == 2) {
                this.animProgress = 1.0F;
            } else {
                this.animProgress = 0.0F;
            }
            this.drawFrame(canvas);
        }

        // The image square is 2*radius wide and centred at half the view width on both axes.
        if(this.circleBitmap != null) {
            this.destRect.left = this.center - this.radius;
            this.destRect.top = this.center - this.radius;
            this.destRect.right = this.center + this.radius;
            this.destRect.bottom = this.center + this.radius;
            canvas.drawBitmap(this.circleBitmap, (Rect)null, this.destRect, (Paint)null);
        }

    }

    /**
     * A null callback is simply not added; clearing settledState marks the view as mid-animation.
     */
    public final void startAnimation(int state, AnimationDoneCallback callback) {
        if (callback != null) {
            this.callbacks.add(callback);
        }
        this.settledState = -1;
        this.state = state;
        this.postInvalidate();
    }

    public final void setBorderType(int type) {
        if (this.borderType != type) {
            this.borderType = type;
            this.postInvalidate();
        }
    }

    private void drawFrame(Canvas canvas) {
        this.fillPaint.setStyle(Style.FILL);
        // Example: size 40, targetSize 60 and animProgress 0.5 give 20 + 10 * 0.5 = 25.
        float radius = (float) (this.size >> 1) + (float) (this.targetSize - this.size >> 1) * this.animProgress;
        canvas.drawCircle((float) this.center, (float) this.center, radius, this.fillPaint);
        if (this.showBorder) {
            // Border type 2 strokes in opaque red; every other value strokes in opaque white.
            switch (this.borderType) {
                case 2:
                    this.strokePaint.setARGB(255, 242, 19, 19);
                    break;
                default:
                    this.strokePaint.setARGB(255, 255, 255, 255);
                    break;
            }

            this.strokePaint.setStrokeWidth(2.0F);
            this.strokePaint.setStyle(Style.STROKE);
            // The 2-pixel stroke is centred on radius - 1, so it covers radius - 2 to radius and
            // stays inside the edge of the filled circle.
            canvas.drawCircle((float) this.center, (float) this.center, radius - 1.0F, this.strokePaint);
        }

    }

    public void setImageBitmap(Bitmap bitmap) {
        if(bitmap == null) {
            this.circleBitmap = null;
        } else {
            this.circleBitmap = toCircleBitmap(bitmap, this.radius);
        }
        this.postInvalidate();
    }

    public void setImageResource(int resId) {
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(this.getResources(), resId, options);
        int ih = (int)Math.ceil((float)options.outHeight/(float)this.size);
        int iw = (int)Math.ceil((float)options.outWidth/(float)this.size);
        // Example: a 300x200 image with size 100 gives ih 3 and iw 2, so inSampleSize is 3; if
        // either ratio is 1, no sampling is requested.
        if(ih > 1 && iw > 1) {
            options.inSampleSize = ih <= iw?iw:ih;
        }

        options.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), resId, options);
        this.circleBitmap = toCircleBitmap(bmp, this.radius);
        this.postInvalidate();
    }

    /**
     * A null drawable leaves the current image as it is, while any drawable that is not a
     * BitmapDrawable clears it.
     */
    public void setImageDrawable(Drawable drawable) {
        if(drawable != null) {
            Bitmap bitmap;
            if(drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable)drawable).getBitmap();
                if(bitmap != null) {
                    this.circleBitmap = toCircleBitmap(bitmap, this.radius);
                } else {
                    this.circleBitmap = null;
                }
            } else {
                this.circleBitmap = null;
            }

            this.postInvalidate();
        }
    }

    /**
     * All four background setters are no-ops, so background changes are ignored, including the
     * constructor's transparent call.
     */
    @Deprecated
    public void setBackgroundColor(int color) {
    }

    @Deprecated
    public void setBackgroundResource(int resid) {
    }

    @Deprecated
    public void setBackground(Drawable background) {
    }

    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
    }

    /**
     * An opaque oval that fills the source bounds is drawn on a transparent ARGB_8888 bitmap of
     * the same size, and the source drawn over it with SRC_IN keeps pixels only inside the oval,
     * so a non-square source gives an ellipse. The source bitmap itself is not drawn on.
     */
    private static Bitmap toCircleBitmap(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        int roudPx = radius << 1;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawOval(rectF, paint);
        paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

}
