/*
 * Holds the game circle state, which is 1 until CloudConfigManager, in the same package, sets it.
 */
package unnamed;

public class GameCircleState {
    private int state;

    public GameCircleState() {
        this.state = 1;
    }

    public int getState() {
        return this.state;
    }

    protected void setState(int state) {
        this.state = state;
    }

}
