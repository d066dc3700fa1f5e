/*
 * A fragment on the home game tab shows entry points: find guild, the game circle, a welfare
 * activity and a match row. It also shows two circle slots and a discovery red point, all driven
 * by a DiscoveryNotificationPresenter through the NotificationView callbacks. Each callback first
 * calls onReady to hide every slot and the red point, then shows only what that call names. The
 * welfare dot follows ActivityService on every resume and through a GameCircleWelfareListener
 * registered in addEvents. The presenter is created in onViewCreated, so addEvents, onResume and
 * the view callbacks rely on that having run first.
 */
package com.rennonix.ga.client.home.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.RedPointView;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.game.CFGameInfo;
import com.rennonix.ga.model.gamecircle.CircleInfo;

import unnamed.ActivityService;
import unnamed.DiscoveryNotificationPresenter;
import unnamed.GameCircleEntranceClickListener;
import unnamed.GameCircleWelfareListener;
import unnamed.GameService;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;
import unnamed.NotificationPresenter;
import unnamed.NotificationView;

public class GameCircleEntranceAreaFragment extends BaseFragment implements NotificationView {

    private View slot2Container;
    private View slot1Container;
    private RedPointView redPoint;
    private View slot3Container;
    /**
     * Created in onViewCreated with this fragment as its view; null before then, so any earlier
     * use would fail.
     */
    NotificationPresenter presenter;
    private RoundedImageView slot1Icon;
    private RoundedImageView slot2Icon;
    /**
     * A single listener serves every clickable entry, so it has to tell them apart by the clicked
     * view.
     */
    View.OnClickListener clickListener = new GameCircleEntranceClickListener(this);
    View welfareDot;
    public static String activityUrl = "http://app.gameportal.example/project/game_active/index.html";
    public static String devActivityUrl = "http://203.0.113.10/project/game_active/index.html";
    
    private ImageView matchIcon;
    private TextView matchTitle;
    private ImageView matchArrow;
    
    @Override
    protected void addEvents() {
        super.addEvents();
        // Needs the presenter already created by onViewCreated.
        presenter.registerEvents();
        
        EventCenter.addHandlerWithSource(this, new GameCircleWelfareListener(GameCircleEntranceAreaFragment.this));
    }
    
    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_game_tab_slot_area, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        welfareDot = view.findViewById(R.id.game_welfare_red_point);
        view.findViewById(R.id.v_find_guild).setOnClickListener(clickListener);
        view.findViewById(R.id.v_game_circle_entrance).setOnClickListener(clickListener);
        view.findViewById(R.id.v_game_circle_entrance).setOnClickListener(clickListener);
        view.findViewById(R.id.v_to_welfare_activity).setOnClickListener(clickListener);

        slot2Container = view.findViewById(R.id.slot2_container);
        slot1Container = view.findViewById(R.id.slot1_container);
        redPoint = (RedPointView) view.findViewById(R.id.gamelist_dispovery_red_point);
        slot3Container = view.findViewById(R.id.slot3_container);
        
        matchIcon = (ImageView) view.findViewById(R.id.game_match_icon);
        matchTitle = (TextView) view.findViewById(R.id.game_match_title);
        matchArrow = (ImageView) view.findViewById(R.id.game_match_arrow);
        

        slot1Icon = (RoundedImageView) view.findViewById(R.id.slot1_icon);
        slot2Icon = (RoundedImageView) view.findViewById(R.id.slot2_icon);

        presenter = new DiscoveryNotificationPresenter(this,this);
        // The presenter is told the view is visible right after it is built, before any badge or
        // circle callback arrives.
        presenter.onVisible();
    }

    @Override public void onResume() {
        super.onResume();
        refreshWelfareDot();
        presenter.refresh();
        refreshMatchInfo();
    }
    
    /**
     * Leaves the row unchanged when the service has no CF game info. A blank title or blank URL
     * falls back to the app name, the plain icon and no arrow. Only when both are present does the
     * row show the match title, the light icon and the arrow.
     */
    public void refreshMatchInfo(){
        CFGameInfo info = ManagerProxy.getManager(GameService.class).getCFGameInfo();
        if (info != null){
            if (StringUtils.isBlank(info.match_title) || StringUtils.isBlank(info.match_url)){
                matchTitle.setText(R.string.app_name);
                matchIcon.setImageResource(R.drawable.game_match_icon);
                matchArrow.setVisibility(View.GONE);
            }  else {
                matchTitle.setText(info.match_title);
                matchIcon.setImageResource(R.drawable.game_match_icon_light);
                matchArrow.setVisibility(View.VISIBLE);
            }
                    
        }
    }
    
    public void refreshWelfareDot(){
        if (ManagerProxy.getManager(ActivityService.class).getWelfareRedPoint()){
            welfareDot.setVisibility(View.VISIBLE);
        } else {
            welfareDot.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the area by hiding both circle slots, slot 3 and the red point. In this fragment slot
     * 3 is only ever hidden.
     */
    @Override public void onReady() {
        slot2Container.setVisibility(View.GONE);
        redPoint.setVisibility(View.GONE);
        slot1Container.setVisibility(View.GONE);
        slot3Container.setVisibility(View.GONE);
    }

    /**
     * Ignores type and number, so any plain badge update only clears the area.
     */
    @Override public void showBadge(int type, int number) {
        onReady();
    }

    @Override
    public void showBadgeWithVisibility(int type, int number, int visibility) {
        onReady();
        // Only type 4 updates the red point; any other type leaves everything hidden after the
        // reset.
        switch (type) {
            case 4:
                redPoint.setNumber(number);
                redPoint.setVisibility(visibility);
                break;
            default:
        }
    }

    @Override
    public void showCircle(int type, CircleInfo circleInfo, int visibility) {
        // Because every call resets first, showing slot 1 and then slot 2 leaves only slot 2
        // visible. The visibility is applied even when circleInfo is null; only the icon load is
        // skipped then.
        onReady();
        switch (type) {
            case 1:
                slot1Container.setVisibility(visibility);
                if (circleInfo != null) {
                    ManagerProxy.getManager(ImageLoader2.class)
                            .loadGameIcon(getActivity(), circleInfo.iconUrl,
                                    slot1Icon);
                }
                break;

            case 2:
                slot2Container.setVisibility(visibility);
                if (circleInfo != null) {
                    ManagerProxy.getManager(ImageLoader2.class)
                            .loadGameIcon(getActivity(), circleInfo.iconUrl,
                                    slot2Icon);
                }
                break;
            default:
        }
    }
}
