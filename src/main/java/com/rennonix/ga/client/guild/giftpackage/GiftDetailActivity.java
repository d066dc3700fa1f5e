/*
 * Shows one guild gift package and lets the user take a serial from it in one of three ways,
 * chosen by myStatus and isPkgCanLot. onCreate reads the package id and status from the intent and
 * binds the views. It then renders whatever detail GiftPackageService has cached and asks the
 * service for fresh detail with a DetailLoadCallback. NoDataVisible draws either the detail or the
 * empty view, and while resultShown is false updateActionButton sets the count and the button. A
 * button click shows the progress view and sends a lot request or a price request;
 * fetchGiftPackageWithRedDiamonds sends the paid fetch.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.app.Activity;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.giftpkg.GiftPackageDetail;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.DetailApplyCallback;
import unnamed.DetailEmptyCallback;
import unnamed.DetailLoadCallback;
import unnamed.DetailReceiveCallback;
import unnamed.DetailRecycleCallback;
import unnamed.DetailRedDiamondCallback;
import unnamed.GiftPackageService;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.UiHelper;

/**
 * One gift package of my guild: its serials to fetch (for red diamonds) or to lot, and the serial
 * got. myStatus 2 (fetched) allows lotting again while recycled serials are left.
 */
public class GiftDetailActivity extends SimpleTitledActivity implements View.OnClickListener {
    public GiftPackageDetail giftPackageDetail;
    public Button actionButton;
    public TextView countText;
    public View resultContainer;
    public View stampView;
    /**
     * Built in onCreate as a 300 ms scale around the view's centre; this class creates it but does
     * not start it.
     */
    public Animation stampAnimation;
    /**
     * The serial the copy button puts on the clipboard and reports to the service; this class only
     * reads it, so it stays null until assigned from outside.
     */
    public String giftCode;
    public TextView giftCodeText;
    public TextView titleText;
    public TextView descriptionText;
    public View backgroundView;
    /**
     * Set once a fetch or lot has answered; the button then keeps its result state.
     */
    public boolean resultShown;
    public View loadingView;
    public View secondaryView;
    /**
     * Read from the intent extra "giftPkgId" in onCreate, 0 when the extra is absent; every
     * service request on this page is keyed by it.
     */
    private int giftPkgId;
    /**
     * Read from the extra "mystatus", whose key is lower case, unlike "giftPkgId". Value 2 makes
     * both the button text and the click send a lot request.
     */
    private int myStatus;
    private View contentView;
    private View noDataView;
    private RoundedImageView iconView;
    private TextView nameText;
    private TextView introText;
    private TextView timeText;
    private GiftPackageService giftService;

    /**
     * Delegates to NavigationUtil with the package id and the status that onCreate reads back.
     */
    public static void start(Activity activity, int giftPkgId, int myStatus) {
        NavigationUtil.startGiftDetailActivity(activity, giftPkgId, myStatus);
    }

    /**
     * Formats a time in seconds, e.g. "2016-05-01 12:30".
     */
    public static String convertHMFromLong(Long seconds) {
        // Multiplies by 1000L because Date takes milliseconds, and uses the device's default time
        // zone. Example: 0 seconds formats as "1970-01-01 00:00" in UTC. A null Long throws on
        // unboxing, and a new formatter is made on each call, so no formatter is shared between
        // callers.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000L));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_gift_detail);
        giftPkgId = getIntent().getIntExtra("giftPkgId", 0);
        myStatus = getIntent().getIntExtra("mystatus", 0);
        // The shared service instance; every cache read and request on this page goes through it.
        giftService = ManagerProxy.getManager(GiftPackageService.class);
        contentView = findViewById(R.id.gift_content);
        noDataView = findViewById(R.id.ll_no_gift);
        iconView = (RoundedImageView) findViewById(R.id.gift_icon);
        nameText = (TextView) findViewById(R.id.tv_gift_name);
        introText = (TextView) findViewById(R.id.gift_intro);
        timeText = (TextView) findViewById(R.id.tv_gift_date);
        countText = (TextView) findViewById(R.id.gift_count);
        actionButton = (Button) findViewById(R.id.btn_gift_get);
        loadingView = findViewById(R.id.pb_gift);
        resultContainer = findViewById(R.id.pkg_container);
        backgroundView = findViewById(R.id.gift_bg);
        stampView = findViewById(R.id.pkg_result_icon);
        titleText = (TextView) findViewById(R.id.gift_title);
        secondaryView = findViewById(R.id.tv_gift_use_method);
        giftCodeText = (TextView) findViewById(R.id.tv_gift_code);
        descriptionText = (TextView) findViewById(R.id.gift_desc);
        actionButton.setOnClickListener(this);
        findViewById(R.id.btn_gift_copy_code).setOnClickListener(this);
        // Scales from 2x down to 1x on both axes, with the pivot at half the view's own width and
        // height, so the stamp shrinks onto its centre.
        stampAnimation = new ScaleAnimation(2f, 1f, 2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        stampAnimation.setDuration(300);
        // May return null when nothing is cached; NoDataVisible then shows the empty view until
        // the request answers.
        giftPackageDetail = giftService.getGiftPackageDetail(giftPkgId);
        // Renders the cache before the request so the page is filled at once whenever a cached
        // detail exists.
        NoDataVisible();
        giftService.requestGiftPackageDetail(giftPkgId, new DetailLoadCallback(this, this));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        getSimpleTextTitleBar().setTitle(getString(R.string.gift_package_detail_title));
    }

    /**
     * Shows the detail, or the no-data view while there is none.
     */
    public void NoDataVisible() {
        // Everything below needs a detail, so this early return is what lets updateActionButton
        // dereference giftPackageDetail without a check.
        if (giftPackageDetail == null) {
            contentView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            return;
        }
        noDataView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(this, giftPackageDetail.iconUrl, iconView);
        nameText.setText(giftPackageDetail.name);
        introText.setText(giftPackageDetail.intro);
        // The exchange window is stored in seconds; each end is boxed into a Long for
        // convertHMFromLong, and both are filled into the gift_time string as start and end.
        timeText.setText(getString(R.string.gift_time, convertHMFromLong(Long.valueOf(giftPackageDetail.exchangeBegin)),
                convertHMFromLong(Long.valueOf(giftPackageDetail.exchangeEnd))));
        // Once a fetch or lot has answered, a later detail refresh must not overwrite the result
        // text on the button.
        if (!resultShown) {
            updateActionButton();
        }
    }

    /**
     * Tests three cases in order. With myStatus 2, it shows recycleCount and enables the button
     * only while isPkgCanLot holds. Otherwise a lottable package shows recycleCount with an
     * enabled button. Any other package shows remainNumber and is enabled only above zero.
     * Example: myStatus 0, not lottable, remainNumber 0 gives the "receive now" text on a disabled
     * button.
     */
    private void updateActionButton() {
        if (myStatus == 2) {
            // Appending "" makes a String, so setText does not read the int as a string resource
            // id; the same holds for the other counts.
            countText.setText(giftPackageDetail.recycleCount + "");
            actionButton.setText(giftPackageDetail.isPkgCanLot() ? getString(R.string.guild_package_getagin) : getString(R.string.gift_lot_error));
            actionButton.setEnabled(giftPackageDetail.isPkgCanLot());
        } else if (giftPackageDetail.isPkgCanLot()) {
            countText.setText(giftPackageDetail.recycleCount + "");
            actionButton.setText(getString(R.string.gift_buy_error));
            actionButton.setEnabled(true);
        } else {
            countText.setText(giftPackageDetail.remainNumber + "");
            actionButton.setText(getString(R.string.gift_receive_now));
            actionButton.setEnabled(giftPackageDetail.remainNumber > 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_gift_copy_code) {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(giftCode);
            Toast.makeText(this, getString(R.string.text_has_copied_to_clipboard), Toast.LENGTH_SHORT).show();
            // Reports the copied serial for this package to the service after the clipboard write
            // and the toast.
            giftService.reportLottedGiftSerial(giftPkgId, giftCode, new DetailEmptyCallback(this, this));
        } else if (v.getId() == R.id.btn_gift_get && giftPackageDetail != null && !NewGiftFragment.isFastDoubleClick()) {
            loadingView.setVisibility(View.VISIBLE);
            // Uses the same case order as updateActionButton, so the request sent matches the text
            // on the button.
            if (myStatus == 2) {
                giftService.lotGiftPackage(giftPkgId, new DetailRecycleCallback(this, this));
            } else if (giftPackageDetail.isPkgCanLot()) {
                giftService.lotGiftPackage(giftPkgId, new DetailReceiveCallback(this, this));
            } else {
                // In neither lot case the price is asked first; the paid fetch follows only
                // through fetchGiftPackageWithRedDiamonds.
                giftService.requestGiftPackagePrice(giftPkgId, new DetailRedDiamondCallback(this, this));
            }
        }
    }

    /**
     * Called after the user confirmed the price; diamonds is what the price answer asks for. The
     * other value of that answer is not needed here.
     */
    public void fetchGiftPackageWithRedDiamonds(int price, int diamonds) {
        UiHelper.showLoading(this);
        // Sends the diamond amount from the price answer together with the package id;
        // DetailApplyCallback receives the answer.
        giftService.fetchGiftPackageWithRedDiamonds(giftPkgId, diamonds, new DetailApplyCallback(this, this));
    }
}
