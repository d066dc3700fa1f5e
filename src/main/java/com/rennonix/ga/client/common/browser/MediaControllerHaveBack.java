/*
 * Extends the platform media controller so that an optional extra view appears whenever the
 * controls are shown and becomes GONE whenever they hide, keeping the two in step.
 */
package com.rennonix.ga.client.common.browser;

import android.content.Context;
import android.view.View;
import android.widget.MediaController;

public class MediaControllerHaveBack extends MediaController {

    private View backView;

    public MediaControllerHaveBack(Context context) {
        super(context);
    }

    public void setBackView(View backView) {
        this.backView = backView;
    }

    @Override
    public void show() {
        super.show();
        // The null check lets the controller work before or without setBackView.
        if (backView != null) {
            backView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (backView != null) {
            backView.setVisibility(View.GONE);
        }
    }
}
