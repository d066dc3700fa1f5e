/*
 * Passes each result's code, message and data items unchanged to the wrapped callback, which must
 * be non-null; callbackOwner goes only to the ResultCallback constructor.
 */
package unnamed;

class ForwardingResponseCallback extends ResultCallback {
    final ContactManager owner;
    final ResultCallback callback;

    ForwardingResponseCallback(ContactManager contactManager, Object callbackOwner, ResultCallback resultCallback) {
        super(callbackOwner);
        this.owner = contactManager;
        this.callback = resultCallback;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        this.callback.onResult(code, msg, args);
    }
}
