/*
 * Round floating icon view that keeps its image in its own field instead of ImageView's drawable.
 * It draws a rounded copy of the image, a ring whose look depends on state, an optional count
 * badge and an optional small corner icon. The constructor derives all geometry once from size,
 * border width and the shadow offsets. The state setters switch between idle, loading and error,
 * and each setter that changes something posts an invalidate so onDraw picks it up. Beyond
 * super.onDraw, nothing is drawn until an image is set.
 */
package com.rennonix.ga.fw.sdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import unnamed.RoundBitmapDrawable;

public class FloatImageView extends ImageView
{
  private int offsetX;
  private int offsetY;
  /**
   * Larger of the two offsets. The ring stroke widens by it and innerSize shrinks by it.
   */
  private int shadowSize;
  private int shadowHalf;
  private int size;
  /**
   * Side of the square the circle occupies: size minus shadowSize.
   */
  private int innerSize;
  private int halfSize;
  private int borderWidth;
  private int halfBorder;
  private int radius;
  private int contentSize;
  private int badgeRadius;
  private int badgeHalf;
  private float shadowOffset;
  private Drawable smallIcon;
  private Drawable icon;
  private Paint ringPaint;
  private Paint progressPaint;
  private int colorIdle;
  private int colorLoading;
  private int colorError;
  private Paint placeholderPaint;
  private Paint badgePaint;
  /**
   * Badge count. 0 hides the badge, a positive value shows a number, and a negative value shows
   * the circle without text.
   */
  private int superScript;
  private RadialGradient shadowGradient;
  private Rect iconBounds;
  private Rect smallIconBounds;
  private RectF badgeRect;
  private RectF progressRect;
  /**
   * 1 draws the shadow ring, 2 the loading spinner, 3 the error ring.
   */
  private int state;
  /**
   * Start angle of the loading arc, advanced 5 degrees per frame.
   */
  private int sweepAngle;
  private float textSize;
  private boolean disabled;
  private int smallIconRes;
  private int smallIconSize;
  /**
   * 1 shows the small icon, 2 hides it.
   */
  private int smallIconMode;
  /**
   * Bit 0x4 blocks interaction; see canInteract.
   */
  private int flags;

  public FloatImageView(Context context, int size, int borderWidth, int offsetX, int offsetY, int flags)
  {
    super(context);
    this.offsetX = 0;
    this.offsetY = 0;
    this.shadowSize = 0;
    this.shadowHalf = 0;
    this.sweepAngle = 0;
    this.smallIconRes = 0;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    // Worked example for size 100, borderWidth 4 and offsets 6 and 4: shadowSize 6, shadowHalf 3,
    // halfSize 50, innerSize 94, halfBorder 2, radius 47, contentSize 86.
    this.shadowSize = Math.max(offsetX, offsetY);
    this.shadowHalf = (this.shadowSize >> 1);
    this.superScript = 0;
    this.smallIconSize = 0;
    this.size = size;
    this.halfSize = (this.size >> 1);
    this.innerSize = (this.size - this.shadowSize);
    this.borderWidth = borderWidth;
    this.halfBorder = (this.borderWidth >> 1);
    this.radius = (this.innerSize >> 1);
    this.contentSize = (this.innerSize - (this.borderWidth << 1));
    // Insets the image by the border on each side, giving (4, 4, 90, 90) in the example.
    this.iconBounds = new Rect(this.borderWidth, this.borderWidth, this.innerSize - this.borderWidth, this.innerSize - this.borderWidth);
    this.smallIconBounds = new Rect();
    // In the example, badgeRadius is (int) 21.5 = 21 and badgeHalf is 10.
    this.badgeRadius = (int)(this.contentSize * 0.25F);
    this.badgeHalf = (this.badgeRadius >> 1);
    int halfContent = this.contentSize >> 1;
    // halfContent 43 gives shadowOffset 30.401 and badgeLeft 63.401. badgeTop is min(2.599, 0) =
    // 0, so it never exceeds 0, and badgeRect is (63.401, 0, 84.401, 21).
    this.shadowOffset = (0.707F * halfContent);
    float badgeLeft = halfContent + this.shadowOffset - this.badgeHalf;
    float badgeTop = Math.min(halfContent - this.shadowOffset - this.badgeHalf, 0.0F);
    this.badgeRect = new RectF(badgeLeft, badgeTop, this.badgeRadius + badgeLeft, this.badgeRadius + badgeTop);
    this.state = 1;
    this.smallIconMode = 1;
    this.textSize = 18.0F;
    this.disabled = false;
    this.ringPaint = new Paint();
    // The gradient keeps its first colour up to gradientStop, then blends to the last colour by
    // radius. In the example 47 - 4 - 6 = 37, so positions[1] is about 0.787.
    float gradientStop = this.radius - this.borderWidth - this.shadowSize;
    int[] colors = new int[3];
    colors[0] = -1301846169;
    colors[1] = -1301846169;
    colors[2] = 0;
    float[] positions = new float[3];
    positions[0] = 0.0F;
    positions[1] = (gradientStop / this.radius);
    positions[2] = 1.0F;
    // Centred on the circle centre shifted by the offsets, (53, 51) in the example.
    this.shadowGradient = new RadialGradient(this.radius + this.offsetX, this.radius + this.offsetY, this.radius, colors, positions, Shader.TileMode.CLAMP);
    // The stroke covers both border and shadow, 10 px in the example.
    this.ringPaint.setStrokeWidth(this.borderWidth + this.shadowSize);
    this.ringPaint.setDither(true);
    this.ringPaint.setShader(this.shadowGradient);
    this.ringPaint.setStyle(Paint.Style.STROKE);
    this.ringPaint.setAntiAlias(true);
    this.progressPaint = new Paint();
    this.progressPaint.setAntiAlias(true);
    this.progressPaint.setStrokeWidth(this.borderWidth);
    this.progressPaint.setStyle(Paint.Style.STROKE);
    this.colorIdle = Color.parseColor("#6659bc01");
    this.colorLoading = Color.parseColor("#59bc01");
    this.colorError = Color.parseColor("#ff0000");
    // Inset by half the border so a stroke of borderWidth stays within innerSize: (2, 2, 92, 92)
    // in the example.
    this.progressRect = new RectF(this.halfBorder, this.halfBorder, this.innerSize - this.halfBorder, this.innerSize - this.halfBorder);
    this.placeholderPaint = new Paint();
    this.placeholderPaint.setAntiAlias(true);
    this.badgePaint = new Paint();
    this.badgePaint.setAntiAlias(true);
    this.badgePaint.setColor(Color.RED);
    this.flags = flags;
  }

  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    canvas.save();
    canvas.drawColor(Color.TRANSPARENT);
    // Without an image, none of this view's own content is drawn, not even the ring or the badge.
    if (this.icon != null)
    {
      if (this.state == 1)
        canvas.drawCircle(this.radius + this.offsetX, this.radius + this.offsetY, this.radius - this.halfBorder - this.shadowHalf, this.ringPaint);
      else if (this.state == 2)
      {
        // Spinning arc, redrawn continuously while loading
        this.sweepAngle = ((this.sweepAngle + 5) % 360);
        this.progressPaint.setColor(this.colorIdle);
        // A full oval is drawn in the idle colour, then a 90 degree arc from sweepAngle in the
        // loading colour.
        canvas.drawOval(this.progressRect, this.progressPaint);
        this.progressPaint.setColor(this.colorLoading);
        canvas.drawArc(this.progressRect, this.sweepAngle, 90.0F, false, this.progressPaint);
        // Posting another invalidate each frame keeps the arc moving. The loop ends once state
        // leaves 2, because only this branch posts the next frame.
        postInvalidateDelayed(1L);
      }
      else if (this.state == 3)
      {
        this.progressPaint.setColor(this.colorError);
        canvas.drawOval(this.progressRect, this.progressPaint);
      }
      // The image is drawn after the ring, so it sits on top of it.
      this.icon.setBounds(this.iconBounds);
      this.icon.draw(canvas);
      if (this.superScript != 0)
      {
        this.badgePaint.setColor(Color.RED);
        this.badgePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The circle's radius is badgeHalf, centred in badgeRect.
        canvas.drawCircle(this.badgeRect.centerX(), this.badgeRect.centerY(), this.badgeHalf, this.badgePaint);
        this.badgePaint.setColor(Color.WHITE);
        this.badgePaint.setTextSize(this.textSize);
        this.badgePaint.setTextAlign(Paint.Align.CENTER);
        if (this.superScript > 0)
        {
          String text;
          // Counts above 9 show an ellipsis instead of digits.
          if (this.superScript > 9)
            text = "...";
          else
            text = "" + this.superScript;
          // The baseline sits 0.33 of the text size below centre so the digits look centred; text
          // size 18 gives 5.94 px.
          canvas.drawText(text, this.badgeRect.left + this.badgeHalf, this.badgeRect.centerY() + this.textSize * 0.33F, this.badgePaint);
        }
      }
      // Drawn only in mode 1, once setSmallIconResource has set smallIcon and setSmallIconSize
      // gave non-empty bounds.
      if ((this.smallIconMode == 1) && (this.smallIcon != null) && (!this.smallIconBounds.isEmpty()))
      {
        this.smallIcon.setBounds(this.smallIconBounds);
        this.smallIcon.draw(canvas);
      }
      canvas.restore();
    }
  }

  public boolean isLoading()
  {
    return this.state == 2;
  }

  public void setIdle()
  {
    // Each state setter invalidates only on a real change. postInvalidate lets these setters be
    // called off the UI thread.
    if (this.state != 1)
    {
      this.state = 1;
      postInvalidate();
    }
  }

  public void setLoading()
  {
    if (this.state != 2)
    {
      // The self-repeating redraw in onDraw starts on the next draw.
      this.state = 2;
      postInvalidate();
    }
  }

  public void setError()
  {
    if (this.state != 3)
    {
      this.state = 3;
      postInvalidate();
    }
  }

  public void setImageResource(int resId)
  {
    // Replaces the image with a rounded copy. super is not called, so ImageView's own image is not
    // set here.
    this.icon = toRoundDrawable(BitmapFactory.decodeResource(getResources(), resId));
    postInvalidate();
  }

  public void setImageBitmap(Bitmap bitmap)
  {
    this.icon = toRoundDrawable(bitmap);
    postInvalidate();
  }

  public void setImageDrawable(Drawable drawable)
  {
    // A null drawable is ignored and the current image stays. Only a BitmapDrawable with a bitmap
    // is kept; any other drawable clears the image.
    if (drawable != null)
    {
      if ((drawable instanceof BitmapDrawable))
      {
        Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
        if (bitmap != null)
        {
          this.icon = toRoundDrawable(bitmap);
        }
        else
        {
          this.icon = null;
        }
      }
      else
      {
        this.icon = null;
      }
      postInvalidate();
    }
  }

  private static Drawable toRoundDrawable(Bitmap bitmap)
  {
    RoundBitmapDrawable drawable = RoundBitmapDrawable.create(bitmap);
    drawable.antiAlias = true;
    return drawable;
  }

  public void setSmallIconResource(int resId)
  {
    // Passing the same id again skips decoding and the redraw.
    if (this.smallIconRes != resId)
    {
      this.smallIconRes = resId;
      this.smallIcon = toRoundDrawable(BitmapFactory.decodeResource(getResources(), resId));
      postInvalidate();
    }
  }

  public void setSmallIconSize(int iconSize)
  {
    if (this.smallIconSize != iconSize)
    {
      this.smallIconSize = iconSize;
      // Pins the small icon to the bottom-right of the inner square. iconSize 30 with innerSize 94
      // gives (64, 64, 94, 94).
      this.smallIconBounds.left = (this.innerSize - this.smallIconSize);
      this.smallIconBounds.top = (this.innerSize - this.smallIconSize);
      this.smallIconBounds.right = this.innerSize;
      this.smallIconBounds.bottom = this.innerSize;
      // A hidden small icon is not drawn, so no redraw is needed.
      if (this.smallIconMode == 1)
        postInvalidate();
    }
  }

  public void setSmallIconShow(boolean show)
  {
    int shownMode = 1;
    // Acts only when the target mode differs. Showing needs a mode other than 1, and hiding needs
    // a mode other than 2.
    if (((!show) || (this.smallIconMode != shownMode)) && ((show) || (this.smallIconMode != 2)))
    {
      this.smallIconMode = !show ? 2 : shownMode;
      postInvalidate();
    }
  }

  /**
   * The background setters are no-ops, so backgrounds passed through them never appear.
   */
  @Deprecated
  public void setBackgroundColor(int color)
  {
  }

  @Deprecated
  public void setBackgroundResource(int resId)
  {
  }

  @Deprecated
  public void setBackground(Drawable background)
  {
  }

  @Deprecated
  public void setBackgroundDrawable(Drawable background)
  {
  }

  public void setTextSize(float textSize)
  {
    if (this.textSize != textSize)
    {
      this.textSize = textSize;
      postInvalidate();
    }
  }

  public void setSuperScriptText(int count)
  {
    // Any nonzero count shows the badge; the sign decides whether digits are drawn.
    if (this.superScript != count)
    {
      this.superScript = count;
      postInvalidate();
    }
  }

  public void setChosen(boolean chosen)
  {
  }

  public void setFlags(int flags)
  {
    this.flags = flags;
  }

  public boolean canInteract()
  {
    // A set 0x4 bit means no interaction: flags 5 gives false and flags 3 gives true. The masked
    // value is never negative, so the test passes only when the bit is clear.
    return (this.flags & 0x4) <= 0;
  }
}
