/*
 * Hosts the home game tab, with a banner and four area fragments as children and its own
 * placeholder, content and empty views. The children are added on first creation and looked up
 * again by tag after a restore. Each onResume calls refreshGameList. That first sets visibility
 * from the three lists GameService already holds, then asks GameService for fresh data through a
 * HomeGameTabDataCallback built with this fragment. initViews fills the view fields in
 * onViewCreated, which runs before onResume, so the visibility methods find them set.
 */
package com.rennonix.ga.client.home.game;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.gamecircles.ActivityBannerFragment;
import com.rennonix.ga.model.game.GameDetailInfo;

import java.util.List;

import unnamed.GameService;
import unnamed.HomeGameTabClickListener;
import unnamed.HomeGameTabDataCallback;
import unnamed.ManagerProxy;

public class HomeGameTabFragment extends BaseFragment {

    /**
     * Gives code outside this class, which holds only a fragment reference, access to the private
     * empty-list check.
     */
    public static boolean isFragmentGameListEmpty(HomeGameTabFragment page) {
        return page.isGameListEmpty();
    }

    /**
     * Set in onViewCreated, either to a new instance or to the one found by tag; it is null before
     * that or when the tag lookup finds nothing.
     */
    public MasterpieceGameAreaFragment masterpieceArea;

    public NewGameAreaFragment newGameArea;

    public HotTopGameAreaFragment hotTopArea;

    public GameCircleEntranceAreaFragment gameCircleArea;

    View placeholderView;

    private View contentView;

    private View emptyView;

    private ImageView loadingImage;

    private Button retryButton;

    public static HomeGameTabFragment newInstance() {
        HomeGameTabFragment fragment = new HomeGameTabFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_game, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null bundle means a first creation, so the children are created and added. On a
        // restore the child fragment manager has already recreated them, and adding them again
        // would attach duplicates.
        if (savedInstanceState == null) {
            masterpieceArea = new MasterpieceGameAreaFragment();
            newGameArea = new NewGameAreaFragment();
            hotTopArea = new HotTopGameAreaFragment();
            gameCircleArea = new GameCircleEntranceAreaFragment();

            // Each area is tagged with its simple class name so the restore branch can find it;
            // the banner gets no tag and is not kept in a field.
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.banner_id, ActivityBannerFragment.newInstance())
                    .add(R.id.game_circle_id, gameCircleArea,
                            GameCircleEntranceAreaFragment.class.getSimpleName())
                    .add(R.id.masterpiece_id, masterpieceArea,
                            MasterpieceGameAreaFragment.class.getSimpleName())
                    .add(R.id.new_game_id, newGameArea,
                            NewGameAreaFragment.class.getSimpleName())
                    .add(R.id.hot_top_id, hotTopArea, HotTopGameAreaFragment.class.getSimpleName())
                    .commit();
        } else {
            // Each cast relies on its tag having been registered with the matching type in the
            // transaction above.
            masterpieceArea = (MasterpieceGameAreaFragment) getChildFragmentManager()
                    .findFragmentByTag(MasterpieceGameAreaFragment.class.getSimpleName());
            newGameArea = (NewGameAreaFragment) getChildFragmentManager()
                    .findFragmentByTag(NewGameAreaFragment.class.getSimpleName());
            hotTopArea = (HotTopGameAreaFragment) getChildFragmentManager()
                    .findFragmentByTag(HotTopGameAreaFragment.class.getSimpleName());
            gameCircleArea = (GameCircleEntranceAreaFragment) getChildFragmentManager()
                    .findFragmentByTag(GameCircleEntranceAreaFragment.class.getSimpleName());
        }

        initViews(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initViews(View v) {
        placeholderView = v.findViewById(R.id.placeholder_view);
        contentView = v.findViewById(R.id.game_scroll_view);
        emptyView = v.findViewById(R.id.game_tab_empty_container);
        loadingImage = (ImageView) v.findViewById(R.id.game_tab_loading_image);
        retryButton = (Button) v.findViewById(R.id.game_tab_retry);
        retryButton.setOnClickListener(new HomeGameTabClickListener(this));
        // The rotation starts at view creation, and no method in this class stops it.
        Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotation_anim);
        loadingImage.startAnimation(rotateAnimation);
    }

    /**
     * Returns true only when all three lists (best, new, hot) pass ListUtils.isEmpty; for example,
     * empty best and new lists with two hot games give false.
     */
    private boolean isGameListEmpty() {
        List<GameDetailInfo> randomList = ManagerProxy.getManager(GameService.class).getBestGameList();
        List<GameDetailInfo> newGameList = ManagerProxy.getManager(GameService.class).getNewGameList();
        List<GameDetailInfo> hotGameList = ManagerProxy.getManager(GameService.class).getHotGameList();
        if (ListUtils.isEmpty(randomList) && ListUtils.isEmpty(newGameList) &&
                ListUtils.isEmpty(hotGameList)) {
            return true;
        }
        return false;
    }

    /**
     * With no cached games, the placeholder and scroll content show and the empty container hides.
     * Once any list has data, all three views are set to GONE through hideAllAreas.
     */
    public void showLoadingOrContent() {
        if (isGameListEmpty()) {
            placeholderView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        } else {
            hideAllAreas();
        }
    }

    /**
     * Acts only when all three lists are empty: it shows the placeholder and the empty container
     * and hides the content; otherwise visibility is left unchanged.
     */
    public void showEmptyState() {
        if (isGameListEmpty()) {
            placeholderView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }
    }

    public void hideAllAreas() {
        placeholderView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Visibility is set from the cached lists before the request is issued.
     */
    public void refreshGameList() {
        showLoadingOrContent();
        ManagerProxy.getManager(GameService.class).requestGameTabGetList(
                new HomeGameTabDataCallback(this, this));
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the tab re-checks visibility and issues a new
        // list request.
        refreshGameList();
    }

}
