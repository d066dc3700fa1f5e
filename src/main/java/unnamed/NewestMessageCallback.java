package unnamed;

/**
 * Answer to a control block's newest-message request, passed on to the handler's listener.
 */
class NewestMessageCallback extends ResultCallback {
    final ControlBlockHandler handler;

    NewestMessageCallback(ControlBlockHandler handler, Object owner) {
        super(owner);
        this.handler = handler;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        if (handler.listener != null) {
            int unreadCount = args.length > 0 ? (Integer) args[0] : 0;
            boolean hasMore = args.length > 1 && (Boolean) args[1];
            handler.listener.onMessageResult(code, msg, unreadCount, hasMore);
        }
    }
}
