/*
 * Callback for a title view click, given an action string.
 */
package unnamed;

public interface TitleViewClickListener {
    void onTitleViewClick(String action);
}
