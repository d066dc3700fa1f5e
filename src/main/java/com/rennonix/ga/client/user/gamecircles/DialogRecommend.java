/*
 * Dialog that lists recommended game circles in a grid to pick from. The caller passes the circles
 * to setCircles before the view is built. onCreateView builds the adapter from them, and
 * onViewCreated attaches it to the grid. Cancel and confirm share one click listener. Every
 * dismissal calls setRecommend on the circle service before any dismiss listener set by the caller
 * runs.
 */
package com.rennonix.ga.client.user.gamecircles;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.widget.base.dialog.BaseFixedDialogFragment;
import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.CircleService;
import unnamed.ManagerProxy;
import unnamed.RecommendDialogClickListener;
import unnamed.SelectableCircleAdapter;

public class DialogRecommend extends BaseFixedDialogFragment {

    GridView gridView;
    public SelectableCircleAdapter adapter;
    Button confirmButton;
    /**
     * Starts as an empty list, so the adapter has data even if setCircles is never called.
     */
    List<CircleDynamicDataInfo> circles = new ArrayList<>();
    private DialogInterface.OnDismissListener dismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.RecommendDialog);
    }

    /**
     * Must be called before onCreateView, because the adapter is built from this field there.
     */
    public void setCircles(List<CircleDynamicDataInfo> circles) {
        this.circles = circles;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fgm_recommend_dialog, container, false);
        gridView = (GridView) rootView.findViewById(R.id.grid_view);
        rootView.findViewById(R.id.cancel).setOnClickListener(clickListener);
        confirmButton = (Button) rootView.findViewById(R.id.confirm);
        // The confirm button is handed to the adapter as well as being wired here.
        adapter = new SelectableCircleAdapter(getActivity(), circles, confirmButton);
        confirmButton.setOnClickListener(clickListener);
        // The label takes the adapter's count at the time the view is built.
        confirmButton.setText(getString(R.string.recommend_dialog_confirm, adapter.getCount()));
        return rootView;
    }

    /**
     * Set when the dialog object is constructed, so it already exists when onCreateView attaches
     * it to both buttons.
     */
    View.OnClickListener
            clickListener
            = new RecommendDialogClickListener(
            this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView.setAdapter(adapter);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called on every dismissal, whichever button closed the dialog.
        ManagerProxy.getManager(CircleService.class).setRecommend();

        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
