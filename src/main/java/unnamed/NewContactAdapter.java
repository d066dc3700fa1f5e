/*
 * Backs the new-contact list in NewContactActivity. ContactListListener passes each new list to
 * setContacts and then notifies, and getView inflates or reuses rows, binding the icon, name, last
 * tag and a status view. The status view becomes either a grey disabled label or an enabled add
 * button. Clicking the add button starts verification through ContactVerifyClickListener, whose
 * callback can restyle the view through the static accessor. When an empty list arrives, the
 * activity's notice text and action button are switched by guild membership.
 */
package unnamed;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.contact.NewContactActivity;

import java.util.ArrayList;
import java.util.List;

public class NewContactAdapter extends BaseAdapter {
  final NewContactActivity activity;
  
  private NewContactAdapter(NewContactActivity activity) {
    this.activity = activity;
  }

  /**
   * The access argument is ignored. It only tells this public constructor apart from the private
   * one it delegates to.
   */
  public NewContactAdapter(NewContactActivity activity, NewContactActivityAccess access) {
    this(activity);
  }
  
  /**
   * Starts empty so getCount returns 0 before the first setContacts. After that it holds the
   * caller's list itself rather than a copy.
   */
  private List<RecentContact> contacts = new ArrayList<RecentContact>();

  // Lets the verify callback apply the disabled label style.
  static void accessSetDisabledLabel(NewContactAdapter adapter, TextView status, String text) {
    adapter.setDisabledLabel(status, text);
  }
  
  /**
   * Does not notify observers, because ContactListListener calls notifyDataSetChanged right after.
   * A null list throws at isEmpty.
   */
  public void setContacts(List<RecentContact> contacts) {
    this.contacts = contacts;
    if (this.contacts.isEmpty()){
      updateGuildViews();
    }
  }
  
  /**
   * Runs only for an empty list. In a guild the user sees the notice text, and otherwise the
   * action button; the two visibilities are always opposite.
   */
  private void updateGuildViews() {
    GuildService guildService = ManagerProxy.getManager(GuildService.class);
    boolean isInGuild = guildService.isInGuild();
    
    activity.noticeText.setVisibility(isInGuild ? View.VISIBLE : View.GONE);
    activity.actionButton.setVisibility(isInGuild ? View.GONE : View.VISIBLE);
  }
  
  @Override
  public int getCount() {
    return contacts.size();
  }

  @Override
  public Object getItem(int position) {
    return getContact(position);
  }
  
  public RecentContact getContact(int position) {
    return contacts.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    ContactViewHolder viewHolder = null;
    
    // Rows inflated here carry their holder as the tag, so a recycled view skips the findViewById
    // lookups.
    if (view == null) {
      LayoutInflater inflater = LayoutInflater.from(activity);
      view = inflater.inflate(R.layout.new_contact_list_item, parent, false);
      
      viewHolder = createViewHolder(view);
      view.setTag(viewHolder);
    } else {
      viewHolder = (ContactViewHolder) view.getTag();
    }
    
    RecentContact contact = contacts.get(position);
    // Hides the divider only on the last row. For example, with 3 contacts, position 2 gives 3 ==
    // 2 + 1, so the divider is GONE.
    viewHolder.divider.setVisibility((contacts.size() == (position + 1)) ? View.GONE : View.VISIBLE);
    
    bindView(viewHolder, contact);
    
    return view;
  }
  
  private ContactViewHolder createViewHolder(View view) {
    ContactViewHolder vh = new ContactViewHolder(this);
    
    vh.icon = (ImageView) view.findViewById(R.id.icon);
    vh.name = (TextView) view.findViewById(R.id.name);
    vh.subtitle = (TextView) view.findViewById(R.id.subtitle);
    vh.status = (TextView) view.findViewById(R.id.btn);
    vh.divider = view.findViewById(R.id.divider);
    
    return vh;
  }
  
  private void bindView(ContactViewHolder viewHolder, RecentContact contact) {
    GuildSessionManager guildSession = ManagerProxy.getManager(GuildSessionManager.class);
    ImageLoader2 imageLoader = ManagerProxy.getManager(ImageLoader2.class);
    
    imageLoader.loadSmallIcon(activity, contact.account, viewHolder.icon);
    
    viewHolder.name.setText(contact.defaultName);
    // Shows the last tag. An empty tags list would make get(-1) throw.
    viewHolder.subtitle.setText(contact.tags.get(contact.tags.size() - 1));
    bindStatus(contact, viewHolder);
  }

  private void bindStatus(RecentContact contact, ContactViewHolder viewHolder) {

    // added takes precedence over position. Position 0 gives a label and position 1 gives the
    // add button.
    if (contact.added) {
      setDisabledLabel(viewHolder.status, activity.getString(R.string.is_bood_friend));
    } else {
      // For a contact that is not added and has a position other than 0 or 1, this call leaves the
      // status view unchanged.
      if (contact.position == 0) {
        setDisabledLabel(viewHolder.status, activity.getString(R.string.contacts));
      } else if (contact.position == 1) {
        styleAsAddButton(viewHolder.status);
        
        viewHolder.status.setEnabled(true);
        // A new listener per bind ties the button to this row's contact and holder, so a reused
        // row does not verify the previous contact.
        viewHolder.status.setOnClickListener(new ContactVerifyClickListener(this, contact, viewHolder));
      }
    }
  }
  
  private void setDisabledLabel(TextView status, String text) {
    // Text sizes use COMPLEX_UNIT_PX because getDimension already returns pixels, so the value is
    // not scaled a second time.
    status.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_size_normal));
    status.setTextColor(activity.getResources().getColor(R.color.gray));
    // Resource id 0 clears any add-button background left on a reused row.
    status.setBackgroundResource(0);
    status.setGravity(Gravity.RIGHT);
    status.setPadding(0, 0, 0, 0);
    status.setText(text);
    // Disabling the view keeps it from firing a click listener that an earlier add-button binding
    // may have set.
    status.setEnabled(false);
  }
  
  private void styleAsAddButton(TextView status) {
    status.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_size_big));
    status.setTextColor(activity.getResources().getColor(R.color.white));
    status.setBackgroundResource(R.drawable.btn_add);
    status.setWidth(activity.getResources().getDimensionPixelOffset(R.dimen.add_contact_btn_width));
    status.setHeight(activity.getResources().getDimensionPixelOffset(R.dimen.add_contact_btn_height));
    status.setGravity(Gravity.CENTER);
    status.setText(activity.getString(R.string.add_btn_label));
    // Unlike setDisabledLabel, this also sets a fixed width and height from dimension resources.
    status.setPadding(3, 0, 0, 0);
  }
}
