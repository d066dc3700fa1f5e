/*
 * Looks up one localized text by its description key.
 */
package unnamed;

public interface TableComponentProvider extends ServiceBase {
    String getTableComponentByDescription(String description);
}
