/*
 * Turns a list of interest group results into one flat row list for a RecyclerView. Each contact's
 * itemType doubles as its view type: 0 for a reason header and 1 for the action footer, while
 * contacts from the results keep their own type. The factory builds the holders, and each holder
 * is bound with the fragment's shared index map and one shared item listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.rennonix.ga.client.gamecircles.detail.interest.group.InterestGroupFragment;
import com.rennonix.ga.model.group.interest.InterestGroupContact;
import com.rennonix.ga.model.group.interest.InterestGroupResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Interest group list adapter
 */
public class InterestGroupAdapter extends RecyclerView.Adapter {

    ItemClickListener5 itemListener;
    final InterestGroupFragment fragment;

    private List<InterestGroupContact> contacts = new ArrayList<>();

    public InterestGroupAdapter(InterestGroupFragment fragment) {
        this.fragment = fragment;
        itemListener = new InterestGroupItemClickListener3(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseInterestGroupViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Rebuilds the rows from scratch. For example, two results with 3 and 2 contacts give: footer,
     * header A, 3 cards, header B, 2 cards, which is 8 rows.
     */
    public void setData(List<InterestGroupResult> guilds) {
        contacts.clear();
        addFooter();
        // Null or empty input leaves only the footer row, and the progress view shows the empty
        // message with a sad icon.
        if (guilds == null || guilds.isEmpty()) {
            InterestGroupFragment.getProgressView(fragment).setMessageWithIcon(fragment.getString(R.string.guild_empty_filter), EmotionType.SAD.getResId());
        } else {
            int initPosition = contacts.size();
            for (InterestGroupResult result : guilds) {
                addReasonHeader(initPosition, result);
                contacts.addAll(result.groupContactList);
                // Each header is inserted at the current size, so it lands directly before its own
                // contacts and after the footer and earlier groups.
                initPosition = contacts.size();
            }
            InterestGroupFragment.getProgressView(fragment).hide();
        }
        notifyDataSetChanged();
    }

    private void addReasonHeader(int position, InterestGroupResult result) {
        InterestGroupContact guild = new InterestGroupContact();
        guild.itemType = 0;
        guild.reason = result.reason;
        contacts.add(position, guild);
    }

    private void addFooter() {
        InterestGroupContact subContact = new InterestGroupContact();
        subContact.itemType = 1;
        contacts.add(subContact);
    }

    public BaseInterestGroupViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return InterestGroupViewHolderFactory.createViewHolder(fragment.getContext(), parent, viewType);
    }

    public void bindItem(BaseInterestGroupViewHolder holder, int position) {
        holder.bind(getContact(position), InterestGroupFragment.getIndexMap(fragment));
        // The same listener instance is given to every holder on each bind.
        holder.setItemClickListener(itemListener);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This value reaches onCreateViewHolder and then the factory, which chooses the holder
        // class from it.
        return getContact(position).itemType;
    }

    InterestGroupContact getContact(int position) {
        return contacts.get(position);
    }
}
