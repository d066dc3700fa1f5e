package unnamed;

/**
 * Marker type of the accessible constructors of NewContactActivity's adapter and contact listener;
 * NewContactActivity passes null.
 */
public final class NewContactActivityAccess {
    private NewContactActivityAccess() {
    }
}
