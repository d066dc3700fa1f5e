/*
 * Runnable work unit run for a keep-alive thread, writing that thread's last active time before
 * logging and sending.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

/**
 * Records the keep-alive time and sends the keep-alive request (command 7).
 */
class KeepAliveTask implements Runnable {

    /**
     * Its lastActiveTime field is written here, and its owner supplies the log tag, the time store
     * and the send.
     */
    final KeepAliveThread2 service;
    final SimpleRequest3 request;

    KeepAliveTask(KeepAliveThread2 service, SimpleRequest3 request) {
        this.service = service;
        this.request = request;
    }

    @Override
    public void run() {
        // Stored in the field first, so the value that is saved below is this same reading and not
        // a second call to the clock.
        service.lastActiveTime = System.currentTimeMillis();
        Log.i(service.owner.tag, "keep alive session " + this.request.count);
        service.owner.saveLastKeepAliveTime(service.lastActiveTime);
        // Runs only after the time is saved.
        this.service.owner.sendRequest(7, this.request);
    }
}
