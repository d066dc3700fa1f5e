package unnamed;

/**
 * Marker of every service interface that ManagerProxy registers and looks up by its simple name.
 */
public interface ServiceBase {
}
