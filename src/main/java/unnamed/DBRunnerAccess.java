package unnamed;

/**
 * Marker type of the accessible constructors of DBHelper and DBWorkerHandler; DBRunner passes null.
 */
public final class DBRunnerAccess {
    private DBRunnerAccess() {
    }
}
