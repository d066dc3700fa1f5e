package unnamed;

/**
 * Marker type of the NickNameUpdater constructor used from MySelfFragment; never instantiated.
 */
public final class MySelfFragmentAccess {

    private MySelfFragmentAccess() {
    }
}
