/*
 * Runs an Android service that hosts the floating window. onCreate installs this service and a set
 * of adapters into static registries and the FloatWindowManager singleton, and onDestroy clears
 * each slot again, so whichever instance ran those last decides their contents. Starting, binding
 * and the focus-show action all lead to showing the window. Showing it also promotes the service
 * to the foreground with a notification and records float mode in a per-account preference. The
 * foreground flag is the only instance state, and the static accessors read and write it.
 * Callbacks from the floating-window layer arrive through the FloatServiceCallback methods, which
 * adjust the window and the saved mode.
 */
package com.rennonix.ga.client.floatwindow.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.squareup.picasso.PicassoTools;
import com.rennonix.ga.R;
import com.rennonix.ga.app.GameAsstApplication;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.service.game.IApplicationEvent;
import com.rennonix.ga.service.notice.INotificationEvent;

import unnamed.ChannelPanelBridge;
import unnamed.LogAdapter;
import unnamed.VoiceRecordTipper;
import unnamed.FloatWindowManager;
import unnamed.ShareCallback;
import unnamed.FloatMessageSink;
import unnamed.FloatDismissSink;
import unnamed.FloatCountSink;
import unnamed.CallInStateSink;
import unnamed.FloatLifecycleSink;
import unnamed.TopAppChangeListener;
import unnamed.CloseDialogReceiver;
import unnamed.FloatServiceBinder;
import unnamed.FloatConfig;
import unnamed.FloatWindowHelper;
import unnamed.FloatSdkInitializer;
import unnamed.FloatServiceCallback;
import unnamed.FloatRegistryA;
import unnamed.FloatLogger;
import unnamed.FloatFeedback;
import unnamed.FloatRegistryListener;
import unnamed.ManagerProxy;
import unnamed.GameService;
import unnamed.ImageLoader2;
import unnamed.AccountService;
import unnamed.ExitFlagChecker;

public class FloatInterfaceService extends Service implements FloatServiceCallback {

    /**
     * Created once per service instance and returned from every onBind call.
     */
    private final IBinder binder = new FloatServiceBinder(this);
    private boolean foreground;
    /**
     * Registered with EventCenter in onCreate under this service as source, and dropped in
     * onDestroy through removeSource.
     */
    private IApplicationEvent.RunningApplicationEvent runningApplicationEvent = new TopAppChangeListener(this);

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, or
     * unregisterReceiver throws for a receiver that was never registered.
     */
    BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver(this);

    /**
     * Lets code that only holds a service reference toggle the foreground state; it goes through
     * updateForeground so the notification follows the flag.
     */
    public static void setForeground(FloatInterfaceService service, boolean isForeground) {
        service.updateForeground(isForeground);
    }

    public static boolean isForeground(FloatInterfaceService service) {
        return service.foreground;
    }

    /**
     * Built from the application's own package name and this class, so it matches this service
     * under whatever package the app runs as.
     */
    public static ComponentName getComponentName() {
        return new ComponentName(GameAsstApplication.getInstance().getPackageName(),
                FloatInterfaceService.class.getName());
    }

    /**
     * The action set here is the one onStartCommand checks, so a start from this method shows the
     * window even when GameService would not allow it.
     */
    public static void startFloatService(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("com.rennonix.ga.focusshowfloatwindow");
        intent.setClass(activity, FloatInterfaceService.class);
        activity.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each static slot filled here is set back to null in onDestroy; a new registration added
        // here needs a matching reset there.
        FloatSdkInitializer.setService(this);
        FloatRegistryA.register(new ChannelPanelBridge());
        FloatFeedback.setListener(new VoiceRecordTipper());
        FloatLogger.setLogger(new LogAdapter());
        FloatWindowHelper.init(this, FloatConfig.create());
        EventCenter.addHandlerWithSource(this, runningApplicationEvent);

        registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // Each FloatWindowManager callback gets its own sink bound to this service; onDestroy
        // replaces all five with null.
        FloatWindowManager.getInstance().setCallback(new CallInStateSink(this));
        FloatWindowManager.getInstance().setShareCallback(new FloatMessageSink(this));
        FloatWindowManager.getInstance().setVolumeCallback(new FloatCountSink(this));
        FloatWindowManager.getInstance().setSeatCallback(new FloatDismissSink(this));
        FloatLifecycleSink lifecycleSink = new FloatLifecycleSink(this);
        FloatWindowManager.getInstance().setMicCallback(lifecycleSink);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start, including a sticky restart with a null intent, so the window
        // reappears whenever GameService allows it.
        tryShowFloatWindow();

        if (intent != null) {
            String action = intent.getAction();
            // TextUtils.isEmpty guards a missing action. For the focus action the window is shown
            // unconditionally, repeating tryShowFloatWindow's steps without its GameService check.
            if (!TextUtils.isEmpty(action) && action.equals("com.rennonix.ga.focusshowfloatwindow")) {
                updateForeground(true);
                FloatWindowHelper.show();
                saveFloatWindowMode(true);
            }
        }

        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.v("FloatSDKSdkInterface", "on bind");
        // Binding also tries to show the window, so a service that is only bound still displays it
        // when GameService allows.
        tryShowFloatWindow();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The finally block runs after super.onUnbind has produced the return value, so that value
        // is kept while the service may still stop itself when the exit flag is set.
        try {
            Log.v("FloatSDKSdkInterface", "on unbind ");

            return super.onUnbind(intent);
        } finally {
            if (ExitFlagChecker.isExitFlagSet()) {
                Log.v("FloatSDKSdkInterface", "stop float service");
                stopSelf();
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.i("FloatSDKSdkInterface", "onDestroy");

        super.onDestroy();
        // Teardown first detaches the event and broadcast inputs, then hides the window, which
        // also writes false to the saved float mode.
        EventCenter.removeSource(this);
        unregisterReceiver(closeDialogReceiver);

        hideFloatWindow();

        FloatWindowManager.getInstance().hidePanel();
        ManagerProxy.removeAllCallbacks(this);

        // All notifications are removed only when the exit flag is set; an ordinary destroy leaves
        // them in place.
        if (ExitFlagChecker.isExitFlagSet()) {
            EventCenter.notifyClients(INotificationEvent.class, "onRemoveAllNotification");
        }
        // The casts choose the setter overload for a null argument. Each call clears a sink
        // installed in onCreate, so the singleton keeps no reference to this destroyed service.
        FloatWindowManager.getInstance().setShareCallback((ShareCallback) null);
        FloatWindowManager.getInstance().setCallback((CallInStateSink) null);
        FloatWindowManager.getInstance().setVolumeCallback((FloatCountSink) null);
        FloatWindowManager.getInstance().setSeatCallback((FloatDismissSink) null);
        FloatWindowManager.getInstance().setMicCallback((FloatLifecycleSink) null);
        FloatSdkInitializer.setService(null);
        FloatRegistryA.register(null);
        FloatFeedback.setListener((FloatRegistryListener) null);
        FloatLogger.setLogger(null);
        FloatWindowHelper.destroy();
    }

    /**
     * The flag is stored before the notification is posted, so isForeground already reflects the
     * request during the call.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateForeground(boolean isForeground) {
        Log.d("FloatSDKSdkInterface", "setServiceForeground " + isForeground);
        foreground = isForeground;
        if (isForeground) {
            Notification.Builder builder = new Notification.Builder(this);
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(getString(R.string.float_window_running_notice));
            builder.setSmallIcon(R.drawable.ic_stat_notify_galogo);

            // Notification.Builder has no build() before API 16, so getNotification() is used on
            // older releases.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                startForeground((int) SystemClock.currentThreadTimeMillis(), builder.getNotification());
            } else {
                startForeground((int) SystemClock.currentThreadTimeMillis(), builder.build());
            }
        } else {
            // Passing true also removes the foreground notification.
            stopForeground(true);
        }
    }

    /**
     * Does nothing while ManagerProxy has no GameService. Otherwise, if the window may be shown,
     * it goes foreground, shows the window and saves float mode as true, in that order.
     */
    private void tryShowFloatWindow() {
        GameService service = ManagerProxy.getManager(GameService.class);
        if (service != null) {
            boolean shouldShowFloatWindow = service.shouldShowFloatWindow();
            Log.v("FloatSDKSdkInterface", "can use float win : " + shouldShowFloatWindow);
            if (shouldShowFloatWindow) {
                updateForeground(true);
                FloatWindowHelper.show();
                saveFloatWindowMode(true);
            }
        }
    }

    private void hideFloatWindow() {
        Log.v("FloatSDKSdkInterface", "hide float win");
        FloatWindowHelper.hide();
        saveFloatWindowMode(false);
    }

    /**
     * Writes to a preference file named per account, so each account keeps its own
     * is_in_float_window_mode flag; uid 42, for example, gives float_window_setting_42.
     * AccountService must be available when this runs.
     */
    private void saveFloatWindowMode(boolean isInFloatMode) {
        ResourceHelper.getPreferencesProxy(
                String.format("float_window_setting_%d", ManagerProxy.getManager(AccountService.class).getMyUid()))
                .putBoolean("is_in_float_window_mode", isInFloatMode);
    }

    @Override
    public void finishAllActivities() {
        // Only when the app is in the background: two ordered FINISH broadcasts go out,
        // finish_type 0 first and then 1, followed by clearing the Picasso and ImageLoader2
        // caches.
        if (!GameAsstApplication.getInstance().isInForeground) {
            // 发广播通知关闭activity
            Intent intent = new Intent();
            intent.setAction("com.rennonix.ga.client.UI.FINISH");
            intent.putExtra("com.rennonix.ga.param.finish_type", 0);
            sendOrderedBroadcast(intent, null);

            Intent secondIntent = new Intent();
            secondIntent.setAction("com.rennonix.ga.client.UI.FINISH");
            secondIntent.putExtra("com.rennonix.ga.param.finish_type", 1);
            sendOrderedBroadcast(secondIntent, null);

            PicassoTools.clearDefaultCache(this);
            ManagerProxy.getManager(ImageLoader2.class).clearAllImages();

        }
        // The menu is hidden in every case, and settings open only when FloatWindowManager reports
        // unread items.
        FloatWindowManager.getInstance().hideMenu();

        if (FloatWindowManager.getInstance().hasUnread()) {
            FloatWindowManager.getInstance().openSettings();
        }
    }

    @Override
    public void releaseResources() {
        // Unlike finishAllActivities, this opens settings unconditionally, then drops this
        // service's callbacks and the images registered for it.
        FloatWindowManager.getInstance().showVoiceHint();
        FloatWindowManager.getInstance().openSettings();
        ManagerProxy.removeAllCallbacks(this);
        ManagerProxy.getManager(ImageLoader2.class).removeImages(this);
    }

    @Override
    public void onEnterFloatMode() {
        // The keyboard is hidden before the mode is recorded as true; exiting float mode only
        // records false.
        FloatWindowManager.getInstance().hideKeyboard();
        saveFloatWindowMode(true);
    }

    @Override
    public void onExitFloatMode() {
        saveFloatWindowMode(false);
    }

    @Override
    public void onStatusChanged(String packageName, int currentAppStatus, String pkgName, int lastAppStatus) {
        FloatWindowManager.getInstance().refreshFloat();
        // The mic is refreshed only when the last status is 1 and the current one is anything but
        // 2. Last 1 and current 0 refreshes it; last 1 and current 2 does not.
        if (lastAppStatus == 1 && currentAppStatus != 2) {
            Log.i("FloatSDKSdkInterface", "current type %d, last type %d", currentAppStatus, lastAppStatus);
            FloatWindowManager.getInstance().refreshMic();
        }
        // A three-second notice is shown while a session is active, and resetAll always runs last,
        // after the refreshes.
        if (FloatWindowManager.getInstance().hasSession()) {
            FloatWindowHelper.showMessage(R.string.float_window_in_call, 3000L);
        }
        FloatWindowManager.getInstance().resetAll();
    }
}
