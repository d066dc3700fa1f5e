/*
 * Lets other code set or update a screen title by string.
 */
package unnamed;

public interface TitleCallback {
	void setTitle(String title);

	void updateTitle(String title);
}
