/*
 * Shows a guild chairman's avatar, name and account alias, and makes the row clickable.
 * newInstance puts the guild id and a serializable detail object into the arguments. onCreateView
 * inflates the layout and asks the guild service for cached guild info only on its first call, but
 * looks up the views again on every call. onViewCreated then fills the row from that info, or
 * requests it when nothing is cached. The click listener and the request callback reach the
 * fragment's private state through the static accessors.
 */
package com.rennonix.ga.client.guild.home.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.io.Serializable;

import unnamed.GuildPresidentCallback;
import unnamed.GuildPresidentClickListener;
import unnamed.GuildService;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;

public class GuildPresidentFragment extends BaseFragment {
    private GuildService guildService;
    private long guildId;
    /**
     * Kept across view recreation, so inflation, reading the id and the cached lookup happen once;
     * later calls reuse this view and the guildInfo from then.
     */
    private View rootView = null;
    private RoundedImageView avatar;
    private TextView nameText;
    private TextView accountAliasText;
    private GuildDetailInfo guildInfo;
    private GuildMemberInfo chairman;

    public GuildPresidentFragment() {}

    // Accessors used by the click listener and the guild info callback
    public static GuildDetailInfo setGuildInfo(GuildPresidentFragment fragment, GuildDetailInfo guildInfo) {
        fragment.guildInfo = guildInfo;
        return guildInfo;
    }

    public static GuildMemberInfo getChairman(GuildPresidentFragment fragment) {
        return fragment.chairman;
    }

    public static void showChairmanInfo(GuildPresidentFragment fragment) {
        fragment.bindChairmanInfo();
    }

    public static GuildPresidentFragment newInstance(long guildId, Serializable serializable) {
        GuildPresidentFragment guildPresidentFragment = new GuildPresidentFragment();
        Bundle args = new Bundle();
        args.putLong("com.rennonix.ga.extra.guildID", guildId);
        args.putSerializable(GuildHomeOtherActivity.DETAIL_INFO_KEY, serializable);
        guildPresidentFragment.setArguments(args);
        return guildPresidentFragment;
    }

    public void onCreate(Bundle args) {
        super.onCreate(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            this.rootView = inflater.inflate(R.layout.guild_president_fragment_, container, false);
            // Falls back to 0 when the argument is missing.
            this.guildId = getArguments().getLong("com.rennonix.ga.extra.guildID", 0L);
            guildService = ManagerProxy.getManager(GuildService.class);
            guildInfo =  guildService.getGuildInfo(guildId);
        }
        // Runs on every call, even when rootView is reused, so the fields and the click listener
        // always point at the current view's children.
        initViews();
        return rootView;
    }


    private void initViews() {
        ((RelativeLayout) rootView.findViewById(R.id.guild_president_layout)).setOnClickListener(clickListener);
        avatar = (RoundedImageView) rootView.findViewById(R.id.guild_president_avatar);
        nameText = (TextView) rootView.findViewById(R.id.guild_president_name);
        accountAliasText = (TextView) rootView.findViewById(R.id.guild_president_account);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (guildInfo!=null){
            bindChairmanInfo();
        }else {
            requestGuildInfo();
        }
    }

    /**
     * Needs guildInfo and its chairman to be non-null, and initViews to have run, because it
     * writes straight into avatar, nameText and accountAliasText.
     */
    private void bindChairmanInfo() {
        this.chairman = guildInfo.chairman;
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(getActivity(), chairman.account, avatar);
        nameText.setText(chairman.name);
        accountAliasText.setText(getString(R.string.guild_oguild_president_account_id, chairman.accountAlias));
    }

    private void requestGuildInfo() {
        // guildService is only set in onCreateView, so this must not run before it; the response
        // goes to GuildPresidentCallback.
        guildService.requestGuildInfo(guildId, new GuildPresidentCallback(this, this));
    }


    /**
     * Built when the fragment is constructed, before any view exists; initViews attaches it to the
     * layout.
     */
    View.OnClickListener clickListener = new GuildPresidentClickListener(this);
}
