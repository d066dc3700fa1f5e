package unnamed;

/**
 * A popup dialog as seen by its content and button callbacks: it can be shown, closed, and told
 * that an item of its content was clicked.
 */
public interface DialogView2 {
    void show();

    void close();

    void onItemClicked();
}
