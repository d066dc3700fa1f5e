/*
 * EditText that can show a clear icon as its right compound drawable and empties its text when a
 * touch ends over that icon. The switch is the first attribute of the CleanableEditText styleable,
 * defaulting to on, and is read only by the constructors that receive attributes; the one-argument
 * constructor leaves the button off. After clearing, an optional listener set through
 * setOnClearButtonClickListener is told.
 */
package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.rennonix.ga.R;

import unnamed.CleanableEditTextListener;

public class CleanableEditText extends EditText {
    private boolean clearButtonEnabled = false;

    private CleanableEditTextListener clearListener = null;
    public CleanableEditText(Context ctx) {
        super(ctx);
    }

    public CleanableEditText(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        readAttributes(attrs, 0);
    }

    public CleanableEditText(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);

        readAttributes(attrs, defStyle);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.CleanableEditText, defStyle, 0);
        // Index 0 of the styleable; absent means enabled.
        clearButtonEnabled = typedArray.getBoolean(0, true);
        typedArray.recycle();

        if (clearButtonEnabled) {
            // Resource id 0 leaves the left, top and bottom slots empty.
            setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.widget_clear_text, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (clearButtonEnabled && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            Drawable[] drawables = getCompoundDrawables();
            // Index 2 is the right drawable in the left, top, right, bottom order.
            if (drawables != null && drawables.length == 4) {
                final Drawable drawable = drawables[2];
                // A tap counts when its view-local X lies within the drawable width plus right
                // padding of the view's right edge.
                if (drawable != null && motionEvent.getX() >= getWidth() - drawable.getBounds().width() - getPaddingRight()) {
                    setText("");
                    if (clearListener != null) {
                        clearListener.onClear(CleanableEditText.this);
                    }
                    // Returning true consumes the up event, so super does not also handle it.
                    return true;
                }
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setOnClearButtonClickListener(CleanableEditTextListener listener) {
        clearListener = listener;
    }
}
