/*
 * Screen for reordering the user's game circles. The bar gets a title and a save button, and a
 * sort fragment is added over the content area.
 */
package com.rennonix.ga.client.user.gamecircles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ConfirmDialog2;
import unnamed.SortCircleClickListener;

public class ActSortMyGameCirlce extends BaseActivity {

    ConfirmDialog2 toolbar;
    public FgmSortMyGameCircleList sortFragment;

    /**
     * Starts this screen from any context with an explicit intent that carries no extras.
     */
    public static void start(Context c) {
        Intent is = new Intent();
        is.setClass(c, ActSortMyGameCirlce.class);
        c.startActivity(is);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar = new ConfirmDialog2(this, false);
        toolbar.setTitleRes(R.string.drag_sort_circles_title);
        toolbar.toggleContent(true);
        toolbar.isSpecialActivity();
        // The save click goes to SortCircleClickListener, which holds this activity and so can
        // reach the public sortFragment.
        toolbar.setConfirmText(getString(R.string.drag_sort_circles_save), new SortCircleClickListener(this));

        // addTo commits the add itself, and the fragment is kept for the save handler.
        sortFragment = FgmSortMyGameCircleList.addTo(getSupportFragmentManager());

    }

}
