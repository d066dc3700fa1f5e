/*
 * Sets an activity's status bar colour and icon tone across API levels, and keeps the background
 * of a team voice bar fragment in step with that colour. setStatusBarColor stores the colour
 * resource in barColorRes, and updateBar later reads it through getBarBackgroundRes. updateBar
 * therefore shows the latest colour only when it runs after setStatusBarColor, and after attachBar
 * has found the fragment. Icon tone is switched in one of two ways: by reflective window calls for
 * the ROM or device that SystemHelper detects, or by SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on API 23 and
 * later.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.SystemHelper;
import com.rennonix.ga.client.chatting.av.room.TeamVoiceStatusBarFragment;
import com.rennonix.ga.client.common.crop.image.CropImageActivity;
import com.rennonix.ga.client.guild.channel.ChannelRoomManageActiviy;
import com.rennonix.ga.client.picture.PictureActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityBackHelper {

    private FragmentActivity activity;
    private TeamVoiceStatusBarFragment barFragment;
    /**
     * Last resource passed to setStatusBarColor; while it stays status_bar_default, the voice bar
     * uses its default background.
     */
    private int barColorRes = R.color.status_bar_default;

    public ActivityBackHelper(FragmentActivity context) {
        activity = context;
    }

    /**
     * Finds the bar by the tag TOP_TEAM_VOICE_BAR, so it must run after that fragment is added.
     * For the activity types in isSpecialActivity, or when no fragment carries the tag,
     * barFragment stays null and updateBar does nothing.
     */
    public void attachBar() {
        if (!isSpecialActivity()) {
            barFragment = (TeamVoiceStatusBarFragment) activity.getSupportFragmentManager().findFragmentByTag("TOP_TEAM_VOICE_BAR");
        }
    }

    public void updateBar() {
        if (barFragment != null) {
            barFragment.setBackgroundRes(getBarBackgroundRes());
        }
    }

    /**
     * Asks for dark status bar icons and returns true when a branch applied them. It returns false
     * below API 19, and on API 19 to 22 when neither the isMIUI_V6_OR_V7 check nor the isMeiZu
     * check matches. The API 23 branch replaces the whole system UI visibility mask with the
     * single light-status-bar flag.
     */
    public static boolean applyDarkStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (SystemHelper.Rom.isMIUI_V6_OR_V7(activity)) {
                setMiuiDarkMode(true, activity);
                return true;
            } else if (SystemHelper.Device.isMeiZu()) {
                setMeizuDarkMode(true, activity);
                return true;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return true;
            }
        }
        return false;
    }

    // 颜色 2131558797 需要深色状态栏图标
    public void setStatusBarColor(int colorResId) {
        // The colour is resolved first, so an unknown resource id throws before barColorRes or the
        // window is touched.
        int color = activity.getResources().getColor(colorResId);
        // Stored before the API checks, so updateBar picks up the new value even below API 19,
        // where nothing else happens.
        barColorRes = colorResId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On both special ROM paths the bar is painted in the chosen colour.
            // title_bar_background gets dark icons and every other colour gets light icons.
            if (SystemHelper.Rom.isMIUI_V6_OR_V7(activity)) {
                if (colorResId == R.color.title_bar_background) {
                    activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.title_bar_background));
                    setMiuiDarkMode(true, activity);
                } else {
                    activity.getWindow().setStatusBarColor(color);
                    setMiuiDarkMode(false, activity);
                }
            } else if (SystemHelper.Device.isMeiZu()) {
                if (colorResId == R.color.title_bar_background) {
                    activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.title_bar_background));
                    setMeizuDarkMode(true, activity);
                } else {
                    activity.getWindow().setStatusBarColor(color);
                    setMeizuDarkMode(false, activity);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // title_bar_background turns the light-status-bar flag on, overwriting the
                    // other visibility flags. Any other colour clears only that bit with a mask
                    // and keeps the rest.
                    if (colorResId == R.color.title_bar_background) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.title_bar_background));
                    } else {
                        View decorView = activity.getWindow().getDecorView();
                        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        activity.getWindow().setStatusBarColor(color);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The light-status-bar flag only exists from API 23, so icons cannot be
                    // darkened here. title_bar_background is replaced by status_bar_fallback_dark
                    // instead.
                    if (colorResId == R.color.title_bar_background) {
                        activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.status_bar_fallback_dark));
                    } else {
                        activity.getWindow().setStatusBarColor(color);
                    }
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Window.setStatusBarColor only exists from API 21. On API 19 and 20 the bar is made
            // translucent and StatusBarTintHelper draws the colour behind it, with the same
            // title_bar_background choices as above.
            setTranslucentStatus(true);
            StatusBarTintHelper tintManager = new StatusBarTintHelper(activity, true);
            tintManager.setStatusBarTintEnabled(true);
            if (SystemHelper.Rom.isMIUI_V6_OR_V7(activity)) {
                if (colorResId == R.color.title_bar_background) {
                    tintManager.setTintColor(activity.getResources().getColor(R.color.title_bar_background));
                    setMiuiDarkMode(true, activity);
                } else {
                    tintManager.setTintColor(color);
                    setMiuiDarkMode(false, activity);
                }
            } else if (SystemHelper.Device.isMeiZu()) {
                if (colorResId == R.color.title_bar_background) {
                    tintManager.setTintColor(activity.getResources().getColor(R.color.title_bar_background));
                    setMeizuDarkMode(true, activity);
                } else {
                    tintManager.setTintColor(color);
                    setMeizuDarkMode(false, activity);
                }
            } else {
                if (colorResId == R.color.title_bar_background) {
                    tintManager.setTintColor(activity.getResources().getColor(R.color.status_bar_fallback_dark));
                } else {
                    tintManager.setTintColor(color);
                }
            }
        }
    }

    private int getBarBackgroundRes() {
        // Example: after setStatusBarColor(R.color.status_bar_default) this returns
        // team_voice_bar_bg_default; after any other resource it returns team_voice_bar_bg.
        return barColorRes == R.color.status_bar_default ? R.color.team_voice_bar_bg_default : R.color.team_voice_bar_bg;
    }

    private boolean isSpecialActivity() {
        return activity instanceof PictureActivity ||
                activity instanceof CropImageActivity ||
                activity instanceof ChannelRoomManageActiviy;
    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS, an API 19 flag. The edited params take effect only
     * once they are passed back through setAttributes.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Reads the dark-mode bit from a ROM-specific LayoutParams class loaded by name, then calls
     * the window's setExtraFlags(value, mask) with that bit as the mask, so only that bit changes.
     * A value equal to the bit sets it and 0 clears it. Any reflection failure is printed and
     * swallowed, and the window is left unchanged.
     */
    private static void setMiuiDarkMode(boolean darkmode, Activity activity) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the static bit MEIZU_FLAG_DARK_STATUS_BAR_ICON and the instance int meizuFlags from
     * WindowManager.LayoutParams by reflection, sets or clears the bit, then reapplies the params.
     * Returns true only when every step succeeds; a failure is logged and leaves the window
     * unchanged. Callers in this class ignore the result.
     */
    private static boolean setMeizuDarkMode(boolean darkmode, Activity activity) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            try {
                WindowManager.LayoutParams params = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(params);
                if (darkmode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(params, value);
                window.setAttributes(params);
                result = true;
            } catch (Exception e) {
                Log.e("MeiZu", "setStatusBarDarkIcon: failed");
            }
        }
        return result;
    }

}
