/*
 * Passes a message row's change notice on to the fragment behind the adapter, which then calls
 * notifyDataChange.
 */
package unnamed;

class MessageItemCallback implements ItemListener {
    final MessageListAdapter3 adapter;

    MessageItemCallback(MessageListAdapter3 messageListAdapter) {
        this.adapter = messageListAdapter;
    }

    @Override
    public void onChanged() {
        this.adapter.fragment.notifyDataChange();
    }
}
