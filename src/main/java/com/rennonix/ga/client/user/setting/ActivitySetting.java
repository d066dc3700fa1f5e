/*
 * Main settings screen. It binds the layout's rows to one shared click listener, mirrors the
 * friend-verify and earphone settings into checkboxes, and refreshes the phone and password status
 * on every resume. The cache size is shown first from the value saved in the "tt_cache_size"
 * preferences, then recomputed by CacheSizeLoadTask off the main thread; setCacheSize stores new
 * values. Pending cacheSizeRunnable posts are removed in onDestroy. Clearing the cache goes
 * through the confirmation dialog from showAlertDialog, and back resets the title bar before
 * popping a fragment or going home.
 */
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

@ActivityRoute(uri = "setting", params = {}, paramTypes = 1)
public class ActivitySetting extends BaseActivity {

    // Step between units: each division by 1024 in formatFileSize moves the value up one unit.
    private final int cacheSizeUnitLimit = 1024;
    // Returned for exactly zero, because the "#.00" pattern has an optional integer digit and
    // would print ".00".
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
    // One listener instance serves every row, including the hidden internal lab item.
    View.OnClickListener clickListener = new SettingItemClickListener(this);

    public static void start(Context context) {
        Intent intent = new Intent().setClass(context, ActivitySetting.class);
        context.startActivity(intent);
    }

    // Builds a confirm dialog that an outside touch cannot close. ClearCacheClickListener handles
    // the positive button and DialogDismissListener3 the negative one; each receives both this
    // activity and the dialog fragment.
    public final void showAlertDialog() {
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.createWithFlags(getString(R.string.setting_clear_cache_title),
                getString(R.string.setting_clear_cache_message),
                true,
                true);
        alertDialogFragment.setCancelableOnTouchOutside(false);
        alertDialogFragment.setNegativeOverride(getString(R.string.dialog_negative_cancel));
        alertDialogFragment.setNegativeClickListener(new DialogDismissListener3(this, alertDialogFragment));
        alertDialogFragment.setPositiveOverride(getString(R.string.setting_clear_cache_confirm));
        alertDialogFragment.setPositiveClickListener(new ClearCacheClickListener(this, alertDialogFragment));
        alertDialogFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        titleBar = new ConfirmDialog(this);
        titleBar.setTabBackgroundColor(R.id.bar_container, getResources().getColor(R.color.title_bar_background));
        titleBar.setTitle(getString(R.string.setting_title));
        initSetupContainer();
        initInternalLab();
    }

    private void initInternalLab() {
        // The lab entry and its divider are hidden but still get the listener, so showing them
        // needs only a visibility change.
        View lab = findViewById(R.id.internal_lab_divider);
        View labItem = findViewById(R.id.internal_lab);
        lab.setVisibility(View.GONE);
        labItem.setVisibility(View.GONE);
        labItem.setOnClickListener(clickListener);
    }

    private void initSetupContainer() {
        // Each field takes the view with the id on its right, and that id decides which row it is.
        // The field names do not follow the ids (cacheRow holds setup_new_message_remind), so
        // match by id when editing.
        cacheRow = findViewById(R.id.setup_new_message_remind);
        clearCacheRow = findViewById(R.id.setup_no_disturb_model);
        notificationRow = findViewById(R.id.setup_game_float_ball);
        privacyRow = findViewById(R.id.setup_modify_password);
        aboutRow = findViewById(R.id.setup_logout);
        feedbackRow = findViewById(R.id.setup_clean_cache);
        bindingPhoneRow = findViewById(R.id.setup_binding_phone);
        // floatVoiceStatusText is the view text_view_binding_phone, and onResume fills it with the
        // phone-bound state.
        floatVoiceStatusText = (TextView) findViewById(R.id.text_view_binding_phone);
        bindingPhoneStatusText = (TextView) findViewById(R.id.text_view_modify_password);
        cacheSizeText = (TextView) findViewById(R.id.tv_cache_size);

        cacheRow.setOnClickListener(clickListener);
        clearCacheRow.setOnClickListener(clickListener);
        notificationRow.setOnClickListener(clickListener);
        privacyRow.setOnClickListener(clickListener);
        aboutRow.setOnClickListener(clickListener);
        feedbackRow.setOnClickListener(clickListener);
        bindingPhoneRow.setOnClickListener(clickListener);

        // The stored value is applied before the listener is attached, so the initial setChecked
        // does not fire the listener and write the same value back.
        boolean acceptFriendVerifyMessage = ManagerProxy.getManager(UserSettings.class).getFriendVerifyStatus();
        friendVerifyCheckBox = (CheckBox) findViewById(R.id.setup_friend_verify_cb);
        friendVerifyCheckBox.setChecked(acceptFriendVerifyMessage);
        friendVerifyCheckBox.setOnCheckedChangeListener(checkedChangeListener);

        // The earphone checkbox follows the same order: set from UserSettings first, then the
        // listener is attached.
        CheckBox checkBox = (CheckBox) findViewById(R.id.setup_use_hook_play);
        checkBox.setChecked(ManagerProxy.getManager(UserSettings.class).getEarphoneStatus());
        checkBox.setOnCheckedChangeListener(new EarphonePlayCheckListener(this));

        // 初始化缓存大小
        if (getCacheSize() != 0) {
            cacheSizeText.setText(formatFileSize(getCacheSize()));
        }
        // The real size is computed on a background thread so onCreate is not blocked by the disk
        // scan.
        ThreadUtils.execute(new CacheSizeLoadTask(this));
    }

    public CompoundButton.OnCheckedChangeListener checkedChangeListener = new FriendVerifyCheckListener(this);

    /**
     * 获取保存的缓存大小
     */
    private long getCacheSize() {
        // Defaults to 0 when nothing has been saved yet.
        return ResourceHelper.getPreferencesProxy("tt_cache_size").getLong("cache_size", 0);
    }

    /**
     * 保存缓存大小
     */
    public final void setCacheSize(long cacheSize) {
        ResourceHelper.getPreferencesProxy("tt_cache_size").putLong("cache_size", cacheSize);
    }

    public long cacheSize = 0;

    // Created while the activity is constructed on the main thread, so posted cacheSizeRunnable
    // work runs on the main thread.
    public Handler handler = new Handler();
    public Runnable cacheSizeRunnable = new CacheSizeRefreshTask(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending posts stops a refresh from touching views after the activity is
        // destroyed.
        handler.removeCallbacks(cacheSizeRunnable);
    }

    /**
     * 格式化文件大小
     */
    public final String formatFileSize(long size) {
        // Each variable holds the unit one below its name: kiloByte holds bytes, megaByte KB,
        // gigaByte MB and teraBytes GB. For example, 1536 bytes is at least 1024, and 1536/1024 =
        // 1.5 is below 1024, so the result is "1.50KB"; 500 bytes gives "500.00B".
        double kiloByte = (double) size;
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        // Zero is caught here before formatting; negative sizes fall through to the byte branch.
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
        // GB is the top unit, so 2^40 bytes gives "1024.00GB" rather than moving up again.
        double teraBytes = gigaByte / cacheSizeUnitLimit;
        return decimalFormat.format(teraBytes) + "GB";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so changes made on other screens show up.
        if (BindingPhoneHelper.isPasswordSet()) {
            if (bindingPhoneStatusText != null) {
                bindingPhoneStatusText.setText(getString(R.string.binding_phone_bound));
            }
        } else {
            if (bindingPhoneStatusText != null) {
                bindingPhoneStatusText.setText(getString(R.string.binding_phone_unbound));
            }
        }

        // hasBoundPhone drives floatVoiceStatusText, which is the view text_view_binding_phone.
        if (BindingPhoneHelper.hasBoundPhone()) {
            if (floatVoiceStatusText != null) {
                floatVoiceStatusText.setText(R.string.setting_phone_bound);
            }
        } else {
            if (floatVoiceStatusText != null) {
                floatVoiceStatusText.setText(R.string.setting_phone_not_bound);
            }
        }
    }

    @Override
    public void onBackPressed() {
        ActivityBackHelper.applyDarkStatusBar(this);
        UiHelper.hideKeyboard(this, findViewById(android.R.id.content));

        // The bar is reset before the pop, so it shows the settings defaults and title again once
        // a pushed fragment is gone.
        titleBar.initDefaultButtons();
        titleBar.setTitle(getString(R.string.setting_title));

        // With back-stack entries, only the top fragment is popped; with none, the home activity
        // opens with status 1 instead of simply finishing.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            NavigationUtil.startHomeActivityWithStatus(ActivitySetting.this, 1);
        }
    }
}
