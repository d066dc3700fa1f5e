/*
 * Uncaught-exception handler that logs the throwable, flushes the log and appends a timestamped
 * stack trace to UncaughtException.txt in the app log directory before deciding how the process
 * ends. When a previous handler was given, it looks up the current process by pid and kills it
 * directly if the process name contains "push"; otherwise it passes the exception on to that
 * handler. Without a previous handler it calls System.exit(0).
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.ActivityManagerUtils;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.List;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context, Thread.UncaughtExceptionHandler exceptionHandler) {
        this.context = context;
        this.defaultHandler = exceptionHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("AppDefaultUEH", "Uncaught exception: ", ex);
        // Flushed synchronously because the process is ended or handed to the previous handler
        // right after this.
        Log.syncFlush();

        saveCrashLog(ex);

        if (defaultHandler != null) {
            //判断本进程是哪个
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = ActivityManagerUtils.getRunningAppProcesses
                    (context);

            // Stays false when no running process matches this pid, so the exception then goes to
            // the previous handler.
            boolean isPushProcess = false;

            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : runningAppProcessInfos) {
                if (pid == info.pid) {
                    Log.i("AppDefaultUEH", "process name = " + info.processName);
                    //push进程
                    isPushProcess = info.processName.contains("push");
                    break;
                }
            }

            if (isPushProcess) {
                Process.killProcess(pid);
            }
            else {
                defaultHandler.uncaughtException(thread, ex);
            }
        } else {
            System.exit(0);
        }
    }

    private void saveCrashLog(Throwable ex) {
       StringBuilder sb = new StringBuilder(300)
                .append("\n")
                .append(new Date().toString())
                .append("\n")
                .append(stackTraceToString(ex));
        // The directory path is joined to the file name with no separator, so it has to end with
        // one.
        String fileFullName =  AppConfig.getFileConfig().getAppLogDirPath() + "UncaughtException.txt";
        FileUtils.writeFile(fileFullName, sb.toString(), true);
    }

    private String stackTraceToString(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        return sw.toString();
    }
}
