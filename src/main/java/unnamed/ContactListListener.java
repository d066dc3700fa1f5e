/*
 * Forwards new-contact list changes to NewContactActivity's adapter. Each onNewContactListChange
 * replaces the adapter's list and then calls notifyDataSetChanged so the list redraws.
 */
package unnamed;

import com.rennonix.ga.client.contact.NewContactActivity;

import java.util.List;

public class ContactListListener extends ContactEventAdapter {
  final NewContactActivity activity;

  private ContactListListener(NewContactActivity activity) {
    this.activity = activity;
  }

  /**
   * The access argument is ignored. It only tells this public constructor apart from the private
   * one it delegates to.
   */
  public ContactListListener(NewContactActivity activity, NewContactActivityAccess access) {
    this(activity);
  }
  
  @Override
  public void onNewContactListChange(List<RecentContact> contacts) {
    activity.adapter.setContacts(contacts);
    activity.adapter.notifyDataSetChanged();
  }
}
