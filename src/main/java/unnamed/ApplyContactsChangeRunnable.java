package unnamed;

class ApplyContactsChangeRunnable implements Runnable {
    final SyncSettingCallback syncCallback;

    ApplyContactsChangeRunnable(SyncSettingCallback syncCallback) {
        this.syncCallback = syncCallback;
    }

    @Override
    public void run() {
        // The cache is updated before listeners are told, so they read the new values. The
        // listeners take the changed accounts.
        this.syncCallback.parent.handler.manager.applyContactsChangeToCache(this.syncCallback.parent.contacts, this.syncCallback.parent.willNotifyUI);
        this.syncCallback.parent.handler.manager.notifier.notifyContactChanged(ContactConverter.accountsOf(this.syncCallback.parent.contacts));
    }
}
