/*
 * Shows one guild's profile: logo, name, display id, manifesto, member and gift counts, a star
 * level icon, the newest notice and role-dependent areas, with a child fragment for the guild's
 * functions. onCreateView inflates and wires the layout once, then fills it from
 * GuildService.getGuildInfo. onViewCreated builds the activity panel, and each onResume refreshes
 * the info, the star level and the panel. The owner panel, the logo click and the star level apply
 * only when guildId equals the user's own guild id. Notice read state and the first-notice flag
 * live in the ReadNoticePreference store, keyed by user id, and updateNotice and markNoticeRead
 * share the read-id key.
 */
package com.rennonix.ga.client.guild.overview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.model.guild.GuildPermission;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.GuildActivityPanel;
import unnamed.GuildInfoResultCallback;
import unnamed.UserHeadIconClickListener;
import unnamed.ManifestoEditConfirmListener;
import unnamed.GuildInfoRefreshClickListener;
import unnamed.GuildGeneralInfoChangeListener3;
import unnamed.GuildExtraInfoChangeListener3;
import unnamed.GuildNumbersChangeListener;
import unnamed.GuildRoleChangeListener;
import unnamed.GuildInfoActivityClickListener;
import unnamed.GuildManageClickListener;
import unnamed.GuildGroupOpenClickListener;
import unnamed.NoticeDismissClickListener;
import unnamed.NoticeOpenClickListener;
import unnamed.ViewRefreshClickListener;
import unnamed.GuildCardClickListener;
import unnamed.GuildActivityEventListener;
import unnamed.ManagerProxy;
import unnamed.GuildService;
import unnamed.ImageLoader2;
import unnamed.AccountService;

public class GuildInfoOverviewFragment extends BaseFragment {

    /**
     * Same argument key string as GuildGroupOverviewFragment; written by newInstance and read in
     * onCreateView.
     */
    private static final String EXTRA_GUILD_ID = "com.rennonix.ga.extra.guildID";
    private long guildId;
    /**
     * The user's own guild id, read in onCreateView; its equality with guildId gates the owner
     * panel, the logo click and the star level.
     */
    private long myGuildId;

    private View rootView;
    private RoundedImageView logoImage;
    private TextView nameText;
    private TextView displayIdText;
    private TextView manifestoText;
    private Button editManifestoButton;

    private View dismissNoticeButton;
    /**
     * Activity panel on which onResume calls refresh every time.
     */
    private GuildActivityPanel pageHelper;
    private View noticeOpenView;
    private View noticeRefreshView;
    private TextView noticeTitleText;
    private TextView noticeDateText;

    private View rankArea;
    private View ownerPanel;
    private TextView memberCountText;
    private TextView giftCountText;
    private ImageView starLevelIcon;
    /**
     * guildId followed by GuildDetailInfo.GUILD_ACCOUNT_SUFFIX, set in onCreateView and used to
     * load the logo.
     */
    private String guildAccount;
    private View manifestoSection;
    private View noticeRow;
    private View firstNoticeHint;
    private View noticeClearedView;
    private View roleHint;
    private View roleEditArea;
    private View memberArea;

    public static GuildActivityPanel getPageHelper(GuildInfoOverviewFragment fragment) {
        return fragment.pageHelper;
    }

    /**
     * Indexed by star level minus one in updateStarLevel, so its seven entries cover levels 1 to
     * 7.
     */
    int[] starLevelIcons = new int[]{R.drawable.ic_comm_star1, R.drawable.ic_comm_star100, R
            .drawable.ic_comm_star10, R.drawable.ic_comm_star2, R.drawable.ic_comm_star1000, R
            .drawable.ic_comm_star50, R.drawable.ic_comm_star500};
    /**
     * While false, a level of -1 makes updateStarLevel send a request; once true, no further
     * request is sent from there.
     */
    public boolean starRequested = false;

    /**
     * Listener objects built once per fragment instance; the four event listeners are registered
     * in addEvents.
     */
    private View.OnClickListener viewClickListener = new UserHeadIconClickListener(this);
    private IGuildEvent.MyGuildGeneralInfoChangeEvent generalInfoListener = new GuildGeneralInfoChangeListener3(this);
    private IGuildEvent.MyGuildExtraInfoChangeEvent extraInfoListener = new GuildExtraInfoChangeListener3(this);
    private IGuildEvent.MyGuildNumbersChangeEvent numbersListener = new GuildNumbersChangeListener(this);
    private IGuildEvent.MyGuildRoleChangeEvent roleListener = new GuildRoleChangeListener(this);

    /**
     * Puts the guild id into the fragment arguments, which the framework keeps across recreation.
     */
    public static GuildInfoOverviewFragment newInstance(long param) {
        GuildInfoOverviewFragment fragment = new GuildInfoOverviewFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_GUILD_ID, param);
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
        // pageHelper is already set here because onViewCreated runs before onResume.
        super.onResume();
        refreshGuildInfoView();
        updateStarLevel();
        pageHelper.refresh();
    }

    /**
     * Sets the star icon for the user's own guild only; for other guilds the icon is left as it
     * is.
     */
    private void updateStarLevel() {
        if (myGuildId == guildId) {
            int guildStarLevel = ManagerProxy.getManager(GuildService.class).getGuildStarLevel((int) guildId);
            // A level of -1 hides the icon and, while starRequested is false, requests the level
            // with GuildInfoResultCallback as the receiver.
            if (guildStarLevel == -1) {
                starLevelIcon.setVisibility(View.GONE);
                if (!starRequested) {
                    ManagerProxy.getManager(GuildService.class).requestGuildStarLevel((int) guildId, new GuildInfoResultCallback(this,this));
                    return;
                } else {
                    return;
                }
            }
            // Pre-decrement turns the level into an array index: level 3 becomes 2 and picks the
            // third icon. Levels 0 or below, and 8 or above, return without changing the icon.
            if (--guildStarLevel < 0 || guildStarLevel >= 7) {
                return;
            }
            starLevelIcon.setVisibility(View.VISIBLE);
            starLevelIcon.setImageResource(starLevelIcons[guildStarLevel]);
        }
    }

    /**
     * Reads the ids on every call, but inflates, looks up views and attaches click listeners only
     * while rootView is null, then fills the views from the current guild info.
     */
    @Override
    @SuppressLint({"WrongViewCast"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        guildId = getArguments().getLong(EXTRA_GUILD_ID, 0L);
        myGuildId = ManagerProxy.getManager(GuildService.class).getMyGuildId();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_guild_info_overview, container, false);

            manifestoSection = rootView.findViewById(R.id.header_row);
            logoImage = (RoundedImageView) rootView.findViewById(R.id.logo_image);
            nameText = (TextView) rootView.findViewById(R.id.name_text);
            displayIdText = (TextView) rootView.findViewById(R.id.id_text);
            memberCountText = (TextView) rootView.findViewById(R.id.member_count_text);
            giftCountText = (TextView) rootView.findViewById(R.id.gift_count_text);
            manifestoText = (TextView) rootView.findViewById(R.id.manifesto_text);
            editManifestoButton = (Button) rootView.findViewById(R.id.edit_manifesto_button);
            noticeClearedView = rootView.findViewById(R.id.notice_section);
            firstNoticeHint = rootView.findViewById(R.id.notice_area);
            roleHint = rootView.findViewById(R.id.first_notice_hint);
            rankArea = rootView.findViewById(R.id.rank_area);
            rankArea.setOnClickListener(new GuildInfoActivityClickListener(this));
            roleEditArea = rootView.findViewById(R.id.role_edit_area);
            roleEditArea.setOnClickListener(new GuildManageClickListener(this));
            memberArea = rootView.findViewById(R.id.member_area);
            memberArea.setOnClickListener(new GuildGroupOpenClickListener(this));
            dismissNoticeButton = rootView.findViewById(R.id.dismiss_notice_button);
            dismissNoticeButton.setOnClickListener(new NoticeDismissClickListener(this));
            noticeRow = rootView.findViewById(R.id.notice_row);
            noticeTitleText = (TextView) rootView.findViewById(R.id.notice_title_text);
            noticeDateText = (TextView) rootView.findViewById(R.id.notice_date_text);
            noticeOpenView = rootView.findViewById(R.id.role_hint);
            noticeOpenView.setOnClickListener(new NoticeOpenClickListener(this));
            noticeRefreshView = rootView.findViewById(R.id.notice_cleared_view);
            noticeRefreshView.setOnClickListener(new ViewRefreshClickListener(this));
            ownerPanel = rootView.findViewById(R.id.owner_layout);
            // Owner-only parts are the logo click and the owner panel with its card click; they
            // are decided once at inflation, using myGuildId from that call.
            if (myGuildId == guildId) {
                logoImage.setOnClickListener(viewClickListener);
                ownerPanel.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.owner_layout).setOnClickListener(new GuildCardClickListener(this));
            } else {
                ownerPanel.setVisibility(View.GONE);
            }

            starLevelIcon = (ImageView) rootView.findViewById(R.id.star_level_icon);
        }
        // String concatenation of the numeric id and the suffix; for example, id 42 gives 42
        // followed by the suffix.
        guildAccount = guildId + GuildDetailInfo.GUILD_ACCOUNT_SUFFIX;
        refreshGuildInfoView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is the kept rootView, so the panel built for it the first time is reused and
        // released only in onDestroy.
        if (pageHelper == null) {
            pageHelper = new GuildActivityPanel(getActivity(), view);
        }
    }

    /**
     * Fetches the guild detail for guildId from GuildService and passes it, possibly null, to
     * fillView.
     */
    private void refreshGuildInfoView() {
        GuildService manager = ManagerProxy.getManager(GuildService.class);
        GuildDetailInfo guildInfo = manager.getGuildInfo(guildId);
        fillView(guildInfo);
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, generalInfoListener);
        EventCenter.addHandlerWithSource(this, extraInfoListener);
        EventCenter.addHandlerWithSource(this, numbersListener);
        EventCenter.addHandlerWithSource(this, roleListener);
        // Unlike the four field listeners, the activity event listener is a new object on each
        // addEvents call.
        EventCenter.addHandlerWithSource(this, new GuildActivityEventListener(this));
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    /**
     * Records the current notice id as read under the same key updateNotice checks, then hides the
     * notice row and shows the cleared view. Without a guild detail or a notice it does nothing.
     */
    private void markNoticeRead() {
        GuildDetailInfo detail = ManagerProxy.getManager(GuildService.class).getGuildInfo(guildId);
        if (detail == null || detail.notice == null) {
            return;
        }
        ResourceHelper.PreferencesProxy prefs = ResourceHelper.getPreferencesProxy("ReadNoticePreference");
        // The key is ReadNoticeId_ plus the user id, an underscore and the guild id, so read state
        // is per user and per guild.
        prefs.putInt(("ReadNoticeId_" + ManagerProxy.getManager(AccountService.class).getMyUid() + "_") +
                detail.guildId, detail.notice.noticeId);
        noticeRow.setVisibility(View.GONE);
        noticeClearedView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a single-line edit dialog limited to 15 characters; the confirm listener is given the
     * dialog itself.
     */
    private void showEditManifestDialog() {
        TTSingleEditTextDialog dialog = TTSingleEditTextDialog.newInstance("\u4fee\u6539\u516c\u4f1a\u5ba3\u8a00");
        dialog.setMaxLength(15);
        dialog.setRightClickListener(
                new ManifestoEditConfirmListener(this, dialog));
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Fills the role, manifesto, notice and count sections and then the functions child fragment;
     * a null detail only logs a warning and leaves every view as it was.
     */
    @SuppressLint({"StringFormatMatches"})
    @TargetApi(16)
    private void fillView(GuildDetailInfo guildInfo) {
        if (guildInfo != null) {
            updateRoleVisibility();
            updateManifest(guildInfo);
            updateNotice(guildInfo);
            updateMemberCounts(guildInfo);

            // Every fill replaces the child in func_overview_layout with a new
            // GuildFuncsOverviewFragment for guildId.
            getChildFragmentManager().beginTransaction().replace(R.id.func_overview_layout, GuildFuncsOverviewFragment.newInstance(guildId)).commit();
            return;
        }
        Log.w(tag, "guild info is null, skip fill view.");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroy can come without onViewCreated ever having run.
        if (pageHelper != null) {
            pageHelper.release();
        }
    }

    /**
     * With no manifesto text the section shows only the edit button, and only when the user has
     * PERMISSION_MODIFY_GUILD_INFO. With text, the text is shown and the button hidden. Name and
     * display id are set in both cases.
     */
    private void updateManifest(GuildDetailInfo guildInfo) {
        if (StringUtils.isEmpty(guildInfo.manifesto)) {
            manifestoSection.setVisibility(View.VISIBLE);
            manifestoText.setVisibility(View.GONE);
            int guildPermissions = ManagerProxy.getManager(GuildService.class).getMyPermissions();
            boolean havePermission = GuildPermission.havePermission(guildPermissions, GuildPermission.PERMISSION_MODIFY_GUILD_INFO);
            if (havePermission) {
                editManifestoButton.setVisibility(View.VISIBLE);
                editManifestoButton.setOnClickListener(new GuildInfoRefreshClickListener(this));
            } else {
                editManifestoButton.setVisibility(View.GONE);
            }
        } else {
            manifestoSection.setVisibility(View.VISIBLE);
            editManifestoButton.setVisibility(View.GONE);
            manifestoText.setVisibility(View.VISIBLE);
            manifestoText.setText(guildInfo.manifesto);
        }
        nameText.setText(guildInfo.guildName);
        displayIdText.setText(String.valueOf(guildInfo.guildDisplayId));
    }

    /**
     * Shows the notice row only for a notice whose id differs from the stored read id, and
     * otherwise manages the first-notice hint. The cleared view and the logo are updated at the
     * end in every case.
     */
    private void updateNotice(GuildDetailInfo guildInfo) {
        SimpleDateFormat dateFormat;
        Date date;
        int uid = ManagerProxy.getManager(AccountService.class).getMyUid();
        ResourceHelper.PreferencesProxy prefProxy = ResourceHelper.getPreferencesProxy("ReadNoticePreference");
        // With nothing stored the read id is 0, so any notice with a nonzero id counts as unread.
        int readNoticeId = prefProxy.getInt(("ReadNoticeId_" + uid + "_") + guildInfo.guildId, 0);
        if (guildInfo.notice != null) {
            if (readNoticeId != guildInfo.notice.noticeId) {
                noticeRow.setVisibility(View.VISIBLE);
                noticeTitleText.setText(guildInfo.notice.title);
                dateFormat = new SimpleDateFormat("y-MM-dd");
                // Casting to long before multiplying by 1000 keeps the milliseconds from
                // overflowing int, which would happen for any time more than about 24 days after
                // the epoch.
                date = new Date(((long) guildInfo.notice.createTimeInSecs) * 1000);
                noticeDateText.setText(dateFormat.format(date));
            } else {
                noticeRow.setVisibility(View.GONE);
            }
            // Once a notice exists, a still-visible hint is hidden and the FirstNotice_ flag for
            // this user is stored as false, so the hint does not come back.
            if (firstNoticeHint.getVisibility() == View.VISIBLE) {
                prefProxy.putBoolean("FirstNotice_" + ManagerProxy.getManager(AccountService.class).getMyUid(), false);
                firstNoticeHint.setVisibility(View.GONE);
            }
        } else {
            noticeRow.setVisibility(View.GONE);
            // The hint needs the FirstNotice_ flag, true by default, and a guild role of 1 or 2.
            boolean first = prefProxy.getBoolean("FirstNotice_" + uid, true);
            int role = ManagerProxy.getManager(GuildService.class).getMyGuildRole();
            if (first && (role == 1 || role == 2)) {
                firstNoticeHint.setVisibility(View.VISIBLE);
            } else {
                firstNoticeHint.setVisibility(View.GONE);
            }
        }
        // The cleared view is the inverse of the notice row: visible exactly when the row is gone.
        int cleared = noticeRow.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
        noticeClearedView.setVisibility(cleared);
        // The logo is loaded by guildAccount on every notice update, including refreshes.
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(getActivity(), guildAccount, logoImage);
    }

    /**
     * Called from fillView and updateRoleView; it reads the role fresh from GuildService each
     * time.
     */
    private void updateRoleVisibility() {
        int myRole = ManagerProxy.getManager(GuildService.class).getMyGuildRole();
        // Chairmen and admins see the role edit area, and roleHint follows its visibility.
        if (myRole == GuildMemberInfo.GUILD_ROLE_CHAIRMAN || myRole == GuildMemberInfo.GUILD_ROLE_ADMIN) {
            roleEditArea.setVisibility(View.VISIBLE);
        } else {
            roleEditArea.setVisibility(View.GONE);
        }
        roleHint.setVisibility(roleEditArea.getVisibility());
    }

    /**
     * Shows the member and gift counts as plain decimal strings.
     */
    private void updateMemberCounts(GuildDetailInfo guildInfo) {
        memberCountText.setText(String.valueOf(guildInfo.memberCount));
        giftCountText.setText(String.valueOf(guildInfo.giftCount));
    }

    /**
     * The static entry points below let the listener and callback classes built with this fragment
     * reach its private methods and fields.
     */
    public static void refreshGuildInfo(GuildInfoOverviewFragment fragment) {
        fragment.refreshGuildInfoView();
    }

    public static void fillGuildInfo(GuildInfoOverviewFragment fragment, GuildDetailInfo info) {
        fragment.fillView(info);
    }

    public static void refreshStarLevel(GuildInfoOverviewFragment fragment) {
        fragment.updateStarLevel();
    }

    public static void updateManifestSection(GuildInfoOverviewFragment fragment, GuildDetailInfo info) {
        fragment.updateManifest(info);
    }

    public static long getGuildId(GuildInfoOverviewFragment fragment) {
        return fragment.guildId;
    }

    public static void updateNoticeSection(GuildInfoOverviewFragment fragment, GuildDetailInfo info) {
        fragment.updateNotice(info);
    }

    public static void markNoticeAsRead(GuildInfoOverviewFragment fragment) {
        fragment.markNoticeRead();
    }

    public static void updateMemberCountSection(GuildInfoOverviewFragment fragment, GuildDetailInfo info) {
        fragment.updateMemberCounts(info);
    }

    public static View getFirstNoticeHint(GuildInfoOverviewFragment fragment) {
        return fragment.firstNoticeHint;
    }

    public static RoundedImageView getLogoImage(GuildInfoOverviewFragment fragment) {
        return fragment.logoImage;
    }

    public static String getGuildAccount(GuildInfoOverviewFragment fragment) {
        return fragment.guildAccount;
    }

    public static View getManifestoSection(GuildInfoOverviewFragment fragment) {
        return fragment.manifestoSection;
    }

    public static Button getEditManifestoButton(GuildInfoOverviewFragment fragment) {
        return fragment.editManifestoButton;
    }

    public static TextView getManifestoText(GuildInfoOverviewFragment fragment) {
        return fragment.manifestoText;
    }

    public static void openManifestDialog(GuildInfoOverviewFragment fragment) {
        fragment.showEditManifestDialog();
    }

    public static void updateRoleView(GuildInfoOverviewFragment fragment) {
        fragment.updateRoleVisibility();
    }
}
