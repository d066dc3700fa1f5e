package unnamed;

/**
 * States of a game download button; value is the status ProgressButton draws
 * (0 download, 1 downloading, 2 downloaded, 3 failed or paused, 4 start).
 */
public enum ActionState {
    NORMAL(0),
    LOADING(1),
    LOADED(2),
    FAIL(3),
    START(4);

    public final int value;

    ActionState(int value) {
        this.value = value;
    }
}
