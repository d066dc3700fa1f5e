package unnamed;

final class ShowRunnable implements Runnable {

    final FloatShowTask owner;

    ShowRunnable(FloatShowTask owner2) {
        this.owner = owner2;
    }

    public final void run() {
        // Reaches the manager through its FloatShowTask owner and calls access$9400.
        this.owner.manager.hideToast();
    }

}
