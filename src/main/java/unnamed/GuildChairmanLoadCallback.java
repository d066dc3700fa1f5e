package unnamed;

import com.rennonix.ga.client.commission.message.GuildChairmanServiceMessageFragment;

/**
 * Pulling down the chairman service chat loads the page before its oldest message, while older
 * history remains.
 */
public class GuildChairmanLoadCallback implements Refreshable2 {
    final GuildChairmanServiceMessageFragment fragment;

    public GuildChairmanLoadCallback(GuildChairmanServiceMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refresh() {
        // When no more history can load, the load-more header is marked finished and set to show
        // all, and no request is made.
        if (!GuildChairmanServiceMessageFragment.canLoadHistory(fragment)) {
            GuildChairmanServiceMessageFragment.getLoadMoreHeader(fragment).setLoadDataEnd();
            GuildChairmanServiceMessageFragment.getLoadMoreHeader(fragment).setShowAll(true);
            return;
        }
        // refreshing is set, and the count of messages already shown is stored in historyOffset,
        // before the page request goes out.
        fragment.refreshing = true;
        fragment.historyOffset = GuildChairmanServiceMessageFragment.getDisplayMessages(fragment).size();
        // The page is chosen by the fragment's target account, page size and page index;
        // LoadHistoryCallback receives the fragment for both of its arguments.
        ManagerProxy.getManager(ChatService.class).getHistory(fragment.targetAccount, fragment.pageSize,
                fragment.pageIndex, new LoadHistoryCallback(fragment, fragment));
    }
}
