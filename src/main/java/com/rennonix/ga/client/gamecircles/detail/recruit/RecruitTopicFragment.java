/*
 * Shows a game's guild recruitment posts in a vertical list and handles posting, sharing, deleting
 * and reporting them through dialogs. The adapter is built over the fragment's recruitList. Its
 * scroll, load-more, edit, operation and report listeners call back into the public methods here,
 * for example loadRecruitListFor, which fetches a page of 10 from an offset. Before any posting
 * dialog appears, onRecruitClicked checks, in this order, guild membership, leadership, whether
 * the game belongs to the guild, and the red-diamond balance. Recruit parameters are read along
 * with the arguments and read again before the cost check and the post dialog. onResume and
 * onPause start and end a timed usage event for the circle's game.
 */
package com.rennonix.ga.client.gamecircles.detail.recruit;

import com.rennonix.ga.R;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailTabBaseFragment;
import com.rennonix.ga.client.gamecircles.widget.RecruitTopicOperationDialogFragment;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.gamecircle.GuildRecruitDetailInfo;
import com.rennonix.ga.model.gamecircle.RecruitParamsInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.CircleService;
import unnamed.DialogFactory2;
import unnamed.GuildGameService;
import unnamed.GuildRecruitAdapter;
import unnamed.GuildRecruitApi;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.MissionApi;
import unnamed.NavigationUtil;
import unnamed.RecruitCancelClickListener;
import unnamed.RecruitChairmanClickListener;
import unnamed.RecruitDeleteCallback;
import unnamed.RecruitDeleteConfirmListener;
import unnamed.RecruitFilterListener;
import unnamed.RecruitHelpClickListener;
import unnamed.RecruitLoadMoreListener;
import unnamed.RecruitReportListener;
import unnamed.RecruitShareClickListener;
import unnamed.RecruitTopicRequestCallback;
import unnamed.RecruitTopicResolver;
import unnamed.RecruitTopicScrollListener;
import unnamed.ReportClickListener2;
import unnamed.StatisticReporter;
import unnamed.UiHelper;

public class RecruitTopicFragment extends GameCircleDetailTabBaseFragment {
    private String logTag2 = "RecruitTopicFragment";

    protected View rootView;
    public RecyclerView recyclerView;
    public GuildRecruitAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Public together with the paging fields so listener and callback classes can use them; this
     * class itself only hands the list to the adapter and never changes pageIndex or
     * recruitOffset.
     */
    public List<GuildRecruitDetailInfo> recruitList = new ArrayList<>();
    public int pageIndex;
    public int recruitOffset = 0;
    protected RecruitParamsInfo recruitParams;

    /**
     * Each dialog field holds the last dialog of its kind; every show method dismisses the
     * previous one first, so no more than one of each stays open from here.
     */
    DialogFragment postRecruitDialog;
    DialogFragment noGuildDialog;
    DialogFragment costConfirmDialog;
    DialogFragment recruitDetailDialog;
    RecruitTopicOperationDialogFragment operationDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_guild_recruit_topic_list, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.guild_recruit_topic_list);
        adapter = new GuildRecruitAdapter(this, recruitList);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Listeners are added after both the recycler view and the adapter exist, since
        // initListeners calls into each of them.
        initListeners();
        return rootView;
    }

    @Override
    public View createHeaderView() {
        return recyclerView;
    }

    public static RecruitTopicFragment newInstance(int circleId, int gameId) {
        RecruitTopicFragment fragment = new RecruitTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("circle_id", circleId);
        bundle.putInt("game_id", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCircleChanged() {
        super.onCircleChanged();
        // After the parent's circle-change handling, the previous circle's entries are dropped
        // from the adapter.
        adapter.clearData();
    }

    protected void readArguments(Bundle args) {
        circleId = args.getInt("circle_id");
        gameId = args.getInt("game_id");

        // Recruit parameters are read at creation, so recruitParams is set before any dialog
        // formats its cost.
        loadRecruitParams();
    }

    private void loadRecruitParams() {
        recruitParams = ManagerProxy.getManager(GuildRecruitApi.class).getRecruitParams();
    }

    public static void loadRecruitListFor(RecruitTopicFragment fragment, int offset, boolean noNeedShowProgressOnStart) {
        fragment.loadRecruitList(offset, noNeedShowProgressOnStart);
    }

    private void loadRecruitList(int offset, boolean noNeedShowProgressOnStart) {
        GuildRecruitApi recruitFetcher = ManagerProxy.getManager(GuildRecruitApi.class);
        RecruitTopicRequestCallback callback = new RecruitTopicRequestCallback(RecruitTopicFragment.this, this, noNeedShowProgressOnStart);
        // Asks for 10 entries starting at offset, so offset 0 gives the first page; the progress
        // flag is handed only to the callback.
        recruitFetcher.requestGameRecruitList(gameId, offset, 10, callback);
    }

    public void onRecruitClicked() {
        // 本人未入帮会
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        // The checks run in order and the first failure decides the outcome. For example, a guild
        // leader whose guild has this game but who lacks diamonds gets the cost dialog, and only a
        // leader passing every check gets the post dialog.
        if (!guildService.isInGuild()) {
            UiHelper.showToastResString(getActivity(), R.string.recruit_need_guild);
        } else
            // 本人不是帮会长
            if (!isGuildLeader()) {
                showNeedGuildDialog();
            } else if (!isGameInMyGuild(gameId)) {
                UiHelper.showToastResString(getActivity(), R.string.recruit_game_not_in_guild);
            } else
                // 钻石不够
                if (!hasEnoughDiamonds()) {
                    showCostConfirmDialog();
                } else {
                    showPostRecruitDialog();
                }
    }

    public boolean isGameInMyGuild(int gameId) {
        List<Game> games = ManagerProxy.getManager(GuildGameService.class).getMyGuildGameList();
        // An empty guild game list returns false at once; otherwise a linear scan matches on
        // gameID.
        if (ListUtils.isEmpty(games)) {
            return false;
        }
        for (Game game : games) {
            if (game.gameID == gameId) {
                return true;
            }
        }
        return false;
    }

    private boolean hasEnoughDiamonds() {
        // Parameters are re-read so the cost is current, which also refreshes the field the cost
        // dialog uses. Equal amounts pass: 50 diamonds against a cost of 50 returns true.
        recruitParams = ManagerProxy.getManager(GuildRecruitApi.class).getRecruitParams();
        int redDiamond = ManagerProxy.getManager(MissionApi.class).getMyGrowInfo().getRedDiamonds();
        return redDiamond >= recruitParams.mRedDiamondCost;
    }


    private boolean isGuildLeader() {
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        int role = guildService.getMyGuildRole();
        // Only role value 1 counts as leader here.
        return role == 1;
    }


    public void showNeedGuildDialog() {
        if (noGuildDialog != null) {
            noGuildDialog.dismiss();
        }
        noGuildDialog = DialogFactory2.createSimpleAlert(getActivity(),
                getString(R.string.recruit_need_guild_owner))
                .setPositiveButton(R.string.recruit_contact_owner, new RecruitChairmanClickListener(this)).show();
    }

    public void showCostConfirmDialog() {
        if (costConfirmDialog != null) {
            costConfirmDialog.dismiss();
        }
        costConfirmDialog = DialogFactory2.createSimpleAlert(getActivity(),
                getString(R.string.recruit_cost_confirm, recruitParams.mRedDiamondCost))
                .setPositiveButton(R.string.recruit_publish_confirm, new RecruitHelpClickListener(this))
                .setNegativeButton(R.string.dialog_button_cancel, new RecruitCancelClickListener(this))
                .show();
    }

    public void showPostRecruitDialog() {
        // Re-reads parameters so the cost and member maximum in the message are current.
        recruitParams = ManagerProxy.getManager(GuildRecruitApi.class).getRecruitParams();
        if (postRecruitDialog != null) {
            postRecruitDialog.dismiss();
        }
        postRecruitDialog = DialogFactory2.createSimpleAlert(getActivity(),
                getString(R.string.recruit_published_tip, recruitParams.mRedDiamondCost, recruitParams.mRecruitMemberMax))
                .setPositiveButton(R.string.guild_recruit_dialog_confirm, new RecruitShareClickListener(this)).show();
    }

    public void showRecruitDetailDialog(GuildRecruitDetailInfo recruitData) {
        if (recruitDetailDialog != null) {
            recruitDetailDialog.dismiss();
        }
        // Shows the delete confirmation text; the given entry goes only to the confirm listener.
        recruitDetailDialog = DialogFactory2.createSimpleAlert(getActivity(),
                getString(R.string.recruit_delete_confirm))
                .setPositiveButton(R.string.guild_recruit_dialog_confirm, new RecruitDeleteConfirmListener(this, recruitData)).show();
    }

    public void showOperationDialog(ReportClickListener2 listener) {
        if (operationDialog != null) {
            operationDialog.dismiss();
        }

        // A new operation dialog is created each time and its listener is set before showing;
        // getActivity must be non-null here.
        operationDialog = new RecruitTopicOperationDialogFragment();
        operationDialog.setListener(listener);
        operationDialog.show(getActivity().getSupportFragmentManager(), "");

    }


    protected void initListeners() {
        recyclerView.addOnScrollListener(new RecruitTopicScrollListener(this));
        adapter.setLoadMoreListener(new RecruitLoadMoreListener(this));
        adapter.setEditListener(new RecruitFilterListener(this));
        adapter.setOpListener(new RecruitTopicResolver(this));
        adapter.setReportListener(new RecruitReportListener(this));
    }


    public void postRecruit(GuildRecruitDetailInfo recruitData) {
        // A null entry is ignored; otherwise it is posted with the fixed value 3, and the result
        // goes to a RecruitDeleteCallback.
        if (recruitData != null) {
            GuildRecruitApi recruitFetcher = ManagerProxy.getManager(GuildRecruitApi.class);
            recruitFetcher.postGameGuildMemberRecruit(recruitData, 3,
                    new RecruitDeleteCallback(RecruitTopicFragment.this, this));
        }
    }

    public void shareRecruit(int gameId, int circleId, int jid, String guildName, String postId) {
        // Hands every argument to the navigation helper with a fixed 2 after gameId, opening the
        // screen for a result.
        NavigationUtil.startGuildMemberRecruitTopicPublishForResult(getActivity(), gameId, 2, circleId, jid, guildName, postId);
    }

    @Override
    protected void loadContent() {
        // Starts from the first page with progress suppressed; loadData does exactly the same.
        loadRecruitList(0, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        CircleService circleService = ManagerProxy.getManager(CircleService.class);
        // Uses the same event key and circle game name as onResume, so the start and end calls
        // pair up.
        StatisticReporter.endEvent(null, "recruit_tab_use_time",
                circleService.getCircleGameName(circleId));
    }

    @Override
    public void onResume() {
        super.onResume();
        CircleService circleService = ManagerProxy.getManager(CircleService.class);
        StatisticReporter.startEvent(null, "recruit_tab_use_time",
                circleService.getCircleGameName(circleId));
    }


    @Override
    protected void loadData() {
        loadRecruitList(0, true);
    }
}
