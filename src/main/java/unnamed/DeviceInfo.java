/*
 * Collects a plain-text diagnostic report for an Android device and starts network checks that
 * stream more text to a ProbeListener. diagnose first hands the report from buildDeviceInfo to the
 * caller's listener. It then wraps that listener and the url list in a ProbeSession and gives the
 * session to a ConnectionCheckTask. Once the session's onComplete is called, probeUrls probes the
 * urls one after another. runShell and getLocalIpAddresses turn command output or interface
 * addresses into newline-separated text, and they turn failures into text rather than throwing.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

public class DeviceInfo {
    static final String TAG = DeviceInfo.class.getSimpleName();


    /**
     * Reports the device info to the callback, then runs the background check
     * and afterwards probes the given urls.
     *
     * @param activity
     * @param urls  null if didn't want to diagnose network connection.
     * @param callback
     */
    public static void diagnose(Activity activity, List<String> urls, ProbeListener callback) {

        // The report is built synchronously on the calling thread, including two getprop commands
        // and pm list features, before anything reaches the callback.
        final String deviceinfo = buildDeviceInfo(activity);
        if (callback != null) {
            callback.onOutput(deviceinfo);
        }


        // The check task gets the session rather than the raw callback, so whatever calls
        // onComplete on the session triggers URL probing. A null callback still gets a session,
        // and the probes still run, only without output.
        ProbeSession session = new ProbeSession(callback, urls);
        runBackgroundCheck(session);
    }

    public static String buildDeviceInfo(Activity activity) {
        // A null activity yields an empty report, which diagnose still passes to onOutput.
        if (activity == null) {
            return "";
        }

        // Each runShell result already ends in a newline, after every output line or after an
        // error message, and that newline is what separates the version, release and sdk entries
        // below. A command with no output leaves those entries run together on one line.
        String incremental = runShell("getprop ro.build.version.incremental");
        String displayId = runShell("getprop ro.build.display.id");

        // This output is appended raw at the very end of the report.
        String features = runShell("pm list features");

        StringBuilder result = new StringBuilder();
        result.append("------ device ------").append("\n")
                .append("version: ").append(incremental)
                .append("release: ").append(Build.VERSION.RELEASE).append(" " + displayId)
                .append("sdk: ").append(Build.VERSION.SDK)
                .append("\n")
                .append("model: ").append(Build.MODEL).append("\n")
                .append("product: ").append(Build.PRODUCT).append("\n")
                .append("manufacturer: ").append(Build.MANUFACTURER).append("\n");

        PackageManager packageManager = activity.getPackageManager();
        if (packageManager != null) {
            try {
                // Flags 0 asks for no extra package data; only versionName and versionCode are
                // read. If the app's own package is not found, the exception message takes the
                // place of the version.
                PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
                result.append("tt version: ").append(packageInfo.versionName).append(" code: ").append(packageInfo.versionCode).append("\n");
            } catch (PackageManager.NameNotFoundException e) {
                result.append("tt version: ").append(e.getMessage()).append("\n");
            }
        }

        DisplayMetrics dm = new DisplayMetrics();
        // The report prints two sizes of the default display in pixels: resolution comes from
        // these DisplayMetrics, and screenSize comes from Display.getSize below.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 手机屏幕的宽度
        int height = dm.heightPixels; // 手机屏幕的高度
        int densityDpi = dm.densityDpi; // 屏幕密度构

        // 其他方法
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point sizePoint = new Point();
        display.getSize(sizePoint);

        Point pointSizy = new Point();
        display.getSize(pointSizy);

        // Example: a size of 1080 by 1920 prints "screenSize: 1080*1920".
        result.append("screenSize: ").append(sizePoint.x + "*" + sizePoint.y).append("\n");
        result.append("resolution: ").append(width + "*" + height).append("\n");
        result.append("density: ").append(densityDpi).append("\n");

        result.append(features);

        return result.toString();
    }

    public static void runBackgroundCheck(ProbeListener callback) {
        new ConnectionCheckTask(callback).execute();
    }

    public static void probeUrls(List<String> urls, ProbeListener callback) {

        if (urls != null && !urls.isEmpty()) {
            UrlProber prober = new UrlProber(urls, callback);
            prober.start();
        }
    }

    /**
     * Runtime.exec(String) splits the command on whitespace and starts the program directly with
     * no shell, so pipes or quotes in the string are not interpreted. Only standard output is
     * read. Each line is copied with a trailing newline, and reading stops when the process closes
     * its output.
     */
    public static String runShell(String shell) {
        StringBuilder result = new StringBuilder();
        Process process = null;
        BufferedReader bR = null;

        try {
            // 使system获取本机运行的信息
            process = Runtime.getRuntime().exec(shell);
            bR = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = "";
            while ((line = bR.readLine()) != null) {
                result.append(line + "\n");
            }
            process.destroy();
        } catch (IOException e) {
            e.printStackTrace();
            result.append(e.getMessage()).append("\n");
        } finally {
            // The reader is closed in finally, whether reading succeeded or not.
            if (bR != null) {
                try {
                    bR.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result.toString();
    }

    static String getLocalIpAddresses() {

        StringBuilder ip = new StringBuilder();
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress.isSiteLocalAddress()) {
                        ip.append("\n").append(intf.getName()).append(": ").append(inetAddress.getHostAddress());
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
            ip.append(ex.getMessage());
        }
        return ip.toString();
    }

}
