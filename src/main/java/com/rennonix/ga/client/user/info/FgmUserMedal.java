/*
 * Shows a grid of medals, either the current user's own or another user's chosen by uid. A uid of
 * 0, which is also the default when the argument is missing, shows the local medal list through an
 * adapter that also handles item clicks. Any other uid uses grow info already held by the service;
 * if there is none, it shows a loading message and requests the info with a callback that receives
 * this fragment. show() adds a new instance over android.R.id.content. A taillight-change handler
 * is registered with the event center with this fragment as its source.
 */
package com.rennonix.ga.client.user.info;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.service.growinfo.IGrowInfoEvent;

import java.util.List;

import unnamed.UiHelper;
import unnamed.ConfirmDialog;
import unnamed.MyMedalAdapter;
import unnamed.UserMedalAdapter;
import unnamed.GrowInfoRequestCallback;
import unnamed.TaillightChangeListener;
import unnamed.GrowInfo;
import unnamed.MedalInfo;
import unnamed.ManagerProxy;
import unnamed.GrowInfoService;

public class FgmUserMedal extends BaseFragment {
    /**
     * 0 selects the current user's own medals; read in onCreate under ActivityUserMedal.uidExtra.
     */
    int uid;
    public MyMedalAdapter myMedalAdapter;
    ConfirmDialog loadingDialog;
    public GridView medalGrid;
    public UserMedalAdapter userMedalAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getArguments().getInt(ActivityUserMedal.uidExtra, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_user_medal, container, false);
        this.medalGrid = (GridView) view.findViewById(R.id.gv_medal);
        initLoadingDialog();
        return view;
    }

    /**
     * The title depends on uid: above 0 it is waiting_get_medal_info, otherwise (0 included)
     * waiting_add_medal_info.
     */
    private void initLoadingDialog() {
        loadingDialog = new ConfirmDialog(getActivity());
        if (this.uid > 0) {
            loadingDialog.setTitleRes(R.string.waiting_get_medal_info);
        } else {
            loadingDialog.setTitleRes(R.string.waiting_add_medal_info);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GrowInfo info;
        // Own medals come back synchronously from the service, so the adapter is filled at once;
        // it doubles as the grid's item click listener.
        if (uid == 0) {
            myMedalAdapter = new MyMedalAdapter(getActivity());
            List<MedalInfo> myMedalList = ManagerProxy.getManager(GrowInfoService.class).getMyMedalList();
            medalGrid.setAdapter(myMedalAdapter);
            myMedalAdapter.setMedalList(myMedalList);
            medalGrid.setOnItemClickListener(myMedalAdapter);
            return;
        }
        // Null here means the service holds no grow info for this uid yet.
        info = ManagerProxy.getManager(GrowInfoService.class).getGrowInfoByUid(uid);
        if (info != null) {
            userMedalAdapter = new UserMedalAdapter(getActivity(), info);
            medalGrid.setAdapter(userMedalAdapter);
            return;
        }
        UiHelper.showLoadingMessage(getActivity(), getString(R.string.wait_message));
        // No adapter is set on this path; the reply goes to GrowInfoRequestCallback, which
        // receives this fragment.
        ManagerProxy.getManager(GrowInfoService.class).requestGrowInfoByUid(uid, new GrowInfoRequestCallback(this, this));
    }

    /**
     * add rather than replace, so the fragment sits on top of whatever already fills the content
     * view; commit only schedules the transaction, so the returned fragment has not run onCreate
     * yet.
     */
    public static FgmUserMedal show(FragmentManager manager, int uid) {
        Bundle args = new Bundle();
        args.putInt(ActivityUserMedal.uidExtra, uid);
        FgmUserMedal iv = new FgmUserMedal();
        iv.setArguments(args);
        FragmentTransaction tran = manager.beginTransaction();
        tran.add(android.R.id.content, iv);
        tran.commit();
        return iv;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the own-medal path creates myMedalAdapter, hence the null check.
        if (myMedalAdapter != null) {
            myMedalAdapter.release();
        }
    }

    /**
     * Created together with the fragment and bound to it; registered in addEvents.
     */
    private IGrowInfoEvent.TaillightChangeEvent taillightChangeListener = new TaillightChangeListener(this);

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, taillightChangeListener);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
