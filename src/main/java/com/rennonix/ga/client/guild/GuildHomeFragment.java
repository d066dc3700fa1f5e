/*
 * Builds the guild home page and fills its six card containers with overview fragments, all added
 * in one child transaction the first time the view is made. Each card takes the guild id from the
 * arguments. The two exceptions are the notice card, which gets the whole arguments bundle, and
 * the my-groups card, which gets no arguments.
 */
package com.rennonix.ga.client.guild;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.guild.overview.ChannelRoomOverviewFragment;
import com.rennonix.ga.client.guild.overview.CheckInOverViewFragment;
import com.rennonix.ga.client.guild.overview.GuildGroupOverviewFragment;
import com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment;
import com.rennonix.ga.client.guild.overview.GuildNoticeOverviewFragment;
import com.rennonix.ga.client.guild.overview.MyGuildGroupOverviewFragment;

/**
 * Home of a guild the user belongs to: the overview cards stacked in one scrolling page (the
 * guild's info with its function grid, check-in, notice, channel rooms, my groups in the guild and
 * the guild's groups). Each card reads the guild service itself.
 */
public class GuildHomeFragment extends BaseFragment {

    private static final String EXTRA_GUILD_ID = "com.rennonix.ga.extra.guildID";

    public static GuildHomeFragment newInstance(long guildId) {
        GuildHomeFragment fragment = new GuildHomeFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_GUILD_ID, guildId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without the extra the id reads as 0, and that 0 is passed on to the cards.
        long guildId = getArguments().getLong(EXTRA_GUILD_ID, 0L);
        View view = inflater.inflate(R.layout.fragment_guild_home, container, false);
        // Cards are added only on a fresh start and only while the info container is empty. After
        // recreation the child fragment manager restores them, and a view rebuilt for the same
        // fragment still holds them, so adding them again would stack duplicates.
        if (savedInstanceState == null
                && getChildFragmentManager().findFragmentById(R.id.guild_home_info_card) == null) {
            GuildNoticeOverviewFragment notice = new GuildNoticeOverviewFragment();
            notice.setArguments(getArguments());
            // commit is asynchronous, so the cards attach after this method has returned the view
            // that holds their containers.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.guild_home_info_card, GuildInfoOverviewFragment.newInstance(guildId))
                    .add(R.id.guild_home_checkin_card, CheckInOverViewFragment.newInstance(guildId))
                    .add(R.id.guild_home_notice_card, notice)
                    .add(R.id.guild_home_channel_card, ChannelRoomOverviewFragment.newInstance(guildId))
                    .add(R.id.guild_home_my_group_card, new MyGuildGroupOverviewFragment())
                    .add(R.id.guild_home_group_card, GuildGroupOverviewFragment.newInstance(guildId))
                    .commit();
        }
        return view;
    }
}
