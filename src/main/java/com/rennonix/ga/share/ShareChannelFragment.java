/*
 * Extends the share sheet with a voice room row. createContentView inflates the row into
 * contentLayout and wires its copy button. It fills the title from the ChannelInfo given by
 * setChannelInfo or, after recreation, from the text that onSaveInstanceState stored under
 * KEY_TITLE. getTitleView gives static access to that TextView.
 */
package com.rennonix.ga.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import unnamed.CopyLinkClickListener;

/**
 * The share sheet of a voice room: ShareFragment with a row above the platforms that shows the
 * room name and number, and a button that copies them.
 */
public class ShareChannelFragment extends ShareFragment {

    /**
     * Bundle key for the shown title, so the title survives recreation when channelInfo is no
     * longer set.
     */
    private static final String KEY_TITLE = "share_channel_title";

    private ChannelInfo channelInfo;
    private TextView titleView;

    public static ShareChannelFragment newInstance() {
        return new ShareChannelFragment();
    }

    public static TextView getTitleView(ShareChannelFragment fragment) {
        return fragment.titleView;
    }

    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.createContentView(inflater, container, savedInstanceState);
        View channelRow = inflater.inflate(R.layout.fragment_share_channel, contentLayout, false);
        titleView = (TextView) channelRow.findViewById(R.id.share_channel_text);
        // channelInfo wins over saved state; for example, name "Lobby" and displayId 1024 give
        // "Lobby(房间号：1024)". With neither, the title stays as inflated.
        if (channelInfo != null) {
            titleView.setText(String.format("%s(房间号：%d)", channelInfo.channelName, channelInfo.displayId));
        } else if (savedInstanceState != null) {
            titleView.setText(savedInstanceState.getString(KEY_TITLE));
        }
        channelRow.findViewById(R.id.share_channel_copy).setOnClickListener(new CopyLinkClickListener(this));
        // Below the sheet title, above the platform grid.
        contentLayout.addView(channelRow, 1);
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // titleView is null until createContentView has run.
        if (titleView != null) {
            outState.putString(KEY_TITLE, titleView.getText().toString());
        }
    }
}
