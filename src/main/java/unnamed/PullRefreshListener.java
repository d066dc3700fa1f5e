package unnamed;

/**
 * Pull-to-refresh of the topic detail list.
 */
public interface PullRefreshListener {

    void onRefresh();
}
