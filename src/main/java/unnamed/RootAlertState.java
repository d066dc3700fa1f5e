/*
 * Holds the root alert state; its starting value 2 makes CloudConfigManager report the alert as
 * enabled.
 */
package unnamed;

public class RootAlertState {
    private int state;

    public RootAlertState() {
        this.state = 2;
    }

    public int getState() {
        return this.state;
    }

    protected void setState(int state) {
        this.state = state;
    }
}
