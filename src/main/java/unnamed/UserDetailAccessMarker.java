package unnamed;

/**
 * Marker type of the accessible constructors of UserDetailActivity's contact listeners;
 * UserDetailActivity passes null.
 */
public final class UserDetailAccessMarker {
    private UserDetailAccessMarker() {
    }
}
