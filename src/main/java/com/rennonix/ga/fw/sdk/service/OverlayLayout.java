/*
 * FloatLayout whose children are still measured by FloatLayout.onMeasure but are never positioned,
 * because layoutChild does nothing.
 */
package com.rennonix.ga.fw.sdk.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class OverlayLayout extends FloatLayout
{
  public OverlayLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public OverlayLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  /**
   * Declared final, so subclasses cannot bring back gravity placement.
   */
  @Override
  protected final void layoutChild(int parentLeft, int parentRight, int parentTop, int parentBottom, View child)
  {
  }
}
