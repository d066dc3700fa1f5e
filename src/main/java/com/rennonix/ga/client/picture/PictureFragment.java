/*
 * Shows a grid of pictures from one album bucket for choosing, with a slide-up bucket picker, a
 * dimming curtain and cancel/done controls. showPictureFragment packs bucket id, button text,
 * single-choose flag and maximum count into the arguments. onCreateView reads them and builds the
 * views. onActivityCreated then gets the AlbumManager singleton, the count handler and the bitmap
 * loader and binds the bucket to the adapter. onResume refreshes the selected count and starts
 * loading the bucket. The adapter, listeners and event handler are separate classes that reach
 * this fragment's private state through the static accessors at the end.
 */
package com.rennonix.ga.client.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.PictureBucketEventListener;
import unnamed.PictureFragmentClickListener;
import unnamed.PictureScrollListener;
import unnamed.ChooseCountHandler;
import unnamed.PictureGridAdapter2;
import unnamed.PictureCallback;
import unnamed.AlbumManager;
import unnamed.FileBitmapLoader;
import unnamed.ResourceBitmapLoader;
import unnamed.UiHelper;

public class PictureFragment extends BaseFragment {
    private View rootView;
    private GridView gridView;

    private FileBitmapLoader imageLoader;

    /**
     * Argument keys shared by showPictureFragment and readArguments; the right-button text and
     * maximum count use inline literal keys, which must match in both places.
     */
    private static String bucketIdKey = "bucketId";
    private static String singleChooseKey = "isSingleChoose";

    private String bucketId;
    private boolean singleChoose;
    /**
     * Static, so it holds the value from whichever instance last ran readArguments, and
     * getMaxChooseNum reads it without an instance.
     */
    private static int maxChooseNum;
    private AlbumManager pictureManager;

    private TextView countView;
    public PictureGridAdapter2 adapter;
    private ChooseCountHandler handler;
    private View doneView;
    private View maskView;
    private View cancelView;
    private TextView rightBtnTextView;
    private TextView hintView;
    private PictureCallback callback;
    private String rightBtnText;

    /**
     * Both listeners are built at construction and hold this fragment before any of its views
     * exist.
     */
    private IPictureEvent pictureEvent = new PictureBucketEventListener(this);
    private View.OnClickListener clickListener = new PictureFragmentClickListener(this);

    /**
     * Packs the options into arguments and swaps the fragment into the activity's root content
     * view, tagged by class simple name. commit() only schedules the transaction, so the returned
     * fragment has not yet run onCreateView when this returns.
     */
    public static PictureFragment showPictureFragment(FragmentManager fm, String bucketId, String rightBtnText, boolean isSingleOnly, int maxNum){
        PictureFragment fragment = new PictureFragment();
        Bundle args = new Bundle();
        args.putBoolean(singleChooseKey, isSingleOnly);
        args.putString(bucketIdKey, bucketId);
        args.putString("rightBtnStr", rightBtnText);
        args.putInt("maxChooseNum", maxNum);
        fragment.setArguments(args);

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(android.R.id.content, fragment, PictureFragment.class.getSimpleName());
        transaction.commit();

        return fragment;
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // callback stays null when the host does not implement PictureCallback, so its uses in
        // this class check for null before calling it.
        if (activity instanceof PictureCallback) {
            callback = (PictureCallback) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Arguments are read first because singleChoose and rightBtnText are applied to views
        // below.
        readArguments();
        rootView = inflater.inflate(R.layout.fragment_picture, null);
        gridView = (GridView)rootView.findViewById(R.id.picture_grid);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        setupAdapter();

        rootView.findViewById(R.id.imageChoosePopup).setVisibility(singleChoose?View.GONE:View.VISIBLE);
        countView = (TextView)rootView.findViewById(R.id.btnSubmitRequests);
        cancelView = rootView.findViewById(R.id.btnSubmitRequests1);
        doneView = rootView.findViewById(R.id.btnRecoveryConversation);
        // Done starts disabled; the ChooseCountHandler built in initData is given doneView along
        // with the count, cancel and right-button views.
        doneView.setEnabled(false);
        rightBtnTextView = (TextView) rootView.findViewById(R.id.btnSubmitRequests2);
        rightBtnTextView.setText(rightBtnText);
        hintView=(TextView)rootView.findViewById(R.id.tvAlert);
        maskView = rootView.findViewById(R.id.picture_white_curtain);
        bindClickListeners();

        return rootView;
    }

    /**
     * Built at field initialisation and attached to the grid in bindClickListeners.
     */
    AbsListView.OnScrollListener scrollListener = new PictureScrollListener(this);

    private void setupAdapter(){
        adapter = new PictureGridAdapter2(this);
        gridView.setAdapter(adapter);
    }

    /**
     * Three cases on the child picker slot: absent adds a new BucketFragment and shows the
     * curtain, hidden shows it and the curtain, visible hides it and removes the curtain. Both
     * directions use the same slide animation pair.
     */
    public void toggleBucketFragment() {
        Fragment targetFragment = getChildFragmentManager().findFragmentById(R.id.picture_bucket_fragment_content);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
        if(targetFragment != null)
        {
            if(targetFragment.isHidden())
            {
                transaction.show(targetFragment);
                setMaskVisible(true);
            }
            else
            {
                transaction.hide(targetFragment);
                setMaskVisible(false);
            }
        }
        else
        {
            transaction.add(R.id.picture_bucket_fragment_content, BucketFragment.newInstance());
            setMaskVisible(true);
        }
        transaction.commit();
    }

    /**
     * Unlike toggleBucketFragment this never adds the picker; with no child fragment in the slot
     * nothing happens, not even the curtain change.
     */
    public void hideBucketFragment() {
        Fragment content = getChildFragmentManager().findFragmentById(R.id.picture_bucket_fragment_content);
        if (content != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
            transaction.hide(content);
            transaction.commit();
            setMaskVisible(false);
        }
    }

    /**
     * Keeps the curtain and host notifications in step with the picker: showing fades the curtain
     * from 0 to 0.5 through UiHelper and calls bucketFragmentShow, while hiding removes it at once
     * with no animation and calls bucketFragmentHide.
     */
    private void setMaskVisible(boolean isVisible){
        if(isVisible) {
            maskView.setVisibility(View.VISIBLE);
            UiHelper.fadeAnimate(maskView, 0, 0.5f, 300);
            if(callback!=null) {
                callback.bucketFragmentShow();
            }
        } else {
            maskView.setVisibility(View.GONE);
            if(callback!=null) {
            	callback.bucketFragmentHide();
            }
        }
    }

    /**
     * A new adapter is attached to the grid before the bucket is bound, rather than rebinding the
     * existing one. Requires initData to have run so pictureManager is set.
     */
    public void switchBucket(String bucketId){
        setupAdapter();

        this.bucketId = bucketId;

        adapter.bindBucket(pictureManager.getBucket(this.bucketId));
    }

    /**
     * Expects the Bundle built by showPictureFragment; a key missing from it yields null, false or
     * 0.
     */
    private void readArguments(){
        bucketId = getArguments().getString(bucketIdKey);
        rightBtnText = getArguments().getString("rightBtnStr");
        singleChoose = getArguments().getBoolean(singleChooseKey);
        maxChooseNum = getArguments().getInt("maxChooseNum");
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, pictureEvent);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public void onResume(){
        super.onResume();
        // handler and pictureManager come from initData, which onActivityCreated runs before the
        // first onResume. The selected count travels as the message's what code, then the current
        // bucket is loaded.
        handler.sendEmptyMessageAtTime(pictureManager.getSelectedCount(), 10);
        pictureManager.startLoad(bucketId);
    }

    private void bindClickListeners(){
        cancelView.setOnClickListener(clickListener);

        gridView.setOnScrollListener(scrollListener);
        doneView.setOnClickListener(clickListener);
        maskView.setOnClickListener(clickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        initData();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Passing null removes every pending message and callback, so no queued count update
        // reaches the views after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 11: an OK result is forwarded to the host as onSendClick; any other result
        // re-sends the selected count and redraws the grid.
        switch (requestCode) {
            case 11:
                getActivity();
                if (Activity.RESULT_OK == resultCode) {
                    if(callback!=null) {
                        callback.onSendClick();
                    }
                } else {
                    handler.sendEmptyMessageAtTime(pictureManager.getSelectedCount(), 10);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void initData(){
        // Runs from onActivityCreated, after onCreateView, so the views handed to
        // ChooseCountHandler and the adapter already exist.
        pictureManager = AlbumManager.getInstance();

        handler = new ChooseCountHandler(getActivity(), countView, cancelView,rightBtnTextView,doneView);
        imageLoader = new FileBitmapLoader(getActivity(), ResourceBitmapLoader.getDefaultSize());
        imageLoader.setLoadingImage(R.drawable.pic_default_bg);
        adapter.bindBucket(pictureManager.getBucket(bucketId));

    }

    /**
     * Static accessors give the grid adapter and listeners access to private fields.
     */
    public static String getBucketId(PictureFragment fragment) {
        return fragment.bucketId;
    }

    public static void setBucketId(PictureFragment fragment, String bucketId) {
        fragment.bucketId = bucketId;
    }

    public static boolean isSingleChoose(PictureFragment fragment) {
        return fragment.singleChoose;
    }

    public static PictureCallback getCallback(PictureFragment fragment) {
        return fragment.callback;
    }

    public static String getRightBtnText(PictureFragment fragment) {
        return fragment.rightBtnText;
    }

    public static GridView getGridView(PictureFragment fragment) {
        return fragment.gridView;
    }

    public static TextView getHintView(PictureFragment fragment) {
        return fragment.hintView;
    }

    public static FileBitmapLoader getImageLoader(PictureFragment fragment) {
        return fragment.imageLoader;
    }

    public static AlbumManager getPictureManager(PictureFragment fragment) {
        return fragment.pictureManager;
    }

    public static ChooseCountHandler getHandler(PictureFragment fragment) {
        return fragment.handler;
    }

    public static int getMaxChooseNum() {
        return maxChooseNum;
    }

}
