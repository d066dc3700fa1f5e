package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PersonalChannelSearchView extends LinearLayout {
    public PersonalChannelSearchView(Context context) {
        super(context);
    }

    public PersonalChannelSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
