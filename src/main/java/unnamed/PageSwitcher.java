package unnamed;

/**
 * Callback for switching the current page
 *
 */
public interface PageSwitcher {

    /**
     * currentIndex follows the MessageMainPagerAdapter positions, 0 to 2.
     */
    public void selectPage(int currentIndex);

}
