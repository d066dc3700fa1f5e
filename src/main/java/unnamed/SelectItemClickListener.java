/*
 * Handles taps on contact rows in SelectContactFragment. In multi-select mode it toggles the row's
 * checkbox, keeps selectedAccounts and the adapter's selection in step, and posts the new count to
 * the title bar. Otherwise it picks a float chat, shows a send dialog for transmit, share or
 * initListView modes, or serializes the arguments as content and opens a share popup or a chat.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.contact.SelectContactFragment;
import com.rennonix.ga.client.widget.base.ITitleBarEvent;

public class SelectItemClickListener implements AdapterView.OnItemClickListener {
  final SelectContactFragment fragment;

  public SelectItemClickListener(SelectContactFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Contact contact = (Contact) parent.getAdapter().getItem(position);
    // Rows whose item is null are ignored.
    if (contact == null) {
      return;
    }

    String account = contact.getAccount();

    if (fragment.selectMulti) {
      CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);

      // A disabled checkbox marks a row that cannot be toggled, so the tap changes nothing.
      if (!checkBox.isEnabled()) {
        return;
      }

      checkBox.toggle();
      // The set and the adapter are updated from the state after toggling, so both match what the
      // checkbox now shows.
      if (checkBox.isChecked()) {
        fragment.selectedAccounts.add(account);
        fragment.adapter.addSelected(account);
      } else {
        fragment.selectedAccounts.remove(account);
        fragment.adapter.removeSelected(account);
      }
      // The event carries the new selection size, for example 2 after a second contact is checked.
      EventCenter.notifyClients(ITitleBarEvent.class, "confirmRightFormat", fragment.selectedAccounts.size());
    } else {
      // Float chat is checked before the send modes and finishes the activity right after
      // selecting the chat.
      if (SelectContactFragment.isStartFloatChat(fragment)) {
        FloatWindowManager.getInstance().selectChat(account);
        fragment.finishActivity();
        return;
      }

      if (SelectContactFragment.isTransmitMessage(fragment) || fragment.initListView()
              || SelectContactFragment.isShareMessage(fragment)) {
        SelectContactFragment.showSendDialog(fragment, account);
        return;
      }

      // Content is rebuilt from the arguments on each tap and logged. When it is null, nothing
      // further happens.
      SelectContactFragment.setContent(fragment, BundleDataUtil.serializeBundleData(fragment.getArguments()));
      Log.e(SelectContactFragment.getBaseText(fragment), SelectContactFragment.getContent(fragment));
      if (SelectContactFragment.getContent(fragment) != null) {
        ShareMessage2 shareMessage = ShareMessageCodec.parse(SelectContactFragment.getContent(fragment));
        // Content that ShareMessageCodec parses opens a popup whose button sends that content as
        // text to this account. Content it cannot parse opens a chat with the content and the
        // action argument.
        if (shareMessage != null) {
          PopupFactory.createOpenPopup(fragment.getActivity(), shareMessage, new SendTextClickListener2(this, account))
              .show(parent);
        } else {
          NavigationUtil.startChattingActivity(fragment.getActivity(), account, "",
              SelectContactFragment.getContent(fragment), fragment.getArguments().getString("com.rennonix.ga.extra.param.action"));
        }
      }
    }
  }

}
