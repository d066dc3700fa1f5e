/*
 * Its owner can watch each key event that reaches the container, before its children see it.
 */
package com.rennonix.ga.client.widget.summer.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import unnamed.KeyEventListener;

/**
 * Frame layout that passes dispatched key events to an optional handler.
 */
public class ViewContainer extends FrameLayout {

  public KeyEventListener keyEventHandler;

  public ViewContainer(Context context) {
    super(context);
  }

  public ViewContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ViewContainer(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setKeyEventHandler(final KeyEventListener keyEventListener) {
    this.keyEventHandler = keyEventListener;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    if (keyEventHandler != null) {
      // Whatever the handler does, the event still goes on to the normal FrameLayout dispatch, and
      // that result is returned, so the handler cannot block it.
      keyEventHandler.onKeyEvent(event);
    }
    return super.dispatchKeyEvent(event);
  }
}
