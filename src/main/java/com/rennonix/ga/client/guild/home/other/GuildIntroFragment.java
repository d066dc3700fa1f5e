/*
 * Shows a guild's description text, or hides its section when the description is blank.
 * onCreateView inflates once, reading the guild id and the info GuildService has cached, and looks
 * up the views on every call. onViewCreated fills the intro at once if info was cached; otherwise
 * it requests the info with a GuildIntroCallback. The static setGuildInfo and fillIntroOf let
 * outside code store new info and redraw the intro.
 */
package com.rennonix.ga.client.guild.home.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.guild.GuildDetailInfo;

import java.io.Serializable;

import unnamed.GuildIntroCallback;
import unnamed.GuildService;
import unnamed.ManagerProxy;

public class GuildIntroFragment extends BaseFragment {
    private GuildService guildService;

    private View rootView = null;
    private LinearLayout introContainer;
    private TextView introText;

    /**
     * Null until GuildService has info cached for this guild or setGuildInfo is called; fillIntro
     * needs it to be non-null.
     */
    private GuildDetailInfo guildInfo;

    private long guildId;

    public static GuildDetailInfo setGuildInfo(GuildIntroFragment fragment, GuildDetailInfo guildInfo) {
        fragment.guildInfo = guildInfo;
        return guildInfo;
    }

    public static void fillIntroOf(GuildIntroFragment fragment) {
        fragment.fillIntro();
    }

    public static String getFragmentTag(GuildIntroFragment fragment) {
        return fragment.tag;
    }

    public static GuildIntroFragment newInstance(long guildId, Serializable guildInfo) {
        GuildIntroFragment fragment = new GuildIntroFragment();
        Bundle args = new Bundle();
        args.putLong("com.rennonix.ga.extra.guildID", guildId);
        args.putSerializable(GuildHomeOtherActivity.DETAIL_INFO_KEY, guildInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_guild_intro, container, false);
            // A missing id defaults to 0.
            guildId = getArguments().getLong("com.rennonix.ga.extra.guildID", 0);
            guildService = ManagerProxy.getManager(GuildService.class);
            guildInfo = guildService.getGuildInfo(guildId);
        }
        // Runs on every call, so introText and introContainer always point into the current
        // rootView.
        bindViews();
        return rootView;
    }

    private void bindViews() {
        introText = (TextView) rootView.findViewById(R.id.guild_intro_text);
        introContainer = (LinearLayout) rootView.findViewById(R.id.my_guild_intro_layout);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (guildInfo != null) {
            fillIntro();
        } else {
            loadGuildInfo();
        }
    }

    private void fillIntro() {

        // When StringUtils.isBlank reports the description blank, the whole intro section is
        // hidden and the text is left unset.
        if (StringUtils.isBlank(guildInfo.desc)) {
            introContainer.setVisibility(View.GONE);
        } else {
            introText.setText(guildInfo.desc);
        }
    }

    private void loadGuildInfo() {
        // Requested only when nothing was cached at view creation.
        guildService.requestGuildInfo(guildId, new GuildIntroCallback(this, this));
    }
}
