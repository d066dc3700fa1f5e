/*
 * Base adapter for member lists. It keeps rows in its own ArrayList, which setItems fills and
 * removeByUids and removeByAccounts prune, while subclasses supply getView. None of these methods
 * call notifyDataSetChanged, so callers must call it after changing the items.
 */
package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import com.rennonix.ga.client.contact.MemberSearchActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class MemberListAdapter2<T extends GroupMember> extends BaseAdapter {
    protected Context context;

    private List<T> items = new ArrayList<>();
    final MemberSearchActivity activity;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public MemberListAdapter2(MemberSearchActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    public void setItems(List<T> items) {
        // The list is cleared before the null check, so passing null empties the adapter.
        this.items.clear();
        if (items == null) return;

        this.items.addAll(items);
    }

    public void removeByUids(List<Long> uids) {
        if (uids == null) return;

        Iterator<T> it = this.items.iterator();
        while (it.hasNext()) {
            T member = it.next();
            if (uids.contains(member.getUid())) {
                // Removal goes through the iterator, since removing from the list directly while
                // iterating would throw ConcurrentModificationException.
                it.remove();
            }
        }
    }

    public void removeByAccounts(List<String> accounts) {
        if (accounts == null) return;

        Iterator<T> it = this.items.iterator();
        while (it.hasNext()) {
            T member = it.next();
            if (accounts.contains(member.getAccount())) {
                it.remove();
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public T getItemAt(int p) {
        return items.get(p);
    }

    @Override
    public long getItemId(int p) {
        // Row ids are just positions, so a row's id changes when earlier rows are removed.
        return p;
    }
}
