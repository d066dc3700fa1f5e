package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class LoadingListView extends ListView {
    public LoadingListView(Context context) {
        super(context);
    }

    public LoadingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
