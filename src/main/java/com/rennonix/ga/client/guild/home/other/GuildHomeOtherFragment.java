/*
 * Hosts a guild's home page: a title bar, an action button and five child fragments, each showing
 * one section of the guild. On the first inflation, onCreateView sets up the ConfirmDialog title
 * bar, gets GuildService and calls initChildFragments. That method reads the guild id and detail
 * info from the arguments and requests guild info when none is cached. It then adds the info,
 * president, games, intro and album fragments to one container. onViewCreated decides whether the
 * action button shows and attaches its click listener.
 */
package com.rennonix.ga.client.guild.home.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.guild.GuildDetailInfo;

import java.io.Serializable;

import unnamed.ConfirmDialog;
import unnamed.GuildHomeOtherCallback;
import unnamed.GuildHomeOtherClickListener;
import unnamed.GuildService;
import unnamed.ManagerProxy;

public class GuildHomeOtherFragment extends BaseFragment {
    private View rootView;
    private ConfirmDialog titleBar;
    private GuildService guildService;
    /**
     * Holds the Serializable from the arguments, which is passed unchanged to four child
     * fragments; guildInfo holds the service's cached copy instead.
     */
    private Serializable detailInfo;
    private GuildDetailInfo guildInfo;
    private long guildId;
    private Button actionButton;

    public static GuildDetailInfo setGuildInfo(GuildHomeOtherFragment fragment, GuildDetailInfo guildInfo) {
        fragment.guildInfo = guildInfo;
        return guildInfo;
    }

    public static GuildDetailInfo getGuildInfo(GuildHomeOtherFragment fragment) {
        return fragment.guildInfo;
    }

    public static String getFragmentTag(GuildHomeOtherFragment fragment) {
        return fragment.tag;
    }

    public static GuildHomeOtherFragment newInstance(long guildId, Serializable detailInfo) {
        GuildHomeOtherFragment fragment = new GuildHomeOtherFragment();
        Bundle args = new Bundle();
        args.putLong("com.rennonix.ga.extra.guildID", guildId);
        args.putSerializable(GuildHomeOtherActivity.DETAIL_INFO_KEY, detailInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_guild_other_home, container, false);

            // Built with the activity and given colors from resources: the title in black, and
            // both side texts in the navigation color.
            titleBar = new ConfirmDialog(getActivity());
            titleBar.setTitle(getString(R.string.guild_home_page_title));
            titleBar.showImage(R.id.left_btn, R.drawable.ic_back_btn);
            titleBar.setTextRes(R.id.title, getResources().getColor(R.color.text_color_black));
            titleBar.setTextRes(R.id.left_text, getResources().getColor(R.color.nav_text_color));
            titleBar.setTextRes(R.id.right_text, getResources().getColor(R.color.nav_text_color));
            actionButton = (Button) rootView.findViewById(R.id.guild_action_btn);

            // Must be set before initChildFragments runs, because that method calls getGuildInfo
            // and possibly requestGuildInfo on this field.
            guildService = ManagerProxy.getManager(GuildService.class);

            // Inside the rootView null check, so the children are added only once per fragment
            // instance; a second pass would add duplicates.
            initChildFragments();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button is hidden when GuildService.isInGuild returns true; the click listener is
        // attached either way.
        if (ManagerProxy.getManager(GuildService.class).isInGuild()) {
            actionButton.setVisibility(View.GONE);
        }
        actionButton.setOnClickListener(new GuildHomeOtherClickListener(this));
    }

    private void initChildFragments() {
        guildId = getArguments().getLong("com.rennonix.ga.extra.guildID", 0);
        detailInfo = getArguments().getSerializable(GuildHomeOtherActivity.DETAIL_INFO_KEY);
        guildInfo = guildService.getGuildInfo(guildId);
        // The request does not block, and the children are created right after it with the same
        // arguments either way.
        if (guildInfo == null) {
            loadGuildInfo();
        }
        // The info fragment gets only the id; the other four also get detailInfo.
        GuildInfoOtherFragment infoFragment = GuildInfoOtherFragment.newInstance(guildId);
        GuildPresidentFragment presidentFragment = GuildPresidentFragment.newInstance(guildId, detailInfo);
        GuildGamesFragment gamesFragment = GuildGamesFragment.newInstance(guildId, detailInfo);
        GuildIntroFragment introFragment = GuildIntroFragment.newInstance(guildId, detailInfo);
        GuildAlbumHomeFragment albumFragment = GuildAlbumHomeFragment.newInstance(guildId, detailInfo);
        // All five go into one container in a single transaction, in the order listed, each under
        // its own tag so findFragmentByTag can find it.
        getChildFragmentManager().beginTransaction()
                .add(R.id.other_info_content_layout, infoFragment, "fragmentTagGuildInfo")
                .add(R.id.other_info_content_layout, presidentFragment, "fragmentTagGuildPresident")
                .add(R.id.other_info_content_layout, gamesFragment, "fragmentTagGuildGames")
                .add(R.id.other_info_content_layout, introFragment, "fragmentTagMyGuildIntro")
                .add(R.id.other_info_content_layout, albumFragment, "fragmentTagGuildAlbum")
                .commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadGuildInfo() {
        guildService.requestGuildInfo(guildId, new GuildHomeOtherCallback(this, this));
    }
}
