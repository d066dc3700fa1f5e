package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MultilineEllipseTextView extends TextView {
    public MultilineEllipseTextView(Context context) {
        super(context);
    }

    public MultilineEllipseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
