/*
 * Contract for loading sign-up options, refreshing them from cache and submitting.
 */
package unnamed;

public interface SignUpPresenter {
    void fetchConfig();
    void submit(BaseResultHandler callback);
    void refresh();
}
