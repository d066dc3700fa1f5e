/*
 * Activity that adds nothing of its own; its one override of view creation just returns what
 * BaseActivity produces.
 */
package com.rennonix.ga.client.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rennonix.ga.client.common.app.BaseActivity;

public class OpenDownLoadFileActivity extends BaseActivity {

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }
}
