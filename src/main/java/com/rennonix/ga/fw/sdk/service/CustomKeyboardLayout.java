/*
 * Frame layout that sizes itself from a LayoutState and reports show and hide transitions to a
 * SizeCallback. While layoutState.locked is false, onMeasure measures the children to a height
 * clamped between the min and max dimensions, reports a zero size and marks the layout hidden.
 * While locked, it takes its height from layoutState, reports that height, marks itself shown, and
 * skips drawing and laying out its children. The KeyboardHandler and the focus listener are
 * registered only between attach and detach. layoutState must be assigned before the first
 * measure, layout or draw.
 */
package com.rennonix.ga.fw.sdk.service;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.rennonix.ga.fw.sdk.R;

import unnamed.FocusListener;
import unnamed.KeyboardHandler;
import unnamed.LayoutState;
import unnamed.SizeCallback;

public class CustomKeyboardLayout extends FrameLayout
{
  /**
   * Read on every measure, layout and draw pass; its locked and height values choose and feed the
   * two measuring branches.
   */
  public LayoutState layoutState;
  private int minHeight;
  private int maxHeight;
  /**
   * Changed only in the locked branch of onMeasure and starts at 0. The unlocked branch clamps it,
   * and the locked branch reports it as the measured height.
   */
  private int keyboardHeight;
  private Resources resources;
  /**
   * Orientation seen when min and max were last loaded; a change makes onMeasure reload them.
   */
  private int lastOrientation;
  private int offset;
  /**
   * Last state passed to setShown, so listeners hear only real transitions.
   */
  private boolean shown;
  private KeyboardHandler handler;
  public SizeCallback listener;
  private ViewTreeObserver.OnGlobalFocusChangeListener focusListener;

  public static void SHOW(CustomKeyboardLayout layout)
  {
    layout.setShown(true);
  }

  public static boolean IS_LOCKED(CustomKeyboardLayout layout)
  {
    return layout.layoutState.locked;
  }

  public static KeyboardHandler GET_HANDLER(CustomKeyboardLayout layout)
  {
    return layout.handler;
  }

  public CustomKeyboardLayout(Context context)
  {
    super(context);
    init();
  }

  public CustomKeyboardLayout(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public CustomKeyboardLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }

  private void init()
  {
    this.resources = getResources();
    loadDimensions();
    // Recorded here so the first onMeasure skips a needless reload and later passes can detect an
    // orientation change.
    this.lastOrientation = this.resources.getConfiguration().orientation;
    this.focusListener = new FocusListener(this);
  }

  private void loadDimensions()
  {
    this.minHeight = this.resources.getDimensionPixelOffset(R.dimen.custom_keyboard_layout_min_height);
    this.maxHeight = this.resources.getDimensionPixelOffset(R.dimen.custom_keyboard_layout_max_height);
  }

  private void setShown(boolean show)
  {
    // Calls that repeat the current value do nothing, so each onShow or onHide matches an actual
    // change.
    if (show != this.shown)
    {
      this.shown = show;
      // handler is null while detached. While attached, queued 1001 messages are removed on every
      // transition, before the listener is told.
      if (this.handler != null)
        this.handler.removeMessages(1001);
      if (show)
      {
        if (this.listener != null)
          this.listener.onShow();
      }
      else if (this.listener != null)
        this.listener.onHide();
    }
  }

  protected void dispatchDraw(Canvas canvas)
  {
    // While locked, the children are not drawn at all.
    if (!this.layoutState.locked)
      super.dispatchDraw(canvas);
  }

  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // A new handler is created on each attach and dropped on detach.
    this.handler = new KeyboardHandler(this, this);
    ViewTreeObserver observer = getViewTreeObserver();
    observer.addOnGlobalFocusChangeListener(this.focusListener);
  }

  protected void onDetachedFromWindow()
  {
    if (this.handler != null)
    {
      // Queued messages are removed before the reference is cleared, and a later setShown then
      // sees null and skips the removal.
      this.handler.removeMessages(1001);
      this.handler = null;
    }
    ViewTreeObserver observer = getViewTreeObserver();
    // Removes the same listener instance that onAttachedToWindow added.
    observer.removeOnGlobalFocusChangeListener(this.focusListener);
    super.onDetachedFromWindow();
  }

  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    if (!this.layoutState.locked)
      super.onLayout(changed, left, top, right, bottom);
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int orientation = this.resources.getConfiguration().orientation;
    // Min and max can resolve differently per orientation, so they are reloaded when it changes.
    if (orientation != this.lastOrientation)
    {
      loadDimensions();
      this.lastOrientation = orientation;
    }
    int size = View.MeasureSpec.getSize(heightMeasureSpec);
    if (!this.layoutState.locked)
    {
      int mode = View.MeasureSpec.getMode(heightMeasureSpec);
      int height;
      if (mode != View.MeasureSpec.EXACTLY)
      {
        // Clamp the last keyboard height between the min and max dimensions
        int atLeastMin = Math.max(this.minHeight, this.keyboardHeight);
        // For example, min 200, max 600 and keyboardHeight 0 give 200, while keyboardHeight 800
        // gives 600.
        height = Math.min(this.maxHeight, atLeastMin);
        // AT_MOST also caps the height at the available size minus offset. With size 150 and
        // offset 0, 200 becomes 150.
        if (mode == View.MeasureSpec.AT_MOST)
          height = Math.min(height, size - this.offset);
      }
      else
        height = size;
      // Math.max keeps the spec non-negative when offset exceeds size.
      super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Math.max(height, 0), View.MeasureSpec.EXACTLY));
      // The children get the computed height, but the layout itself reports 0 by 0 while unlocked
      // and is marked hidden.
      setMeasuredDimension(0, 0);
      setShown(false);
      return;
    }
    if (this.layoutState.locked)
    {
      // keyboardHeight follows layoutState only while locked, so the unlocked clamp uses the last
      // locked height.
      this.keyboardHeight = this.layoutState.height;
      setShown(true);
    }
    // While locked, the children are measured to zero height; the layout reports width 0 and
    // height keyboardHeight.
    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
    setMeasuredDimension(0, this.keyboardHeight);
  }
}
