/*
 * Hosts the game circle list under a bar with a sort icon, and on each resume may show a dialog of
 * recommended circles. showRecommendDialog acts only while the circle service reports a pending
 * recommendation. With cached data it builds the dialog at once; otherwise it requests the data
 * with a callback holding this activity. buildShowRecommendDialog picks up to nine unfollowed
 * circles, first ones matching the user's matched games and then others. It skips building while
 * recommendDialog is set. On pause the game circle tab is marked read in the discovery service.
 */
package com.rennonix.ga.client.user.gamecircles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.common.app.BackActionActivity;
import com.rennonix.ga.model.game.MatchedGame;
import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.CircleRecommendCallback;
import unnamed.CircleService;
import unnamed.ConfirmDialog2;
import unnamed.DiscoveryService;
import unnamed.GameCircleDismissListener;
import unnamed.GameService;
import unnamed.ManagerProxy;
import unnamed.SortIconClickListener;
import unnamed.UiHelper;

public class GameCircleListActivity extends BackActionActivity {

    ConfirmDialog2 toolbar;
    ImageView sortIcon;
    public DialogRecommend recommendDialog;

    /**
     * The tab goes in the game_circle_tab extra.
     */
    public static void start(Context c, int tab) {
        Intent is = new Intent();
        is.setClass(c, GameCircleListActivity.class);
        is.putExtra("game_circle_tab", tab);
        c.startActivity(is);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_game_circle_list);
        initView(savedInstanceState);
        initBar();
    }

    private void initView(Bundle saveInstanceState) {
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the existing one, and adding again would stack a second copy.
        if (saveInstanceState == null) {
            GameCircleListFragment fragment = GameCircleListFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment)
                    .commit();
        }
    }

    private void setRightSortIcon() {
        sortIcon = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 12 dp right margin, converted to pixels for the screen's density.
        params.rightMargin = UiHelper.dipToPxInt(this, 12);
        sortIcon.setLayoutParams(params);
        sortIcon.setBackgroundResource(R.drawable.arrow_sort);
        toolbar.addViewButton(sortIcon, new SortIconClickListener(this));
    }

    private void initBar() {
        toolbar = new ConfirmDialog2(this);
        toolbar.setTitleRes(R.string.game_circle_list_title);
        toolbar.setExtraButton("", null);
        toolbar.toggleContent(true);
        setRightSortIcon();
    }

    @Override
    protected void addEvents() {
        super.addEvents();
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a pending recommendation is checked again after returning from
        // another screen.
        showRecommendDialog();
    }

    /**
     * Upper bound on the number of circles shown in the dialog.
     */
    private final static int RECOMMEND_NUMS = 9;


    /**
     * The first pass takes, for each matched game in order, the first unfollowed recommendation
     * with the same game id, and records that id. The second pass fills the remaining slots in
     * list order, skipping recorded ids and followed circles. Example: matched games A and B with
     * recommendations [B1, A1, C1, A2]. Pass one takes A1, then B1. Pass two skips B1, A1 and A2
     * by game id and adds C1, giving [A1, B1, C1].
     */
    public final void buildShowRecommendDialog(List<CircleDynamicDataInfo> recommendCircle) {
        if (ManagerProxy.getManager(CircleService.class).haveRecommend() && recommendDialog == null) {
            List<CircleDynamicDataInfo> circles = new ArrayList<CircleDynamicDataInfo>(RECOMMEND_NUMS);
            List<MatchedGame> matchedGames = ManagerProxy.getManager(GameService.class).getMatchedGames();
            Set<Integer> circleGames = new HashSet<>();
            for (int i = 0; i < matchedGames.size(); i++) {
                MatchedGame matchedGame = matchedGames.get(i);
                for (int j = 0; j < recommendCircle.size(); j++) {
                    CircleDynamicDataInfo circle = recommendCircle.get(j);
                    if (matchedGame.serverGameId == circle.gameId && !circle.isFollow) {
                        circleGames.add(circle.gameId);
                        circles.add(circle);
                        break;
                    }
                }
                // Stops scanning matched games once nine circles are chosen.
                if (circles.size() >= RECOMMEND_NUMS) {
                    break;
                }
            }
            if (circles.size() < RECOMMEND_NUMS) {
                for (int i = 0; i < recommendCircle.size(); ++i) {
                    CircleDynamicDataInfo circle = recommendCircle.get(i);
                    if (circle != null && !circleGames.contains(circle.gameId) && !circle.isFollow) {
                        circles.add(circle);
                    }
                    if (circles.size() >= RECOMMEND_NUMS) {
                        break;
                    }
                }
            }
            // If nothing qualifies, for example when every circle is already followed,
            // recommendDialog stays null and a later resume tries again.
            if (circles.size() != 0) {
                recommendDialog = new DialogRecommend();
                recommendDialog.setCircles(circles);
                recommendDialog.setOnDismissListener(new GameCircleDismissListener(this));
                recommendDialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    public void showRecommendDialog() {
        if (ManagerProxy.getManager(CircleService.class).haveRecommend()) {
            List<CircleDynamicDataInfo> data = ManagerProxy.getManager(CircleService.class).getRecommendCircleDynamicDataList();
            if (ListUtils.isEmpty(data)) {
                ManagerProxy.getManager(CircleService.class)
                        .requestRecommendCircleDynamicDataList(
                                new CircleRecommendCallback(this, this));
            } else {
                buildShowRecommendDialog(data);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Runs on every pause, after the base class's pause handling.
        ManagerProxy.getManager(DiscoveryService.class).markTabGameCircleRead();
    }

}
