/*
 * Stand-in for the happy-city plug-in (app 11), which is outside code that is not here: one of its
 * activities (a room page), started through the host's placeholder activity; it shows the page it
 * was opened for.
 */
package com.rennonix.happy;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.rennonix.ga.plugin.PluginActivity;

public class HappyRoomActivity extends PluginActivity {

    TextView pageText;

    @Override
    protected int getAppId() {
        return 11;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageText = new TextView(this);
        pageText.setGravity(Gravity.CENTER);
        pageText.setTextSize(18);
        pageText.setTextColor(Color.BLACK);
        pageText.setBackgroundColor(Color.rgb(255, 243, 224));
        pageText.setText(getIntent().getStringExtra("page"));
        setContentView(pageText);
    }
}
