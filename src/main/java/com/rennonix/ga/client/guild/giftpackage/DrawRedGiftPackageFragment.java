/*
 * Shows one red gift package's details (game icon, name, intro, exchange window and serial code)
 * over a tiled background. The fragment keeps no copy of the detail: every read goes through
 * getRedGiftPackageDetail2, which asks the host RedGiftPackageDetailActivity for its current
 * detail. The view tree is inflated once and kept in rootView, while bindData runs on every
 * onResume so the texts follow whatever detail the activity holds at that moment. The listener
 * classes reach the detail and the serial view through the static getters.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.giftpkg.RedGiftPackageDetail;

import unnamed.CopySerialClickListener;
import unnamed.DrawRedGiftClickListener;
import unnamed.GuildGameService;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;
import unnamed.TimeUtils;

public class DrawRedGiftPackageFragment extends BaseFragment {
    /**
     * Kept across onCreateView calls, so later calls return the same view tree instead of
     * inflating a new one.
     */
    private View rootView;
    private RoundedImageView iconView;
    private TextView nameView;
    private TextView introView;
    private TextView exchangeTimeView;
    private TextView serialView;
    private View exchangeButton;
    private View actionView;
    private View useButton;
    private LinearLayout backgroundLayout;

    public DrawRedGiftPackageFragment() {
        super();
    }

    // Accessors used by the listener classes
    public static RedGiftPackageDetail getDetail(DrawRedGiftPackageFragment fragment) {
        return fragment.getRedGiftPackageDetail2();
    }

    public static TextView getSerialView(DrawRedGiftPackageFragment fragment) {
        return fragment.serialView;
    }

    /**
     * The given Bundle becomes the fragment's arguments as it is.
     */
    public static DrawRedGiftPackageFragment newInstance(Bundle data) {
        DrawRedGiftPackageFragment fragment = new DrawRedGiftPackageFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflating, finding views and binding listeners happen only the first time; later calls
        // reuse the same views and listeners.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.redgiftpackage_detail_fragment, null);
            initViews();
            bindListeners();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        bindData();
    }

    private void initViews() {
        iconView = (RoundedImageView) rootView.findViewById(R.id.gift_package_icon);
        nameView = (TextView) rootView.findViewById(R.id.gift_package_name);
        introView = (TextView) rootView.findViewById(R.id.gift_package_intro);
        exchangeTimeView = (TextView) rootView.findViewById(R.id.gift_package_exchange_time);
        serialView = (TextView) rootView.findViewById(R.id.gift_package_serial);
        exchangeButton = rootView.findViewById(R.id.btn_ok);
        useButton = rootView.findViewById(R.id.btn_use);
        actionView = rootView.findViewById(R.id.btn_ok_layout);
        backgroundLayout = (LinearLayout) rootView.findViewById(R.id.redgift_detail);

        applyTiledBackground();
    }

    private void bindData() {

        // With a null detail the views keep whatever they showed before.
        if (getRedGiftPackageDetail2() != null) {
            // The game is looked up by the detail's gameId. If the service returns null, the icon
            // is left unchanged while the texts are still filled.
            Game game = ManagerProxy.getManager(GuildGameService.class).getGameInfo(getRedGiftPackageDetail2().gameId);
            if (game != null) {
                ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(getActivity(), game.gameIcon, iconView);
            }
            nameView.setText(getRedGiftPackageDetail2().giftPackageName);
            introView.setText(getRedGiftPackageDetail2().giftPackageIntro);
            // Both ends of the exchange window are formatted by TimeUtils and placed into the two
            // format slots of the string resource.
            exchangeTimeView.setText(getString(R.string.redberry_exchange_time,
                    TimeUtils.formatTimestamp(getRedGiftPackageDetail2().exchangeBegin),
                    TimeUtils.formatTimestamp(getRedGiftPackageDetail2().exchangeEnd)));
            serialView.setText(getRedGiftPackageDetail2().serialCode);
        }
    }

    private void bindListeners() {
        // Both listeners are built with this fragment and read the detail or the serial view
        // through the static getters.
        exchangeButton.setOnClickListener(new DrawRedGiftClickListener(this));
        useButton.setOnClickListener(new CopySerialClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Must only be called while the fragment is attached to a RedGiftPackageDetailActivity.
     * Another host throws ClassCastException, and a detached fragment has a null activity.
     */
    private RedGiftPackageDetail getRedGiftPackageDetail2() {
        return ((RedGiftPackageDetailActivity) getActivity()).getRedGiftPackageDetail();
    }

    private void applyTiledBackground() {
        // The decoded bitmap is repeated on both axes so that a small image fills the whole
        // layout. Dithering smooths colour banding on screens with lower colour depth.
        final Bitmap original = BitmapFactory.decodeResource(getResources(), R.drawable.yaoyiyao_bg);
        BitmapDrawable drawable = new BitmapDrawable(
                original);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        drawable.setDither(true);

        backgroundLayout.setBackgroundDrawable(drawable);
    }

}
