package unnamed;

/**
 * A list row (or a row-building adapter) with a part that can be shown or hidden: a badge,
 * a divider, a footer.
 */
public interface BaseView {
    void setBadgeVisible(boolean visible);
}
