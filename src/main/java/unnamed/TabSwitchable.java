package unnamed;

/**
 * A tab header whose tabs select the pages of a pager: the pager reports its page with
 * setSelected, and taps on a tab reach the pager through the PageSwitcher.
 */
public interface TabSwitchable {
    void setSelected(int position);

    void setOnTabSwitchOnclick(PageSwitcher listener);
}
