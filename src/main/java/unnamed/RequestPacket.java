/*
 * One outgoing request: command id, serialized protobuf body, process-wide serial number and
 * timeout, plus result code, start time and retry count.
 */
package unnamed;

import android.os.SystemClock;

import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicInteger;

public class RequestPacket extends PacketBase {

    private int cmd;
    private int serialNo;
    private long timeoutMillis;
    private byte[] data;
    private int resultCode;

    private long startTime;

    private int flag = 1;

    private int retryCount = 0;

    /**
     * Shared by all instances, so serials start at 1 and rise across every request without
     * locking.
     */
    private static AtomicInteger serialCounter = new AtomicInteger(1);

    public RequestPacket(int cmd, MessageNano data, long timeoutMillis) {
        this.cmd = cmd;
        resultCode = 0;
        if (data != null) {
            this.data = MessageNano.toByteArray(data);
        }
        this.timeoutMillis = timeoutMillis;
        serialNo = serialCounter.getAndIncrement();
    }

    public RequestPacket(int cmd, long timeout) {
        this(cmd, null, timeout);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void clearData() {
        this.data = null;
    }

    public int getCmd() {
        return cmd;
    }

    public int getSeq() {
        return serialNo;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void markStartTime() {
        // Only the first call records a start, so retries keep measuring from the first attempt.
        if (startTime <= 0) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    public void setResultCode(int code) {
        resultCode = code;
    }

    public boolean isTimedOut() {
        // Needs both a positive timeout and a recorded start. Example: with a timeout of 5000 and
        // a start at 10000 ms, the request is timed out once elapsedRealtime passes 15000.
        return timeoutMillis > 0 && startTime > 0 && (SystemClock.elapsedRealtime() - startTime) > timeoutMillis;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void incrementRetryCount() {
        retryCount++;
    }
}
