/*
 * Runs HTTP requests asynchronously on a bounded thread pool held by a lazily created process-wide
 * instance. send wraps each request in an HttpCall and an HttpFuture, hands it to the pool and
 * returns the future. The add methods accumulate transfer statistics that send formats in
 * debuggable builds.
 */
package unnamed;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class HttpManager implements AsyncClient {

    /**
     * Created once; the Context from the first getInstance call is kept and later contexts are
     * ignored.
     */
    private static HttpManager instance = null;
    private static final ThreadFactory threadFactory = new HttpThreadFactory();
    Context context;
    private HttpConfig httpConfig;
    private ThreadPoolExecutor executor;
    /**
     * Running totals, labelled bytes and milliseconds by the debug line; requestCount counts the
     * addConnectTime calls.
     */
    private long dataSize;
    private long connectTime;
    private long socketTime;
    private int requestCount;

    private HttpManager(Context context) {
        this.context = context;
        httpConfig = HttpConfig.create("android");
        // Up to 10 core threads run tasks, the next 20 wait in the queue, and then an 11th thread
        // starts. Once 11 threads run and 20 tasks wait, CallerRunsPolicy runs the next task on
        // the thread calling send, so send can block.
        executor = new ThreadPoolExecutor(10, 11, 3, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(20), threadFactory, new ThreadPoolExecutor.CallerRunsPolicy());
        try {
            // Lets idle core threads exit after 3 seconds as well.
            executor.allowCoreThreadTimeOut(true);
        } catch (Exception e) {
        }
        CookieSyncManager.createInstance(this.context);
        CookieManager.getInstance().setAcceptCookie(true);
    }

    public static final HttpManager getInstance(Context context) {
        return instance != null ? instance : createInstance(context);
    }

    /**
     * The synchronized recheck makes concurrent first calls build only one instance.
     */
    private static final synchronized HttpManager createInstance(Context context) {
        HttpManager HttpManager = instance != null ? instance : new HttpManager(context);
        instance = HttpManager;
        return HttpManager;
    }

    public final HttpConfig getHttpConfig() {
        return this.httpConfig;
    }

    @Override
    public final Future<BaseDbRow> send(HttpBaseRequest request) {
        long averageConnectTime = 0;
        if (AppDebugUtils.isDebuggable(this.context)) {
            String format = "HttpManager" + hashCode() + ": Active Task = %d, Completed Task = %d, All Task = %d,Avarage Speed = %d KB/S, Connetct Time = %d ms, All data size = %d bytes, All enqueueConnect time = %d ms, All socket time = %d ms, All request times = %d times";
            Object[] args = new Object[9];
            args[0] = Integer.valueOf(this.executor.getActiveCount());
            args[1] = Long.valueOf(this.executor.getCompletedTaskCount());
            args[2] = Long.valueOf(this.executor.getTaskCount());
            // Bytes per millisecond times 1000 gives bytes per second, and shifting right by 10
            // gives KB/s: 2,048,000 bytes over 1000 ms gives 2000. A zero socket time gives 0.
            args[3] = Long.valueOf(this.socketTime == 0 ? 0 : (this.dataSize * 1000) / this.socketTime >> 10);
            if (this.requestCount != 0) {
                averageConnectTime = this.connectTime / ((long) this.requestCount);
            }
            args[4] = Long.valueOf(averageConnectTime);
            args[5] = Long.valueOf(this.dataSize);
            args[6] = Long.valueOf(this.connectTime);
            args[7] = Long.valueOf(this.socketTime);
            args[8] = Integer.valueOf(this.requestCount);
            String.format(format, args);
        }
        // The request must be an HttpRequest; any other HttpBaseRequest subtype fails this cast.
        HttpRequest httpRequest = (HttpRequest) request;
        HttpCall httpCall = new HttpCall(this, httpRequest);
        HttpFuture httpFuture = new HttpFuture(this, httpCall, httpCall);
        this.executor.execute(httpFuture);
        return httpFuture;
    }

    public final void addDataSize(long size) {
        this.dataSize += size;
    }

    public final void addConnectTime(long time) {
        this.connectTime += time;
        // requestCount grows only here, so the average connect time divides by the number of
        // recorded connects.
        this.requestCount++;
    }

    public final void addSocketTime(long time) {
        this.socketTime += time;
    }
}
