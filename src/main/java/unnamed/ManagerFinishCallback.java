package unnamed;

final class ManagerFinishCallback implements CallInDialogListener {

    final FloatWindowManager2 manager;

    ManagerFinishCallback(FloatWindowManager2 manager2) {
        this.manager = manager2;
    }

    @Override
    public final void onDismiss() {
        // Called when the dialog finishes; forwards to access$12600 on the manager.
        FloatWindowManager2.access$12600(this.manager);
    }

}
