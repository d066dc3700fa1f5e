/*
 * Shows a bottom-sheet dialog of share targets and sends a share either through ShareSDK or
 * through the app's own TT contact picker. createContentView inflates the sheet and starts a
 * ShareFragmentPlatformLoader. The MSG_PLATFORMS_LOADED case of handleMessage then runs the
 * platforms array through getFilteredPlatforms and hands the result to the grid. share takes a
 * chosen platform and its params map, reports an event, works out a shareType and passes the map
 * to ShareCore. As PlatformActionListener, the fragment turns onComplete, onError and onCancel
 * into messages that handleMessage shows as a short-lived system notification.
 */
package com.rennonix.ga.share;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.onekeyshare.ShareCore;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.R;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.widget.base.dialog.iosstyle.TTiOSStyleDialogFragment;
import com.rennonix.ga.share.util.TT;
import com.rennonix.ga.share.widget.PlatFormGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.HandlerUtil;
import unnamed.UiHelper;
import unnamed.NavigationUtil;
import unnamed.StatisticReporter;
import unnamed.ProductUtil;
import unnamed.ShareFragmentPlatformLoader;
import unnamed.SharePlatformCallback;

/**
 * Acts as its own Handler.Callback, so share results and the delayed notification dismissal all
 * come back through handleMessage, switched on the three MSG_ constants.
 */
public class ShareFragment extends TTiOSStyleDialogFragment implements Handler.Callback, View.OnClickListener, PlatformActionListener {

    private static final String TAG = ShareFragment.class.getSimpleName();
    /**
     * These are the values of Message.what that handleMessage switches on; within
     * MSG_SHOW_SHARE_NOTIFICATION, arg1 1, 2 and 3 mean completed, failed and cancelled.
     */
    private static final int MSG_PLATFORMS_LOADED = 1;
    private static final int MSG_SHOW_SHARE_NOTIFICATION = 2;
    private static final int MSG_DISMISS_NOTIFICATION = 3;
    private View rootView;
    TextView cancelButton;
    PlatFormGridView platformGrid;
    private String title;
    private String notificationTitle;
    LinearLayout contentLayout;
    public HashMap<Platform, HashMap<String, Object>> shareData;
    /**
     * Only the keys are read, so excluding the same name twice has no further effect.
     */
    private HashMap<String, String> excludedPlatforms = new HashMap<String, String>();
    /**
     * Holds the unfiltered list that the loader stores through setPlatforms; getFilteredPlatforms
     * reads it and never changes it.
     */
    private Platform[] platforms;
    /**
     * 是否已经设置了数据
     */
    private boolean dataSet;

    private boolean allowEdit;

    private HashMap<String, Object> customData;

    // Static accessors for the helper classes outside this package
    public static Platform[] getPlatforms(ShareFragment fragment) {
        return fragment.platforms;
    }

    /**
     * Returns its argument so a caller can assign and use the array in one expression.
     */
    public static Platform[] setPlatforms(ShareFragment fragment, Platform[] platforms) {
        fragment.platforms = platforms;
        return platforms;
    }

    public static boolean isDataSet(ShareFragment fragment) {
        return fragment.dataSet;
    }

    public static HashMap getCustomData(ShareFragment fragment) {
        return fragment.customData;
    }

    public static ShareFragment newInstance() {
        return new ShareFragment();
    }

    /**
     * The map is stored by reference, keyed by Platform, and dataSet becomes true even when
     * shareData is null.
     */
    public void setShareData(HashMap<Platform, HashMap<String, Object>> shareData, boolean allowEdit) {
        this.shareData = shareData;
        this.dataSet = true;
        this.allowEdit = allowEdit;
    }

    private List<String> preferredPlatforms;
    private boolean ssoEnabled;

    /**
     * Names listed here are moved to the front of the grid in list order; see getFilteredPlatforms
     * for how they combine with exclusions.
     */
    public void setPreferredPlatforms(List<String> platforms) {
        this.preferredPlatforms = platforms;
    }

    public void enableSso() {
        this.ssoEnabled = true;
    }

    /**
     * Takes effect the next time getFilteredPlatforms runs, so it must be called before the
     * platforms finish loading to affect the grid.
     */
    public void excludePlatform(String name) {
        this.excludedPlatforms.put(name, name);
    }

    private ShareContentCustomizeCallback customizeCallback;
    /**
     * Set to this in onCreate; share compares against it to decide whether to post the "sharing"
     * notification.
     */
    private PlatformActionListener actionListener;

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The loader is given this fragment, which exposes static accessors for the platform array,
     * data flag and custom data.
     */
    private void loadPlatforms() {
        new ShareFragmentPlatformLoader(this).start();
    }

    /**
     * Requires a non-null name, because equals is called on it.
     */
    private boolean isSpecialPlatform(String name) {
        return name.equals(QQ.NAME) || name.equals(QZone.NAME)
                || name.equals(Wechat.NAME) || name.equals(TT.NAME);
    }

    /**
     * Does nothing unless isPlatformInstalled passes; for the Wechat platforms, that check shows a
     * toast and returns false when the Wechat package is absent.
     */
    public void share(Platform platform, HashMap<String, Object> params) {
        if (!isPlatformInstalled(platform)) {
            return;
        }

        // The sheet is hidden before the product check, and that check's early return dismisses
        // the dialog.
        rootView.setVisibility(View.GONE);

        // A null params map skips reporting and sharing entirely, although the sheet stays hidden
        // and the dialog is not dismissed.
        if (platform != null && params != null) {
            try {
                // A missing title becomes the text "null" in the event report.
                String content = String.valueOf(params.get("title"));
                // Non-official builds refuse the QQ, QZone, Wechat and TT platforms, but
                // WechatMoments is not in that set and still goes through.
                if (!ProductUtil.isOfficialProduct() && isSpecialPlatform(platform.getName())) {
                    UiHelper.showToastResource(ResourceHelper.getContextHolder().get(), com.rennonix.ga.R.string.share_platform_unsupported);
                    dismiss();
                    return;
                }

                if (platform.getName().equals(QQ.NAME)) {
                    StatisticReporter.reportEvent(null, "web_share_qq", content);
                } else if (platform.getName().equals(QZone.NAME)) {
                    StatisticReporter.reportEvent(null, "web_share_qzone", content);
                } else if (platform.getName().equals(Wechat.NAME)) {
                    StatisticReporter.reportEvent(null, "web_share_wechat", content);
                } else if (platform.getName().equals(WechatMoments.NAME)) {
                    StatisticReporter.reportEvent(null, "web_share_wechatmoments", content);
                } else if (platform.getName().equals(TT.NAME)) {
                    StatisticReporter.reportEvent(null, "web_share_tt", content);
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception e" + e);
            }

            // TT shares bypass ShareSDK, and ShareCore is not used for them, so the success,
            // failure and cancel notifications are not produced for this path.
            if (platform.getName().equals(TT.NAME)) {
                shareViaTT(params);
                dismiss();
            } else {
                // Applies the ssoEnabled flag set by enableSso to the platform just before
                // sharing; it defaults to false.
                platform.SSOSetting(ssoEnabled);
                String imagePath = String.valueOf(params.get("imagePath"));
                int shareType;
                // A local file decides the type first, then an in-memory screenshot, then a
                // network image URL. For example, "a.jpg" existing with a non-empty url and no
                // musicUrl gives 4 (WebPage), while "a.gif" gives 9 regardless of url.
                if (imagePath != null && (new File(imagePath)).exists()) { // 本地图片
                    if (imagePath.endsWith(".gif")) { // Gif
                        shareType = 9;
                    } else {
                        if (!params.containsKey("url") || TextUtils.isEmpty(params.get("url").toString())) { // Image
                            shareType = 2;
                        } else if (params.containsKey("musicUrl") && !TextUtils.isEmpty(params.get("musicUrl").toString())) { // Music
                            shareType = 5;
                        } else { // WebPage
                            shareType = 4;
                        }
                    }
                } else {
                    // Only an unrecycled Bitmap counts; any other object under viewToShare falls
                    // through to the network-image branch.
                    Object viewToShare = params.get("viewToShare");
                    Bitmap bitmap = viewToShare instanceof Bitmap ? (Bitmap) viewToShare : null;
                    if (bitmap != null && !bitmap.isRecycled()) { // 截屏
                        if (!params.containsKey("url") || TextUtils.isEmpty(params.get("url").toString())) { // Image
                            shareType = 2;
                        } else if (params.containsKey("musicUrl") && !TextUtils.isEmpty(params.get("musicUrl").toString())) { // Music
                            shareType = 5;
                        } else { // WebPage
                            shareType = 4;
                        }
                    } else { // Network
                        // With no imageUrl the share is plain text (1), even when url is present.
                        Object imageUrl = params.get("imageUrl");
                        if (imageUrl == null || TextUtils.isEmpty(String.valueOf(imageUrl))) { // Text
                            shareType = 1;
                        } else if (String.valueOf(imageUrl).endsWith(".gif")) { // Gif
                            shareType = 9;
                        } else {
                            if (!params.containsKey("url") || TextUtils.isEmpty(params.get("url").toString())) { // Image
                                shareType = 2;
                            } else if (params.containsKey("musicUrl") && !TextUtils.isEmpty(params.get("musicUrl").toString())) { // Music
                                shareType = 5;
                            } else { // WebPage
                                shareType = 4;
                            }
                        }
                    }
                }
                // The computed type is written back into the caller's map, so the same map reused
                // later carries the old shareType until it is recomputed.
                params.put("shareType", shareType);
                // After onCreate this is true, so a two-second "sharing" notification appears when
                // the mob resource string exists.
                if (this == actionListener) {
                    int shareStart = R.getStringRes(getActivity(), "sharing");
                    if (shareStart > 0) {
                        showNotification(2000, getActivity().getString(shareStart));
                    }
                }
                // Dismissing before ShareCore.share keeps the sheet from staying on screen while
                // the platform client opens.
                dismiss();

                ShareCore sc = new ShareCore();
                if (customizeCallback != null) {
                    sc.setShareContentCustomizeCallback(customizeCallback);
                }
                sc.share(platform, params);
            }
        }
    }

    /**
     * Builds the Bundle for the contact-selection screen from the text, link and image params;
     * missing text or image values become the string "null".
     */
    private void shareViaTT(HashMap<String, Object> params) {
        String imageUrl = String.valueOf(params.get("imageUrl"));
        String content = String.valueOf(params.get("text"));
        String link = params.get("siteUrl") == null ? null : String.valueOf(params.get("siteUrl"));
        // url is used when siteUrl is missing or stored as an empty string.
        if (TextUtils.isEmpty(link)) {
            link = String.valueOf(params.get("url"));
        }
        // The caller must put an Integer under ttShareType, because unboxing a missing value
        // throws NullPointerException here.
        int ttShareType = (Integer) params.get("ttShareType");

        Bundle arguments = new Bundle();
        arguments.putString("shareContent", content);
        arguments.putString("shareLink", link);
        arguments.putString("shareImageUrl", imageUrl);
        arguments.putInt("ttShareType", ttShareType);
        NavigationUtil.startShareSelectContactFromBundle(getActivity(), arguments);
    }

    /**
     * Only the two Wechat platforms are checked against the installed package list; every other
     * platform is assumed available.
     */
    private boolean isPlatformInstalled(Platform platform) {
        if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
            PackageManager pm = getActivity().getPackageManager();
            try {
                pm.getPackageInfo("com.tencent.mm", 0);
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
                UiHelper.showToastMessage(getActivity(), getString(com.rennonix.ga.R.string.share_wechat_not_installed));
                return false;
            }
        }
        return true;
    }

    /**
     * Posts a notification with a fixed id, replacing any earlier one, and optionally schedules
     * its removal; any exception, for example a detached fragment where getActivity() is null, is
     * printed and swallowed.
     */
    private void showNotification(long cancelTime, String text) {
        try {

            Context context = getActivity().getApplicationContext();
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification.Builder builder = new Notification.Builder(context).setSmallIcon(com.rennonix.ga.R.drawable.ic_launcher);
            builder.setContentTitle(notificationTitle).setContentText(text);

            // Cancelling the same id first makes back-to-back messages, such as "sharing" followed
            // by "share completed", replace each other instead of stacking.
            nm.cancel(165191050);
            System.currentTimeMillis();

            Intent intent = new Intent();
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
            builder.setAutoCancel(true).setTicker(text);
            builder.setContentIntent(contentIntent);
            Notification notification = builder.getNotification();
            nm.notify(165191050, notification);

            // The delayed message carries the manager in obj and the id in arg1, which is exactly
            // what the MSG_DISMISS_NOTIFICATION case reads back.
            if (cancelTime > 0) {
                Message msg = new Message();
                msg.what = MSG_DISMISS_NOTIFICATION;
                msg.obj = nm;
                msg.arg1 = 165191050;
                HandlerUtil.sendMessageDelayed(msg, cancelTime, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setStyle must run in onCreate, before the dialog is created, for the full-screen
     * bottom-animation style to apply.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, com.rennonix.ga.R.style.DialogFullStyleAnimBottom);
        actionListener = this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
        // Relies on createContentView having already assigned platformGrid.
        platformGrid.setPlatformClickListener(new SharePlatformCallback(this));
    }

    /**
     * Builds the sheet and starts loading platforms. title must be set before this runs, because
     * it is copied into the header only here.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.rennonix.ga.R.layout.share_platform_view, null);
        // The root and the content panel both get this listener, but onClick dismisses only for
        // the root or the cancel button. Taps on the panel are consumed, while taps on the dimmed
        // area around it close the sheet.
        rootView.setOnClickListener(this);
        
        TextView shareTitle = (TextView) rootView.findViewById(com.rennonix.ga.R.id.platform_dialog_title);
        shareTitle.setText(title);
        contentLayout = (LinearLayout) rootView.findViewById(com.rennonix.ga.R.id.platform_panel);
        contentLayout.setOnClickListener(this);
        cancelButton = (TextView) rootView.findViewById(com.rennonix.ga.R.id.platform_cancel_tv);
        cancelButton.setOnClickListener(this);
        platformGrid = (PlatFormGridView) rootView.findViewById(com.rennonix.ga.R.id.platform_grid);

        // Loading starts only after platformGrid is assigned, so the MSG_PLATFORMS_LOADED case can
        // fill the grid.
        loadPlatforms();
        return rootView;
    }

    /**
     * Always returns false, so the message is also left for any Handler that dispatches it.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case MSG_PLATFORMS_LOADED: {
            // platformGrid is only assigned in createContentView.
            if (platformGrid != null) {
                Platform[] filtered = getFilteredPlatforms();
                platformGrid.setFlatForm(Arrays.asList(filtered));
            }
            break;
        }

        // This case is skipped once the fragment is detached, because the string lookups and
        // showNotification need the activity.
        case MSG_SHOW_SHARE_NOTIFICATION: {
            if (getActivity() == null) {
                break;
            }
            switch (msg.arg1) {
            case 1: { // 分享成功
                int shareSuccessResId = R.getStringRes(getActivity(), "share_completed");
                if (shareSuccessResId > 0) {
                    showNotification(2000, getActivity().getString(shareSuccessResId));
                }
            }
                break;
            case 2: { // 分享失败
                Object error = msg.obj;
                // Failure kinds are told apart by the simple class name of the Throwable from
                // onError, so platform exception classes need not be on the classpath. An
                // unrecognised class falls back to the generic "share_failed" text.
                String message = error.getClass().getSimpleName();
                if ("WechatClientNotExistException".equals(message) || "WechatTimelineNotSupportedException".equals(message)
                        || "WechatFavoriteNotSupportedException".equals(message)) {
                    int resId = R.getStringRes(getActivity(), "wechat_client_inavailable");
                    if (resId > 0) {
                        showNotification(2000, getActivity().getString(resId));
                    }
                } else if ("GooglePlusClientNotExistException".equals(message)) {
                    int resId = R.getStringRes(getActivity(), "google_plus_client_inavailable");
                    if (resId > 0) {
                        showNotification(2000, getActivity().getString(resId));
                    }
                } else if ("QQClientNotExistException".equals(message)) {
                    int resId = R.getStringRes(getActivity(), "qq_client_inavailable");
                    if (resId > 0) {
                        showNotification(2000, getActivity().getString(resId));
                    }
                } else if ("YixinClientNotExistException".equals(message) || "YixinTimelineNotSupportedException".equals(message)) {
                    int resId = R.getStringRes(getActivity(), "yixin_client_inavailable");
                    if (resId > 0) {
                        showNotification(2000, getActivity().getString(resId));
                    }
                } else if ("KakaoTalkClientNotExistException".equals(message)) {
                    int resId = R.getStringRes(getActivity(), "kakaotalk_client_inavailable");
                    if (resId > 0) {
                        showNotification(2000, getActivity().getString(resId));
                    }
                } else if ("KakaoStoryClientNotExistException".equals(message)) {
                    int resId = R.getStringRes(getActivity(), "kakaostory_client_inavailable");
                    if (resId > 0) {
                        showNotification(2000, getActivity().getString(resId));
                    }
                } else if ("WhatsAppClientNotExistException".equals(message)) {
                    int resId = R.getStringRes(getActivity(), "whatsapp_client_inavailable");
                    if (resId > 0) {
                        showNotification(2000, getActivity().getString(resId));
                    }
                } else {
                    int failResId = R.getStringRes(getActivity(), "share_failed");
                    if (failResId > 0) {
                        showNotification(2000, getActivity().getString(failResId));
                    }
                }
            }
                break;
            case 3: { // 分享取消
                int cancelResId = R.getStringRes(getActivity(), "share_canceled");
                if (cancelResId > 0) {
                    showNotification(2000, getActivity().getString(cancelResId));
                }
            }
                break;
            }
        }
            break;
        // Undoes the notification posted by showNotification after its cancelTime, using the
        // manager and id stored in the message.
        case MSG_DISMISS_NOTIFICATION: {
            NotificationManager nm = (NotificationManager) msg.obj;
            if (nm != null) {
                nm.cancel(msg.arg1);
            }
        }
            break;
        }
        return false;
    }

    /**
     * Removes excluded names first, then moves preferred names to the front. For example, with
     * platforms [A,B,C,D], excluded {B} and preferred [D,X], the first pass gives [A,C,D] and the
     * second pass gives [D,X,A,C]. A preferred name is fetched from ShareSDK even when the loader
     * did not return it.
     */
    private Platform[] getFilteredPlatforms() {
        Platform[] result = platforms;
        if (platforms != null) {
            // When nothing is excluded, result is still the platforms array itself, not a copy.
            if (excludedPlatforms != null && excludedPlatforms.size() > 0) {
                ArrayList<Platform> platformList = new ArrayList<Platform>();
                for (Platform p : result) {
                    if (excludedPlatforms.containsKey(p.getName())) {
                        continue;
                    }
                    platformList.add(p);
                }

                result = new Platform[platformList.size()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = platformList.get(i);
                }
            }

            // Loaded platforms whose names are preferred are dropped here and re-added below, so
            // each appears once, at its preferred position.
            if (!ListUtils.isEmpty(preferredPlatforms)) {
                ArrayList<Platform> platformList = new ArrayList<Platform>();
                for (Platform p : result) {
                    if (preferredPlatforms.contains(p.getName())) {
                        continue;
                    }
                    platformList.add(p);
                }

                // Walking backwards while inserting at index 0 leaves the preferred entries in the
                // same order as preferredPlatforms.
                for (int i = preferredPlatforms.size() - 1; i >= 0; i--) {
                    if (excludedPlatforms != null && excludedPlatforms.containsKey(preferredPlatforms.get(i))) {
                        continue;
                    }
                    platformList.add(0, ShareSDK.getPlatform(preferredPlatforms.get(i)));
                }

                result = new Platform[platformList.size()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = platformList.get(i);
                }
            }
        }

        return result;
    }

    /**
     * Only the root view and the cancel button dismiss; the content panel is registered too, so
     * that its clicks do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(rootView) || v.equals(cancelButton)) {
            dismiss();
        }
    }

    /**
     * Each callback only builds a message for handleMessage, with the outcome in arg1 and the
     * action in arg2. It touches no views, so it does not depend on the thread that ShareSDK calls
     * it on.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        Message msg = new Message();
        msg.what = MSG_SHOW_SHARE_NOTIFICATION;
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        HandlerUtil.sendMessage(msg, this);
    }

    /**
     * Unlike the other two callbacks, this one puts the Throwable in obj instead of the platform,
     * because handleMessage picks the failure text from the error's class.
     */
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        t.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_SHOW_SHARE_NOTIFICATION;
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = t;
        HandlerUtil.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = MSG_SHOW_SHARE_NOTIFICATION;
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = platform;
        HandlerUtil.sendMessage(msg, this);
    }
}
