package unnamed;

final class ManagerFinishCallback implements CallInDialogListener {

    final FloatWindowManager2 manager;

    ManagerFinishCallback(FloatWindowManager2 manager) {
        this.manager = manager;
    }

    @Override
    public final void onDismiss() {
        // Called when the dialog in the mask goes away; the mask is taken down with it.
        this.manager.hideMask();
    }

}
