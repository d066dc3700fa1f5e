/*
 * Process-wide singleton that queues upload requests built from three map values and starts a
 * worker thread to process them. getInstance creates the instance lazily under a static lock and
 * keeps the first context it receives. upload is synchronized on the instance; it appends to the
 * queue and starts a worker only when the worker field is null.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedList;
import java.util.Map;

public final class VoiceUploader {
    private static VoiceUploader instance;
    Context context;
    Thread worker;
    LinkedList<UploadRequest> queue = new LinkedList<>();
    volatile boolean running = false;
    private static Object lock = new Object();

    private VoiceUploader(Context context) {
        this.context = context;
    }

    public static VoiceUploader getInstance(Context context) {
        VoiceUploader voiceUploader;
        synchronized (lock) {
            if (instance == null) {
                instance = new VoiceUploader(context);
            }
            voiceUploader = instance;
        }
        return voiceUploader;
    }

    public final synchronized void upload(Map<String, String> map) {
        // Missing keys become empty strings.
        String param = ParamUtils.getParam(map, "utdid", "");
        String param2 = ParamUtils.getParam(map, "tid", "");
        String param3 = ParamUtils.getParam(map, "userId", "");
        // The gateway address is set on every call, before the request is queued.
        GatewayConfig.setGatewayUrl("https://mobilegw.alipay.com/mgw.htm");
        this.queue.addLast(new UploadRequest(this, param, param2, param3));
        if (this.worker == null) {
            this.worker = new Thread(new UploadWorker(this));
            this.worker.setUncaughtExceptionHandler(new UploadExceptionHandler(this));
            this.worker.start();
        }
    }
}
