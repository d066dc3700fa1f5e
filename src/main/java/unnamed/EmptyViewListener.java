package unnamed;

/**
 * Clicks of InterestGroupEmptyView: the action button of the empty state and the reload button of
 * the error state.
 */
public interface EmptyViewListener {
    void onActionClick();

    void onReloadClick();
}
