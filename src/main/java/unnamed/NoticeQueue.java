/*
 * Queues join and leave notices for room members and feeds them to a NoticeQueueCallback one at a
 * time. Each enqueue call formats one string per member and appends it. If no loop is running, it
 * calls onQueueStart and posts NoticeDispatchRunnable, which shows one notice every two seconds
 * and ends with onQueueEnd. The deque, the running flag and the runnable are shared with
 * NoticeDispatchRunnable, and ArrayDeque is not thread-safe, so calls belong on the handler's
 * thread.
 */
package unnamed;

import android.text.TextUtils;

import com.rennonix.ga.base.util.ResourceHelper;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public class NoticeQueue {
    public static int TYPE_JOIN = 0;
    public static int TYPE_LEAVE = 1;
    NoticeQueueCallback listener;

    Queue<String> messages = new ArrayDeque<>();
    boolean running = false;
    Runnable dispatchRunnable = new NoticeDispatchRunnable(this);
    /**
     * Built with the no-argument Handler constructor, so the queue must be created on a thread
     * that has a Looper.
     */
    NoticeHandler handler = new NoticeHandler();

    public void setListener(NoticeQueueCallback listener) {
        this.listener = listener;
    }

    public void enqueueTruncated(int type, List<RoomMemberInfo> memberList, int maxLength) {
        if (memberList != null) {
            for (RoomMemberInfo member : memberList) {
                String name = truncate(member.name, maxLength);
                // A type other than TYPE_JOIN or TYPE_LEAVE queues the truncated name without
                // formatting.
                if (type == TYPE_JOIN) {
                    name = ResourceHelper.getString(R.string.team_voice_join_notice_format, name);
                } else if (type == TYPE_LEAVE) {
                    name = ResourceHelper.getString(R.string.team_voice_leave_notice_format, name);
                }
                this.messages.add(name);
            }

            // A loop that is already running picks up the new messages on its next step, so it is
            // started only when none runs.
            if (!this.running) {
                if (this.listener != null) {
                    this.listener.onQueueStart();
                }
                this.handler.post(this.dispatchRunnable);
                this.running = true;
            }
        }
    }


    /**
     * Names longer than maxLength are cut and get "..." appended: "abcdefgh" with maxLength 5
     * gives "abcde...". Null, empty and short names pass through unchanged.
     */
    private String truncate(String text, int maxLength) {
        return (!TextUtils.isEmpty(text) && text.length() > maxLength) ? text.substring(0, maxLength) + "..." : text;
    }

    /**
     * Same as enqueueTruncated, but it uses each member's full name.
     */
    public void enqueue(int type, List<RoomMemberInfo> memberList) {
        if (memberList != null) {
            for (RoomMemberInfo member : memberList) {
                String name = member.name;
                if (type == TYPE_JOIN) {
                    name = ResourceHelper.getString(R.string.team_voice_join_notice_format, name);
                } else if (type == TYPE_LEAVE) {
                    name = ResourceHelper.getString(R.string.team_voice_leave_notice_format, name);
                }
                this.messages.add(name);
            }
            if (!this.running) {
                if (this.listener != null) {
                    this.listener.onQueueStart();
                }
                this.handler.post(this.dispatchRunnable);
                this.running = true;
            }
        }
    }
}
