package unnamed;

/**
 * Told while the current session's icon is dragged off the float ball and dropped.
 */
public interface FloatRegistryListener {
    void onDragStart(String session);

    void onEnterTarget();

    void onLeaveTarget();

    void onDropOnTarget();

    void onDropOutside();
}
