/*
 * Draws a TextView as a red badge: a filled circle of badgeSize behind white centred text when
 * there is text, or a smaller dot of dotSize moved by the dot offsets when the text is blank.
 * Sizes come from styled attributes, with dimension resources as defaults. setNumber turns a count
 * into badge text or hides the view.
 */
package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.StringUtils;

public class RedPointView extends TextView {

  private Paint paint;
  private int radius;

  private boolean hasText = false;

  private int dotOffsetX;

  private int dotOffsetY;

  private int badgeSize;

  private int textSize;

  private int dotSize;

  public RedPointView(Context context) {
    this(context, null);
  }

  public RedPointView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RedPointView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Layout previews skip reading the attributes and creating the paint.
    if (isInEditMode()) {
      return;
    }
    int defaultBadgeSize = context.getResources().getDimensionPixelOffset(R.dimen.red_point_view_size);
    int defaultDotSize = context.getResources().getDimensionPixelOffset(R.dimen.red_point_dot_size);
    int defaultTextSize = context.getResources().getDimensionPixelSize(
        R.dimen.text_size_small_better_readability);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RedPointView, defStyle, 0);
    badgeSize = typedArray.getDimensionPixelSize(R.styleable.RedPointView_badge_size, defaultBadgeSize);
    dotSize = typedArray.getDimensionPixelSize(R.styleable.RedPointView_dot_size, defaultDotSize);
    textSize = typedArray.getDimensionPixelSize(R.styleable.RedPointView_badge_text_size, defaultTextSize);
    dotOffsetX = typedArray.getDimensionPixelOffset(R.styleable.RedPointView_dot_offset_x, 0);
    dotOffsetY = typedArray.getDimensionPixelOffset(R.styleable.RedPointView_dot_offset_y, 0);
    typedArray.recycle();
    initPaint();
    // The TextView constructor sets any XML text before these fields exist, so it is applied again
    // to set hasText and the badge text style.
    setText(getText());
  }

  private void initPaint() {
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(Color.RED);
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    // Whitespace-only text counts as no text, so only the dot is drawn.
    if (text == null || StringUtils.isBlank(text.toString())) {
      hasText = false;
    } else {
      hasText = true;
      // The text style is applied only when text is present and is left in place when the text
      // later becomes blank.
      setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      setGravity(Gravity.CENTER);
      setTextColor(Color.WHITE);
    }
    super.setText(text, type);
  }

  public void setNumber(int num) {
    setVisibility(View.VISIBLE);
    String text = "";
    // For example 5 shows "5", 100 or more shows "...", and 0 or a negative count hides the view
    // with empty text.
    if (num < 100 && num > 0) {
      text = num + "";
    } else if (num >= 100) {
      text = "...";
    } else {
      setVisibility(View.GONE);
    }
    setText(text);
  }

  public void clear() {
    setText("");
    // Clearing leaves the view visible, so the dot without text is shown.
    this.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Always a square of badgeSize whatever the measure specs or text length; the dot is drawn
    // inside this square.
    setMeasuredDimension(badgeSize, badgeSize);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (hasText) {
      radius = badgeSize / 2;
      canvas.drawCircle(radius, radius, radius, paint);
    } else {
      radius = dotSize / 2;
      // The dot's centre is its radius plus the offsets: with dotSize 8 and offsets 2 and 3, it is
      // drawn at (6, 7) with radius 4.
      canvas.drawCircle(radius + dotOffsetX, radius + dotOffsetY, radius, paint);
    }
    // The text is drawn after the circle so it appears on top.
    super.onDraw(canvas);
  }
}
