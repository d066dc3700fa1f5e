/*
 * Shows the draw screen of a red gift package whose detail is owned by the hosting
 * RedGiftPackageDetailActivity, not by this fragment. The view is inflated once and the draw
 * button gets a click listener. Each onResume enables or disables the draw button, info and share
 * views from the package's leftNumber. The static accessors hand the avatar, progress view,
 * handler and animation listener to the helper classes that run the draw animation and refresh.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.giftpkg.RedGiftPackageDetail;

import unnamed.AnimationEndListener2;
import unnamed.RedGiftDrawClickListener;
import unnamed.RedGiftRefreshRunnable;

public class RedGiftPackageFragment extends BaseFragment {
    private View rootView;

    private View drawButton;
    private RoundedImageView avatarView;
    private View infoView;
    private View shareView;
    private View progressView;

    /**
     * Created in onCreate on the main thread, so runnables posted to it run on the UI thread.
     */
    private Handler animationHandler;
    private Animation.AnimationListener animationListener = new AnimationEndListener2(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        animationHandler = new Handler();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tree is built once and reused, so the click listener is attached only once.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_red_gift, null);

            drawButton = rootView.findViewById(R.id.draw_button);
            avatarView = (RoundedImageView) rootView.findViewById(R.id.red_gift_avatar);
            infoView = rootView.findViewById(R.id.title_text2);
            shareView = rootView.findViewById(R.id.share_button);
            progressView = rootView.findViewById(R.id.progress_bar);
            drawButton.setOnClickListener(new RedGiftDrawClickListener(this));
        }

        return rootView;
    }

    private void init() {

    }

    private void updateState() {
        // Disabled only when a detail exists and leftNumber is at most 0, e.g. 0; a null detail
        // takes the else branch, keeping the button enabled and posting a refresh.
        if (currentDetail() != null && currentDetail().leftNumber <= 0) {
            drawButton.setEnabled(false);
            infoView.setVisibility(View.GONE);
            shareView.setVisibility(View.GONE);
        } else {
            animationHandler.post(new RedGiftRefreshRunnable(this));
            drawButton.setEnabled(true);
            infoView.setVisibility(View.VISIBLE);
            shareView.setVisibility(View.VISIBLE);
        }
    }

    public static RedGiftPackageDetail getDetail(RedGiftPackageFragment fragment) {
        return fragment.currentDetail();
    }

    private RedGiftPackageDetail currentDetail() {
        // The host must be a RedGiftPackageDetailActivity or the cast throws ClassCastException;
        // the detail is fetched fresh on each call.
        return ((RedGiftPackageDetailActivity) getActivity()).getRedGiftPackageDetail();
    }

    public static RoundedImageView getAvatarView(RedGiftPackageFragment fragment) {
        return fragment.avatarView;
    }

    public static Animation.AnimationListener getAnimationListener(RedGiftPackageFragment fragment) {
        return fragment.animationListener;
    }

    public static View getProgressView(RedGiftPackageFragment fragment) {
        return fragment.progressView;
    }

    public static Handler getHandler(RedGiftPackageFragment fragment) {
        return fragment.animationHandler;
    }

    public static RedGiftPackageFragment newInstance(Bundle data) {
        RedGiftPackageFragment fragment = new RedGiftPackageFragment();
        fragment.setArguments(data);
        return fragment;
    }
}
