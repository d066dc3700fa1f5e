/*
 * Search callbacks: one with no argument, one carrying the text.
 */
package unnamed;

public interface SearchListener2 {

    void onSearch();

    void onSearchText(String text);
}
