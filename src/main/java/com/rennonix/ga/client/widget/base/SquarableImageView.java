package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquarableImageView extends ImageView {
    public SquarableImageView(Context context) {
        super(context);
    }

    public SquarableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
