/*
 * Callbacks from NoticeQueue: once at the start of a run, once for each notice text in turn, and
 * once at the end when the queue drains.
 */
package unnamed;

public interface NoticeQueueCallback {
    void onQueueStart();

    void onNoticeShow(String text);

    void onQueueEnd();
}
