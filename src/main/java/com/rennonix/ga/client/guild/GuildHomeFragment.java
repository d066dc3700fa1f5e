package com.rennonix.ga.client.guild;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.guild.GuildDetailInfo;

import unnamed.GuildService;
import unnamed.ManagerProxy;

/**
 * Home of a guild the user belongs to: the guild's name, display id, member count and manifesto,
 * read again from the guild service on every resume.
 */
public class GuildHomeFragment extends BaseFragment {

    private static final String EXTRA_GUILD_ID = "com.rennonix.ga.extra.guildID";

    private long guildId;
    private TextView nameText;
    private TextView displayIdText;
    private TextView memberCountText;
    private TextView manifestoText;

    public static GuildHomeFragment newInstance(long guildId) {
        GuildHomeFragment fragment = new GuildHomeFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_GUILD_ID, guildId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        guildId = getArguments().getLong(EXTRA_GUILD_ID, 0L);
        View view = inflater.inflate(R.layout.fragment_guild_home, container, false);
        nameText = (TextView) view.findViewById(R.id.guild_home_name);
        displayIdText = (TextView) view.findViewById(R.id.guild_home_display_id);
        memberCountText = (TextView) view.findViewById(R.id.guild_home_member_count);
        manifestoText = (TextView) view.findViewById(R.id.guild_home_manifesto);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showGuildInfo();
    }

    private void showGuildInfo() {
        // The service answers from memory: the live info for the user's own guild, else the cache.
        GuildDetailInfo guildInfo = ManagerProxy.getManager(GuildService.class).getGuildInfo(guildId);
        if (guildInfo == null) {
            return;
        }
        nameText.setText(guildInfo.guildName);
        displayIdText.setText(String.valueOf(guildInfo.guildDisplayId));
        memberCountText.setText(String.valueOf(guildInfo.memberCount));
        manifestoText.setText(guildInfo.manifesto);
    }
}
