/*
 * Stand-in for the happy-city plug-in (app 11), which is outside code that is not here: the
 * fragment the host's happy-city tab shows (ITTPlugin.loadFragment). It greets the user the host
 * hands it, shows the current tab, and opens a room as the plug-in's own activity.
 */
package com.rennonix.happy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.plugin.TTApiDelegate;
import com.rennonix.ga.plugin.TTPluginFragment;

public class HappyFragment extends TTPluginFragment {

    TextView tabText;

    static HappyPlugin plugin() {
        return (HappyPlugin) TTApiDelegate.getPlugin(11).getPlugin();
    }

    @Override
    protected int getAppId() {
        return 11;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HappyPlugin plugin = plugin();
        plugin.fragment = this;
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        page.setBackgroundColor(Color.rgb(255, 243, 224));
        page.setPadding(0, 60, 0, 0);
        TextView hello = new TextView(inflater.getContext());
        hello.setTextSize(20);
        hello.setTextColor(Color.BLACK);
        hello.setText("欢乐城 · " + plugin.delegate.getMyUserInfo().nickName);
        page.addView(hello);
        tabText = new TextView(inflater.getContext());
        tabText.setTextSize(16);
        tabText.setTextColor(Color.DKGRAY);
        page.addView(tabText);
        Button room = new Button(inflater.getContext());
        room.setText("进入房间");
        room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HappyRoomActivity.class).putExtra("page", "tt://tp/11/room/1"));
            }
        });
        page.addView(room);
        showTab();
        return page;
    }

    void showTab() {
        if (tabText != null) {
            tabText.setText(HappyPlugin.TABS.get(plugin().tab));
        }
    }
}
