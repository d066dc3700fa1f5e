package unnamed;

/**
 * In HomeTitleCallback, updateTitle also refreshes the status bar.
 */
public interface TitleCallback {
	void setTitle(String str);

	void updateTitle(String str);
}
