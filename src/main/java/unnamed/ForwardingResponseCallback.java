package unnamed;

/**
 * Relays every result unchanged to the wrapped callback. The object passed to the constructor goes
 * to the superclass.
 */
class ForwardingResponseCallback extends ResultCallback {
    final ContactManager owner;
    final ResultCallback callback;

    ForwardingResponseCallback(ContactManager paramContactManager, Object paramObject, ResultCallback paramResultCallback) {
        super(paramObject);
        this.owner = paramContactManager;
        this.callback = paramResultCallback;
    }

    @Override
    public void onResult(int paramInt, String paramString, Object... paramVarArgs) {
        this.callback.onResult(paramInt, paramString, paramVarArgs);
    }
}
