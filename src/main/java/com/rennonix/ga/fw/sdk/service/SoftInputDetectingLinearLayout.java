/*
 * Linear layout that passes each height spec to a LayoutState and gives an outside key listener
 * the key events the view tree leaves unconsumed. layoutState must be set before the first
 * measure.
 */
package com.rennonix.ga.fw.sdk.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.LayoutState;

public class SoftInputDetectingLinearLayout extends LinearLayout
{
  private static final String TAG = SoftInputDetectingLinearLayout.class.getSimpleName();

  public LayoutState layoutState;
  private View.OnKeyListener keyListener;

  public SoftInputDetectingLinearLayout(Context context)
  {
    super(context);
  }

  public SoftInputDetectingLinearLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public SoftInputDetectingLinearLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Read before adjust so that a flip of locked can be detected.
    boolean locked = this.layoutState.locked;
    this.layoutState.adjust(this, heightMeasureSpec);
    if (this.layoutState.locked != locked)
      measureChildren(widthMeasureSpec, heightMeasureSpec);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setOnKeyListener(View.OnKeyListener listener)
  {
    // Stored here instead of being passed to View, so the listener runs only as the fallback in
    // dispatchKeyEvent.
    this.keyListener = listener;
  }

  public boolean dispatchKeyEvent(KeyEvent event)
  {
    boolean result = super.dispatchKeyEvent(event);
    // The listener sees an event only when super did not consume it. Its result then becomes the
    // return value.
    return (!result) && (keyListener != null) ? keyListener.onKey(this, event.getKeyCode(), event) : result;
  }
}
