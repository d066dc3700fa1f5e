/*
 * Test screen for the title bar: a spinner lists the title modes by name and reports selections to
 * ModeSelectListener, and clicks on the follow area toggle that area between followed and not
 * followed.
 */
package com.rennonix.ga.client;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseTitleActivity;
import com.rennonix.ga.client.widget.base.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ModeSelectListener;
import unnamed.TitleConfigBuilder;

public class TitleBarTestActivity extends BaseTitleActivity {

    /**
     * Flags of the right-hand title areas; index 0 is the follow area read and updated in
     * onTitleViewClick.
     */
    public static final String[] rightActions = {"RIGHT_ACTION_FOLLOW", "RIGHT_ACTION_REFRESH"};

    private Spinner modeSpinner;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        modeSpinner = (Spinner) findViewById(R.id.spinner_mode);
        List<String> menu = new ArrayList<>();
        menu.add("MODE_CUSTOM");
        menu.add("MODE_CENTER");
        menu.add("MODE_RIGHT_ICON");
        menu.add("MODE_RIGHT_TEXT");
        menu.add("MODE_RIGHT_ICON_TEXT");
        menu.add("MODE_RIGHT_DOUBLE_ICON");
        menu.add("MODE_HOME");
        menu.add("MODE_NONE");

        ArrayAdapter<String> mode = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, menu);
        modeSpinner.setAdapter(mode);
        // The listener gets the same list the adapter shows, so a selected position indexes the
        // matching mode name.
        modeSpinner.setOnItemSelectedListener(new ModeSelectListener(this, menu));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_title_bar_test;
    }

    @Override
    public void initTitleBar(TitleBarView titleLayoutView) {

    }

    @Override
    public void onTitleViewClick(String flag) {
        // Only the follow flag is handled: when the area's text reads follow (关注) it becomes
        // followed (已关注) with another left icon, and any other text switches it back to follow.
        if (rightActions[0].equals(flag)) {
            // 切换关注状态
            if ("关注".equals(((TextView) getTitleBar().findArea(rightActions[0])).getText().toString())) {
                getTitleBar().updateArea(rightActions[0], new TitleConfigBuilder().setSubtitle("已关注").setLeftIcon(2131558588).build());
            } else {
                getTitleBar().updateArea(rightActions[0], new TitleConfigBuilder().setSubtitle("关注").setLeftIcon(2131558618).build());
            }

        }
    }

}
