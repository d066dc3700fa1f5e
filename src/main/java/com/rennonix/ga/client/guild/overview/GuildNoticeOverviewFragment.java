/*
 * Shows the current guild's notice card, or an empty state, inside a fragment that keeps and
 * reuses its inflated view. onCreateView inflates once, caches the child views and reads the guild
 * id from the arguments. Each onResume then calls refreshNotice, which looks the guild up through
 * the guild service and goes to showNotice when the guild has a notice, or to showEmptyState
 * otherwise. The empty state offers a create button only when the user's permissions include
 * notice management. Admin-change and extra-info handlers are registered with this fragment as
 * source, and the static accessors let those listener objects read state or force a refresh.
 */
package com.rennonix.ga.client.guild.overview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.MultilineEllipseTextView;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.model.guild.GuildNoticeInfo;
import com.rennonix.ga.model.guild.GuildPermission;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.text.SimpleDateFormat;

import unnamed.AccountService;
import unnamed.GuildAdminsChangeListener4;
import unnamed.GuildNoticeCreateClickListener2;
import unnamed.GuildService;
import unnamed.ManageEntryClickListener;
import unnamed.ManagerProxy;
import unnamed.NoticeDetailClickListener;
import unnamed.NoticeExtraInfoListener;

public class GuildNoticeOverviewFragment extends BaseFragment {

    private View rootView;
    private TextView hintText;
    private View emptyNoticeView;
    private SimpleDateFormat dateFormat;
    /**
     * Set from the arguments on every onCreateView; it is 0 when the extra is absent, which
     * refreshNotice treats as no guild.
     */
    private long guildId;
    private View noticeView;
    private TextView noticeTitleView;
    private ImageView noticeTypeIcon;
    private View editEntry;
    /**
     * Read once in onCreate and handed out only through getMyAccount3.
     */
    private String myAccount;
    private MultilineEllipseTextView contentText;
    private View noticeEntryView;

    private IGuildEvent.GuildAdminsChangeEvent adminsChangeEvent = new GuildAdminsChangeListener4(this);
    private IGuildEvent.MyGuildExtraInfoChangeEvent extraInfoChangeEvent = new NoticeExtraInfoListener(this);
    Button manageButton;
    private android.view.View.OnClickListener entryClickListener = new ManageEntryClickListener(this);
    /**
     * Holds the last notice passed to showNotice; showEmptyState does not clear it, so it keeps
     * its earlier value when a later refresh finds no notice.
     */
    private GuildNoticeInfo notice = null;

    @Override
    protected void addEvents() {
        super.addEvents();
        // Both handlers are built with this fragment and registered with this fragment as their
        // source.
        EventCenter.addHandlerWithSource(this, extraInfoChangeEvent);
        EventCenter.addHandlerWithSource(this, adminsChangeEvent);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountService accountService = ManagerProxy.getManager(AccountService.class);
        myAccount = accountService.getMyAccount();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only while attached, because refreshNotice reads the cached views and the
        // guild service.
        if (isAdded()) {
            refreshNotice();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tree is inflated only on the first call; later calls return the same views with
        // their listeners already set.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_guild_overview, container, false);
            hintText = (TextView) rootView.findViewById(R.id.no_permission_hint);
            noticeTitleView = (TextView) rootView.findViewById(R.id.notice_title);
            noticeTypeIcon = (ImageView) rootView.findViewById(R.id.item_icon);
            noticeView = rootView.findViewById(R.id.guild_notice);
            emptyNoticeView = rootView.findViewById(R.id.notice_empty);
            manageButton = (Button) rootView.findViewById(R.id.m_notice_empty_create);
            editEntry = rootView.findViewById(R.id.rl_item);
            contentText = (MultilineEllipseTextView) rootView.findViewById(R.id.notice_content);
            // Content is clipped to three lines with a trailing "..." and stays blank until
            // showNotice fills it.
            contentText.setMaxLines(3);
            contentText.setEllipsis("...");
            contentText.setText("");
            editEntry.setOnClickListener(new NoticeDetailClickListener(this));

            noticeEntryView = rootView.findViewById(R.id.rl_guild_notice);
            dateFormat = new SimpleDateFormat(getString(R.string.ymd_hm_format));
        }

        // These lines run on every call, not just the first, so a reused view still gets the entry
        // listener and the current guild id. Arguments must be set before the view is created.
        noticeEntryView.setOnClickListener(entryClickListener);
        guildId = getArguments().getLong("com.rennonix.ga.extra.guildID", 0);

        return rootView;
    }

    /**
     * Hides the notice card, shows the placeholder and sets the create button from the current
     * permissions; each call with permission attaches a new listener instance.
     */
    private void showEmptyState() {
        rootView.setVisibility(View.VISIBLE);
        noticeView.setVisibility(View.GONE);
        emptyNoticeView.setVisibility(View.VISIBLE);
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        int permissons = guildService.getMyPermissions();
        // Permissions are read from the service again on each call, so a change in rights shows or
        // hides the button at the next refresh.
        if (GuildPermission.havePermission(permissons, GuildPermission.PERMISSION_MANAGE_GUILD_NOTICE)) {
            manageButton.setVisibility(View.VISIBLE);
            manageButton.setOnClickListener(new GuildNoticeCreateClickListener2(this));

        } else {
            manageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onResume and, through triggerRefresh, from the outside listeners.
     */
    private void refreshNotice() {
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        guildService.getMyGuildId();

        GuildDetailInfo guild = guildService.getGuildInfo(guildId);
        // A non-positive id, such as the default 0 when the argument is missing, or a guild the
        // service does not know, both lead to the empty state.
        if ( guildId <= 0 || guild == null) {
            showEmptyState();
            return;
        }

        // The card is made visible here because showNotice does not toggle noticeView or the
        // placeholder itself.
        if (guild.notice != null) {
            noticeView.setVisibility(View.VISIBLE);
            emptyNoticeView.setVisibility(View.GONE);
            showNotice(guild.notice);
        } else {
            showEmptyState();
            return;
        }
    }

	/**
	 * Stores the notice for getNotice and fills in title and content. noticeType 1, 2 and 3 each
	 * pick an icon background; any other value leaves the background unchanged, so a type 2 notice
	 * followed by a type 5 notice keeps the second icon.
	 */
	private void showNotice(GuildNoticeInfo notice) {
        this.notice = notice;
        rootView.setVisibility(View.VISIBLE);
        contentText.setText(notice.content);
        noticeTitleView.setText(notice.title);
        if (notice.noticeType == 1 ){
            noticeTypeIcon.setBackgroundResource(R.drawable.ic_guild_notice_title_a);
        } else if (notice.noticeType == 2){
            noticeTypeIcon.setBackgroundResource(R.drawable.ic_guild_notice_title_b);
        } else if(notice.noticeType ==3){
            noticeTypeIcon.setBackgroundResource(R.drawable.ic_guild_notice_title_c);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static accessors for the listener classes that live outside this class.
     */
    public static String getMyAccount3(GuildNoticeOverviewFragment fragment) {
        return fragment.myAccount;
    }

    public static void triggerRefresh(GuildNoticeOverviewFragment fragment) {
        fragment.refreshNotice();
    }

    public static GuildNoticeInfo getNotice(GuildNoticeOverviewFragment fragment) {
        return fragment.notice;
    }

    public static View getNoticeEntryView(GuildNoticeOverviewFragment fragment) {
        return fragment.noticeEntryView;
    }
}
