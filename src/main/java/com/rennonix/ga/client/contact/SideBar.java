/*
 * A vertical index strip that draws the LETTERS labels in equal-height slots and turns a touch's y
 * position into a label. It highlights the touched label, reports each change to the listener and
 * shows the label in an optional hint view. Lifting or cancelling the touch clears the highlight,
 * the overlay and the hint.
 */
package com.rennonix.ga.client.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.rennonix.ga.base.util.ResourceHelper;

import unnamed.SideBarDrawer;
import unnamed.SideBarListener;

public class SideBar extends View {

  private SideBarDrawer            drawer;
  private SideBarListener          listener;
  private TextView                 hintView;
  /**
   * The array length sets both the slot count in onDraw and the y-to-index mapping in
   * dispatchTouchEvent.
   */
  public static String[]           LETTERS        = new String[] { "↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
                                                                   "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
  /**
   * -1 means no label is highlighted.
   */
  private int                      selectedArrIdx = -1;
  private Paint                    paint          = new Paint();

  public SideBar(Context context) {
    super(context);
  }

  public SideBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SideBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setTextView(TextView hintView) {
    this.hintView = hintView;
  }

  public void setTranslateAnimation() {
    setVisibility(View.VISIBLE);
    // Slides the strip in from 100 px to the right over 800 ms.
    Animation animation = new TranslateAnimation(+100, 0, 0, 0);
    animation.setDuration(800);
    startAnimation(animation);
  }

  @SuppressLint("WrongCall")
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    getDrawer().draw(canvas, paint);

    int height = getHeight();
    int width = getWidth();
    // Integer division: a height of 560 with 28 labels gives 20 px slots, and any remainder is
    // left empty at the bottom.
    int singleHeight = height / LETTERS.length;

    for (int i = 0; i < LETTERS.length; i++) {
      paint.setColor(Color.rgb(0, 0, 0));
      paint.setAlpha(120);
      paint.setAntiAlias(true);
      paint.setTextSize(ResourceHelper.getRes().getDimensionPixelSize(R.dimen.list_text_size_medium));
      if (i == selectedArrIdx) {
        paint.setColor(Color.parseColor("#FFEFEFEF"));
        paint.setAlpha(255);
        paint.setFakeBoldText(true);
      } else {
        paint.setFakeBoldText(false);
      }

      // 水平居中绘制字符
      float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
      // The baseline sits at the bottom of slot i.
      canvas.drawText(LETTERS[i], xPos, singleHeight * i + singleHeight, paint);
      // Resetting the paint keeps one label's bold and alpha from carrying over to the next; every
      // setting is applied again at the top of the loop.
      paint.reset();
    }
  }

  private SideBarDrawer getDrawer() {
    if (drawer == null) {
      drawer = new SideBarDrawer(this, null);
    }
    return drawer;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    int action = event.getAction();
    float y = event.getY();// 点击y坐标
    int oldArrIdx = selectedArrIdx;
    SideBarListener listener = this.listener;
    // Example: y = 300 on a height of 560 gives (int)(300 / 560 * 28) = 15, the label "O". Touches
    // above or below the view give indices outside the range, which are ignored.
    int arrIdx = (int) (y / getHeight() * LETTERS.length);// 点击Y坐标所占百分比乘以总条数即点击了第几条
    switch (action) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        getDrawer().setOverlayColor(0);
        selectedArrIdx = -1;
        invalidate();
        if (hintView != null) {
          hintView.setVisibility(View.INVISIBLE);
        }
        break;
      default:
        getDrawer().setOverlayColor(Color.parseColor("#34000000"));

        // The listener and hint update only when the index changes, so moving within one slot does
        // nothing.
        if (oldArrIdx != arrIdx) {
          if (arrIdx >= 0 && arrIdx < LETTERS.length) {
            if (listener != null) {
              listener.onLetterChanged(LETTERS[arrIdx]);
            }
            if (hintView != null) {
              hintView.setText(LETTERS[arrIdx]);
              hintView.setVisibility(View.VISIBLE);
            }

            selectedArrIdx = arrIdx;

            invalidate();
          }
        }
        break;
    }
    // Every event is consumed, so this view keeps getting the move and up events of a gesture.
    return true;
  }

  public void setOnTouchingLetterChangedListener(SideBarListener listener) {
    this.listener = listener;
  }

}
