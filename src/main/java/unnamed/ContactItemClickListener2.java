package unnamed;

import android.view.View;

/**
 * Forwards a row click to the adapter's select listener, read at click time. It does nothing when
 * no listener is set.
 */
class ContactItemClickListener2 implements View.OnClickListener {
    final ContactListAdapter2 adapter;
    final RoomMemberInfo item;

    ContactItemClickListener2(ContactListAdapter2 adapter, RoomMemberInfo teamvoicemember)
    {
        this.adapter = adapter;
        item = teamvoicemember;
    }

    public void onClick(View view)
    {
        if(adapter.itemSelectListener != null)
            adapter.itemSelectListener.onItemSelected(item);
    }
}
