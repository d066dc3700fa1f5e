/*
 * Frame layout with its own measure and layout passes. onMeasure measures each visible child with
 * its margins and sizes the layout from the child size plus padding, resolved against the parent's
 * specs. onLayout passes each visible child to layoutChild, which places it by FrameLayout gravity
 * inside the padded area. Subclasses change placement by overriding layoutChild. Most of the other
 * overrides only call through to FrameLayout.
 */
package com.rennonix.ga.fw.sdk.service;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FloatLayout extends FrameLayout
{
  private static final String TAG = FloatLayout.class.getSimpleName();

  public FloatLayout(Context context)
  {
    super(context);
  }

  public FloatLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public FloatLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  protected boolean checkLayoutParams(ViewGroup.LayoutParams params)
  {
    // Accepting only FrameLayout.LayoutParams makes addView convert any other params through
    // generateLayoutParams. That keeps the casts in onMeasure and layoutChild valid.
    return params instanceof FrameLayout.LayoutParams;
  }

  protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container)
  {
    super.dispatchRestoreInstanceState(container);
  }

  protected void dispatchSaveInstanceState(SparseArray<Parcelable> container)
  {
    super.dispatchSaveInstanceState(container);
  }

  protected FrameLayout.LayoutParams generateDefaultLayoutParams()
  {
    return super.generateDefaultLayoutParams();
  }

  public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs)
  {
    return super.generateLayoutParams(attrs);
  }

  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
  }

  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
  }

  public void onFinishTemporaryDetach()
  {
    super.onFinishTemporaryDetach();
  }

  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    int childCount = getChildCount();
    int parentLeft = getPaddingLeft();
    // Bounds are in this view's own coordinates. A view 300 wide with 10 padding on each side
    // gives parentLeft 10 and parentRight 290.
    int parentRight = getRight() - getLeft() - getPaddingRight();
    int parentTop = getPaddingTop();
    int parentBottom = getBottom() - getTop() - getPaddingBottom();
    for (int i = 0; i < childCount; i++)
    {
      View child = getChildAt(i);
      // GONE children are not laid out, so they keep their previous bounds.
      if (child.getVisibility() != View.GONE)
        layoutChild(parentLeft, parentRight, parentTop, parentBottom, child);
    }
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int childCount = getChildCount();
    int width = 0;
    int height = 0;
    // Each pass overwrites width and height rather than adding to them. After the loop they hold
    // the margin-inclusive size of the last child, or 0 if that child is GONE.
    for (int i = 0; i < childCount; i++)
    {
      View child = getChildAt(i);
      if (child.getVisibility() == View.GONE)
      {
        height = 0;
        width = 0;
      }
      else
      {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)child.getLayoutParams();
        // Used width and height are 0, so every child is measured against the full spec minus
        // padding and its own margins.
        measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
        // Math.max stops negative margins from producing a negative size.
        int childWidth = Math.max(0, child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin);
        int childHeight = Math.max(0, child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin);
        width = childWidth;
        height = childHeight;
      }
    }
    int horizontalPadding = getPaddingLeft() + getPaddingRight();
    width += horizontalPadding;
    // Padding is added before the comparison with the suggested minimum. A child height of 80 with
    // 10 top and 10 bottom padding gives 100.
    int measuredHeight = Math.max(height + (getPaddingTop() + getPaddingBottom()), getSuggestedMinimumHeight());
    int measuredWidth = Math.max(width, getSuggestedMinimumWidth());
    // resolveSize keeps the wanted size unless the spec limits it. For 120, AT_MOST 100 gives 100,
    // EXACTLY 200 gives 200, and UNSPECIFIED keeps 120.
    int resolvedWidth = resolveSize(measuredWidth, widthMeasureSpec);
    int resolvedHeight = resolveSize(measuredHeight, heightMeasureSpec);
    setMeasuredDimension(resolvedWidth, resolvedHeight);
  }

  public void onStartTemporaryDetach()
  {
    super.onStartTemporaryDetach();
  }

  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
  }

  // Places the child by its gravity; a gravity of -1 leaves it at the parent's top-left without margins.
  protected void layoutChild(int parentLeft, int parentRight, int parentTop, int parentBottom, View child)
  {
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)child.getLayoutParams();
    int width = child.getMeasuredWidth();
    int height = child.getMeasuredHeight();
    int gravity = layoutParams.gravity;
    int childLeft = parentLeft;
    int childTop = parentTop;
    if (gravity != -1)
    {
      int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
      // Horizontal gravity: center splits the free space and then shifts by leftMargin minus
      // rightMargin. For example, parent 0..300 with width 100 and no margins gives left 100.
      // Right aligns to the right margin; anything else aligns to the left margin.
      switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK)
      {
      case Gravity.CENTER_HORIZONTAL:
        childLeft = (parentRight - parentLeft - width) / 2 + parentLeft + layoutParams.leftMargin - layoutParams.rightMargin;
        break;
      case Gravity.LEFT:
        childLeft = parentLeft + layoutParams.leftMargin;
        break;
      case Gravity.RIGHT:
        // For example, parent 0..300 with width 100 and right margin 10 gives left 190.
        childLeft = parentRight - width - layoutParams.rightMargin;
        break;
      default:
        childLeft = parentLeft + layoutParams.leftMargin;
        break;
      }
      // Vertical gravity: center and bottom. Anything else, including top, aligns to the top
      // margin.
      switch (verticalGravity)
      {
      case Gravity.CENTER_VERTICAL:
        // Centring works as in the horizontal case: parent 0..200 with height 50 and no margins
        // gives top 75.
        childTop = (parentBottom - parentTop - height) / 2 + parentTop + layoutParams.topMargin - layoutParams.bottomMargin;
        break;
      case Gravity.BOTTOM:
        // For example, parent 0..200 with height 50 and bottom margin 5 gives top 145.
        childTop = parentBottom - height - layoutParams.bottomMargin;
        break;
      default:
        childTop = parentTop + layoutParams.topMargin;
        break;
      }
    }
    // The child keeps its measured size; gravity only moves its origin.
    child.layout(childLeft, childTop, childLeft + width, childTop + height);
  }
}
