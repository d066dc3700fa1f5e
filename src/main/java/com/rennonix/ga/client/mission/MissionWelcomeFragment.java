/*
 * A full-screen welcome dialog that plays an animation chain. An image drops in, a badge fades in,
 * an info panel slides up, star icons pulse and three icons loop a shake animator. Each stage
 * attaches an end listener built with this fragment. The static run methods and getters let those
 * listeners, the handler and the click listeners reach the private stages and fields. The shake
 * animator and the pulse sets loop without end, so onDestroyView cancels them.
 */
package com.rennonix.ga.client.mission;

import com.rennonix.ga.R;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.dialog.iosstyle.TTiOSStyleDialogFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.NavigationUtil;
import unnamed.MissionWelcomeAnimationUpdateListener;
import unnamed.MissionWelcomeCloseClickListener;
import unnamed.MissionWelcomeDismissClickListener;
import unnamed.MissionWelcomeFirstEndListener;
import unnamed.MissionWelcomeHandler;
import unnamed.MissionWelcomeSecondEndListener;
import unnamed.MissionWelcomeShowEndListener;

public class MissionWelcomeFragment extends TTiOSStyleDialogFragment {

    private View rootView;

    /**
     * These five star views are pulsed by startPulse in this order, and the parity of each index
     * decides its start delay.
     */
    private int[] iconIds = {R.id.mission_star_one, R.id.mission_star_second, R.id.mission_star_three, R.id.mission_star_four, R.id.mission_star_five};

    /**
     * All timings are in milliseconds. bounceDelay is only exposed through getBounceDelay and is
     * not read inside this class.
     */
    private long pulseDuration = 600L;
    private long slideDuration = 280L;
    private long fadeDuration = 150L;
    private long shakeDuration = 600L;
    private long bounceDelay = 200L;
    private long translateDuration = 500L;

    private List<ImageView> iconViews = new ArrayList<>();

    private ValueAnimator shakeAnimator;
    private List<AnimatorSet> pulseSets = new ArrayList<>();

    public ImageView iconLeft;
    public ImageView iconCenter;
    public ImageView iconRight;

    /**
     * Both fields are public for the helper classes; this class only creates them.
     */
    public int selectedIndex = 0;
    public Handler handler = new MissionWelcomeHandler(this);

    /**
     * clickListener is attached to nearly every view. closeClickListener is attached only to
     * mission_goto_get_tv, and only once slideInPanel runs.
     */
    View.OnClickListener clickListener = new MissionWelcomeCloseClickListener(this);

    View.OnClickListener closeClickListener = new MissionWelcomeDismissClickListener(this);

    // Accessors used by the animation listeners, handler and click listeners.
    public static void runBindIcons(MissionWelcomeFragment fragment) {
        fragment.bindIcons();
    }

    public static void runFadeInBadge(MissionWelcomeFragment fragment) {
        fragment.fadeInBadge();
    }

    public static void runSlideInPanel(MissionWelcomeFragment fragment) {
        fragment.slideInPanel();
    }

    public static void runStartPulse(MissionWelcomeFragment fragment) {
        fragment.startPulse();
    }

    public static View getRootView(MissionWelcomeFragment fragment) {
        return fragment.rootView;
    }

    public static long getBounceDelay(MissionWelcomeFragment fragment) {
        return fragment.bounceDelay;
    }

    public static void runCloseDialog(MissionWelcomeFragment fragment) {
        fragment.closeDialog();
    }

    public static MissionWelcomeFragment newInstance(String experience, String redDiamond) {
        MissionWelcomeFragment fragment = new MissionWelcomeFragment();
        Bundle args = new Bundle();
        args.putString("experience", experience);
        args.putString("redDiamond", redDiamond);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.DialogFullStyle);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The click listener goes on the root at once, before any animation, so taps are handled
        // from the first frame.
        rootView = inflater.inflate(R.layout.fragment_mission_welcome, container);
        rootView.setOnClickListener(this.clickListener);

        String experience = getArguments().getString("experience");
        String redDiamond = getArguments().getString("redDiamond");

        TextView experienceText = (TextView) rootView.findViewById(R.id.mission_first_exp_tv);
        TextView redDiamondText = (TextView) rootView.findViewById(R.id.mission_first_red_diamond_tv);

        experienceText.setText(getString(R.string.mission_reward_amount, experience));
        redDiamondText.setText(getString(R.string.mission_reward_amount, redDiamond));

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
        // The chain starts here rather than in createContentView, because only now does the dialog
        // exist.
        animateCardIn();
    }

    private void animateCardIn() {
        ImageView animateImg = (ImageView) rootView.findViewById(R.id.mission_first_ufo_img);
        animateImg.setOnClickListener(this.clickListener);
        animateImg.setVisibility(View.VISIBLE);
        // The image starts 676 px above its layout position and settles at 0 over
        // translateDuration, which is 500 ms.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(animateImg, "translationY", new float[]{-676.0F, 0.0F});
        animatorY.setDuration(translateDuration);
        animatorY.addListener(new MissionWelcomeShowEndListener(this));
        animatorY.start();
    }

    private void bindIcons() {
        iconLeft = (ImageView) rootView.findViewById(R.id.mission_ufo_star_one);
        iconCenter = (ImageView) rootView.findViewById(R.id.mission_ufo_star_second);
        iconRight = (ImageView) rootView.findViewById(R.id.mission_ufo_star_three);
        iconLeft.setOnClickListener(clickListener);
        iconCenter.setOnClickListener(clickListener);
        iconRight.setOnClickListener(clickListener);

        // The animator emits the ints 0 to 3 once every 600 ms and restarts forever. It is kept in
        // shakeAnimator so onDestroyView can stop it; otherwise the update listener would keep
        // firing after the view is gone.
        ValueAnimator animator = ValueAnimator.ofInt(0, 3);
        animator.addUpdateListener(new MissionWelcomeAnimationUpdateListener(this));
        animator.setDuration(shakeDuration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        shakeAnimator = animator;
        animator.start();
    }

    private void fadeInBadge() {
        ImageView badge = (ImageView) rootView.findViewById(R.id.mission_first_light_img);
        badge.setVisibility(View.VISIBLE);
        badge.setOnClickListener(clickListener);
        // The badge fades from transparent to opaque over 150 ms before the next end listener
        // runs.
        ObjectAnimator anim = ObjectAnimator.ofFloat(badge, "alpha", new float[]{0.0F, 1.0F});
        anim.setDuration(fadeDuration);
        anim.addListener(new MissionWelcomeFirstEndListener(this));
        anim.start();
    }

    private void slideInPanel() {
        RelativeLayout cardView = (RelativeLayout) rootView.findViewById(R.id.center_info_lin);
        cardView.setOnClickListener(this.clickListener);
        rootView.findViewById(R.id.mission_first_join_img).setOnClickListener(this.clickListener);
        rootView.findViewById(R.id.mission_info_panel).setOnClickListener(this.clickListener);
        rootView.findViewById(R.id.mission_goto_get_tv).setOnClickListener(this.closeClickListener);
        cardView.setVisibility(View.VISIBLE);
        // The card starts 925 px below its place and slides up into position over 280 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(cardView, "translationY", new float[]{925.0F, 0.0F});
        animator.setDuration(slideDuration);
        animator.addListener(new MissionWelcomeSecondEndListener(this));
        animator.start();
    }

    private void startPulse() {
        // Each star is looked up and given the shared click listener. The views are collected in
        // iconViews for the animation loop below.
        for (int i = 0; i < iconIds.length; i++) {
            iconViews.add((ImageView) rootView.findViewById(iconIds[i]));
            rootView.findViewById(iconIds[i]).setOnClickListener(clickListener);
        }
        View barView = rootView.findViewById(R.id.mission_star_rel);
        barView.setVisibility(View.VISIBLE);
        for (int i = 0; i < iconViews.size(); i++) {
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(iconViews.get(i), "alpha", new float[]{0.0F, 1.0F});
            animatorY.setRepeatCount(ValueAnimator.INFINITE);
            animatorY.setRepeatMode(ValueAnimator.REVERSE);
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(iconViews.get(i), "scaleX", new float[]{0.0F, 1.0F});
            animatorX.setRepeatCount(ValueAnimator.INFINITE);
            animatorX.setRepeatMode(ValueAnimator.REVERSE);
            ObjectAnimator animatorS = ObjectAnimator.ofFloat(iconViews.get(i), "scaleY", new float[]{0.0F, 1.0F});
            animatorS.setRepeatCount(ValueAnimator.INFINITE);
            animatorS.setRepeatMode(ValueAnimator.REVERSE);
            AnimatorSet set = new AnimatorSet();
            set.play(animatorY).with(animatorX).with(animatorS);
            // Even indices (0, 2, 4) start at once, while odd indices (1, 3) wait 600 ms. Because
            // each set runs 600 ms forward and then reverses, neighbours pulse in opposite phase:
            // at 600 ms star 0 is fully shown while star 1 is just starting from zero.
            long delay = (i % 2) * pulseDuration;
            // The set's duration overrides each child animator's duration, so all three properties
            // move together.
            set.setDuration(pulseDuration);
            set.setStartDelay(delay);
            set.start();
            // The sets are kept only so onDestroyView can cancel their endless repeats.
            pulseSets.add(set);
        }
    }

    private void closeDialog() {
        NavigationUtil.openWebPageFromConfig(getActivity());
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // The animators are cancelled before super tears down the view. shakeAnimator is nulled
        // and pulseSets is cleared, so a second call does nothing.
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
            shakeAnimator = null;
        }
        for (AnimatorSet set : pulseSets) {
            set.cancel();
        }
        pulseSets.clear();
        super.onDestroyView();
    }
}
