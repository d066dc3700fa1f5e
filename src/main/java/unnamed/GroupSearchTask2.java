/*
 * Runs a group search on a worker thread from searchGroup: keeps the manager's group contacts
 * whose display name contains the keyword, then posts the matches to the main thread for
 * GroupSearchResultTask2 to deliver.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class GroupSearchTask2 implements Runnable {
    final ResultCallback callback;
    final TempGroupManager manager;
    final String keyword;

    GroupSearchTask2(TempGroupManager manager, String keyword, ResultCallback callback) {
        this.manager = manager;
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<GroupChatContact> result = new ArrayList();
        List<GroupChatContact> allContacts = this.manager.getGroupContactList();
        int index = 0;
        while (true) {
            if (index >= allContacts.size()) {
                break;
            }
            GroupChatContact contact = allContacts.get(index);
            // String.contains is case-sensitive, and an empty keyword matches every contact.
            if (contact.getDisplayName().contains(this.keyword)) {
                result.add(contact);
            }
            index++;
        }
        // With no callback the search result is dropped.
        if (this.callback != null) {
            this.manager.postToMainThread(new GroupSearchResultTask2(this, result));
        }
    }
}
