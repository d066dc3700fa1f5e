package unnamed;

/**
 * Cloud configuration switches for the game circle and the root alert.
 */
public interface CircleConfigProvider extends ServiceBase {
    boolean isGameCircleEnabled();

    /**
     * CloudConfigManager answers this from the bit with value 2 of its state.
     */
    boolean isRootAlertEnabled();
}
