/*
 * Base for a floating action button's drawing behaviour, with concrete subclasses supplying
 * shadow, tint, ripple and elevation handling. It holds the button view and a PaddedView shadow
 * delegate, and can register a pre-draw callback on the view's tree observer: attachToWindow adds
 * it only when shouldAttach returns true, and detachFromWindow removes and drops it, so the two
 * calls pair with window attach and detach. The factory helpers build the circular border and
 * background shapes.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.CircularBorderDrawable;
import android.support.design.R;
import android.view.View;
import android.view.ViewTreeObserver;

public abstract class FloatingActionButtonImpl2 {
  final View view;
  final PaddedView shadowDelegate;

  /**
   * Drawable state sets for subclasses: pressed-and-enabled, focused-and-enabled, and an empty
   * set, which in Android state lists matches every state.
   */
  static final int[] PRESSED_ENABLED_STATE_SET = {android.R.attr.state_pressed, android.R.attr.state_enabled};
  static final int[] FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_focused, android.R.attr.state_enabled};
  static final int[] EMPTY_STATE_SET = new int[0];

  /**
   * Created lazily by ensurePreDrawListener and null whenever it is not registered.
   */
  private ViewTreeObserver.OnPreDrawListener preDrawListener;

  FloatingActionButtonImpl2(View view, PaddedView shadowDelegate) {
    this.view = view;
    this.shadowDelegate = shadowDelegate;
  }

  abstract void addShadowListener(AnimationCallback animationCallback);

  public void attachToWindow()
  {
    // The base shouldAttach returns false, so nothing is registered unless a subclass overrides
    // it.
    if (shouldAttach()) {
      ensurePreDrawListener();
      this.view.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
    }
  }

  public void detachFromWindow() {
    if (this.preDrawListener != null) {
      this.view.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
      // Clearing the field lets a later attachToWindow create and register a fresh callback.
      this.preDrawListener = null;
    }
  }

  abstract void onCompatShadowChanged();

  /**
   * Empty hook for subclasses.
   */
  void onPreDraw()
  {
  }

  abstract void onStateChanged(int[] state);

  abstract void removeShadowListener(AnimationCallback animationCallback);

  abstract void setBackgroundDrawable(ColorStateList backgroundTint, PorterDuff.Mode tintMode, int rippleColor, int borderWidth);

  abstract void setBackgroundTintList(ColorStateList tint);

  abstract void setBackgroundTintMode(PorterDuff.Mode tintMode);

  abstract void setElevation(float elevation);

  abstract void setHoverElevation(float elevation);

  abstract void setRippleColor(int rippleColor);

  boolean shouldAttach() {
    return false;
  }

  private void ensurePreDrawListener() {
    if (preDrawListener == null)
      preDrawListener = new PreDrawCallback(this);
  }

  CircularBorderDrawable createBorderDrawable(int borderWidth, ColorStateList backgroundTint) {
    Resources resources = view.getResources();
    CircularBorderDrawable drawable = createShapeDrawable();
    // The four stroke colours come from the design library's FAB stroke resources, in the order
    // top outer, top inner, end inner, end outer.
    drawable.setGradientColors(resources.getColor(R.color.design_fab_stroke_top_outer_color),
            resources.getColor(R.color.design_fab_stroke_top_inner_color),
            resources.getColor(R.color.design_fab_stroke_end_inner_color),
            resources.getColor(R.color.design_fab_stroke_end_outer_color));
    drawable.setBorderWidth(borderWidth);
    drawable.setBorderTint(backgroundTint);
    return drawable;
  }

  CircularBorderDrawable createShapeDrawable() {
    return new CircularBorderDrawable();
  }

  GradientDrawable createGradientDrawable() {
    GradientDrawable localGradientDrawable = new GradientDrawable();
    // Shape 1 is GradientDrawable.OVAL and colour -1 is opaque white (0xFFFFFFFF), so the result
    // is a white circle.
    localGradientDrawable.setShape(1);
    localGradientDrawable.setColor(-1);
    return localGradientDrawable;
  }

}
