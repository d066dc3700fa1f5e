/*
 * Presenter actions: load reloads the channel list; search runs a keyword query.
 */
package unnamed;

public interface SearchPresenter {
    public void load();
    void search(String keyword);
}
