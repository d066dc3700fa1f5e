package com.rennonix.ga.client.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.ThreadUtils;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

import java.text.DecimalFormat;

import unnamed.ActivityBackHelper;
import unnamed.BindingPhoneHelper;
import unnamed.CacheSizeLoadTask;
import unnamed.CacheSizeRefreshTask;
import unnamed.ClearCacheClickListener;
import unnamed.ConfirmDialog;
import unnamed.DialogDismissListener3;
import unnamed.EarphonePlayCheckListener;
import unnamed.FriendVerifyCheckListener;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.ActivityRoute;
import unnamed.SettingItemClickListener;
import unnamed.UiHelper;
import unnamed.UserSettings;

/**
 * Route registration for this page. The values of a, b and c are read by the router.
 */
@ActivityRoute(uri = "setting", params = {}, paramTypes = 1)
public class ActivitySetting extends BaseActivity {

    // Step between units in formatFileSize.
    private final int cacheSizeUnitLimit = 1024;
    // Returned for size 0 without formatting, because the pattern "#.00" would turn 0 into ".00".
    private final String zeroSizeText = "0B";

    public ConfirmDialog titleBar;
    private View cacheRow;
    private View clearCacheRow;
    private View notificationRow;
    private View privacyRow;
    private View aboutRow;
    private View feedbackRow;
    private View bindingPhoneRow;
    private TextView floatVoiceStatusText;
    public TextView bindingPhoneStatusText;
    public TextView cacheSizeText;
    public CheckBox friendVerifyCheckBox;
    // One listener shared by every row, so it has to tell the rows apart by the clicked view.
    View.OnClickListener clickListener = new SettingItemClickListener(this);

    public static void start(Context context) {
        Intent intent = new Intent().setClass(context, ActivitySetting.class);
        context.startActivity(intent);
    }

    // Asks before clearing the cache. The positive button goes to ClearCacheClickListener and the
    // negative one to DialogDismissListener3. An outside touch does not close it.
    public final void showAlertDialog() {
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.createWithFlags(getString(2131165581),
                getString(2131165577),
                true,
                true);
        alertDialogFragment.setCancelableOnTouchOutside(false);
        alertDialogFragment.setNegativeOverride(getString(2131165602));
        alertDialogFragment.setNegativeClickListener(new DialogDismissListener3(this, alertDialogFragment));
        alertDialogFragment.setPositiveOverride(getString(2131165576));
        alertDialogFragment.setPositiveClickListener(new ClearCacheClickListener(this, alertDialogFragment));
        alertDialogFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903158);
        titleBar = new ConfirmDialog(this);
        titleBar.setTextColor2(2131624677, getResources().getColor(2131558797));
        titleBar.setTitle(getString(2131167005));
        if (savedInstanceState == null) {
            initSetupContainer();
            initInternalLab();
        }
    }

    private void initInternalLab() {
        View lab = findViewById(2131624475);
        View labItem = findViewById(2131624476);
        // The lab entry is hidden but still gets its listener, so making it visible is enough to
        // make it work.
        lab.setVisibility(View.GONE);
        labItem.setVisibility(View.GONE);
        labItem.setOnClickListener(clickListener);
    }

    private void initSetupContainer() {
        cacheRow = findViewById(2131624472);
        clearCacheRow = findViewById(2131624473);
        notificationRow = findViewById(2131624474);
        privacyRow = findViewById(2131624478);
        aboutRow = findViewById(2131624486);
        feedbackRow = findViewById(2131624483);
        bindingPhoneRow = findViewById(2131624480);
        floatVoiceStatusText = (TextView) findViewById(2131624481);
        bindingPhoneStatusText = (TextView) findViewById(2131624479);
        cacheSizeText = (TextView) findViewById(2131624484);

        cacheRow.setOnClickListener(clickListener);
        clearCacheRow.setOnClickListener(clickListener);
        notificationRow.setOnClickListener(clickListener);
        privacyRow.setOnClickListener(clickListener);
        aboutRow.setOnClickListener(clickListener);
        feedbackRow.setOnClickListener(clickListener);
        bindingPhoneRow.setOnClickListener(clickListener);

        // The stored value is applied before the listener is attached, so this setChecked does not
        // fire the listener.
        boolean acceptFriendVerifyMessage = ManagerProxy.getManager(UserSettings.class).getFriendVerifyStatus();
        friendVerifyCheckBox = (CheckBox) findViewById(2131624477);
        friendVerifyCheckBox.setChecked(acceptFriendVerifyMessage);
        friendVerifyCheckBox.setOnCheckedChangeListener(checkedChangeListener);

        CheckBox checkBox = (CheckBox) findViewById(2131624482);
        checkBox.setChecked(ManagerProxy.getManager(UserSettings.class).getEarphoneStatus());
        checkBox.setOnCheckedChangeListener(new EarphonePlayCheckListener(this));

        // 初始化缓存大小
        if (getCacheSize() != 0) {
            cacheSizeText.setText(formatFileSize(getCacheSize()));
        }
        ThreadUtils.execute(new CacheSizeLoadTask(this));
    }

    public CompoundButton.OnCheckedChangeListener checkedChangeListener = new FriendVerifyCheckListener(this);

    /**
     * 获取保存的缓存大小
     */
    private long getCacheSize() {
        // Returns 0 when nothing has been saved yet.
        return ResourceHelper.getPreferencesProxy("tt_cache_size").getLong("cache_size", 0);
    }

    /**
     * 保存缓存大小
     */
    public final void setCacheSize(long cacheSize) {
        ResourceHelper.getPreferencesProxy("tt_cache_size").putLong("cache_size", cacheSize);
    }

    public long cacheSize = 0;

    public Handler handler = new Handler();
    // Posted through handler. onDestroy removes it so a pending refresh never runs after the
    // activity is gone.
    public Runnable cacheSizeRunnable = new CacheSizeRefreshTask(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(cacheSizeRunnable);
    }

    /**
     * 格式化文件大小
     */
    public final String formatFileSize(long size) {
        double kiloByte = (double) size;
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        if (size == 0) {
            return zeroSizeText;
        }
        if (kiloByte < cacheSizeUnitLimit) {
            return decimalFormat.format(kiloByte) + "B";//在0到1024B之间
        }
        double megaByte = kiloByte / cacheSizeUnitLimit;
        if (megaByte < cacheSizeUnitLimit) {
            return decimalFormat.format(megaByte) + "KB";//在1KB到1MB之间
        }
        double gigaByte = megaByte / cacheSizeUnitLimit;
        if (gigaByte < cacheSizeUnitLimit) {
            return decimalFormat.format(gigaByte) + "MB";//在1MB到1GB之间
        }
        double teraBytes = gigaByte / cacheSizeUnitLimit;
        return decimalFormat.format(teraBytes) + "GB";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so changes made on other screens show up. The null checks
        // cover the case where initSetupContainer did not run.
        if (BindingPhoneHelper.isPasswordSet()) {
            if (bindingPhoneStatusText != null) {
                bindingPhoneStatusText.setText(getString(2131167258));
            }
        } else {
            if (bindingPhoneStatusText != null) {
                bindingPhoneStatusText.setText(getString(2131167259));
            }
        }

        if (BindingPhoneHelper.hasBoundPhone()) {
            if (floatVoiceStatusText != null) {
                floatVoiceStatusText.setText(2131165356);
            }
        } else {
            if (floatVoiceStatusText != null) {
                floatVoiceStatusText.setText(2131165357);
            }
        }
    }

    @Override
    public void onBackPressed() {
        ActivityBackHelper.applyDarkStatusBar(this);
        UiHelper.hideKeyboard(this, findViewById(android.R.id.content));

        // Fragments may change the title bar, so it is reset before popping one or leaving the
        // page.
        titleBar.initDefaultButtons();
        titleBar.setTitle(getString(2131167005));

        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            NavigationUtil.startHomeActivityWithStatus(ActivitySetting.this, 1);
        }
    }
}
