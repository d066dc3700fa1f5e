package unnamed;

/**
 * Gives localized text for a description key. StringTableSync returns "" when the key is missing.
 */
public interface TableComponentProvider extends BaseService {
    String getTableComponentByDescription(String description);
}
