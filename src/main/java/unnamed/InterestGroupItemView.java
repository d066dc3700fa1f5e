/*
 * Binds one interest group row using the section title map from InterestGroupListAdapter. A title
 * keyed at this position shows a header above the row, and a title keyed at the next position
 * hides the row's badge. Recycled rows reuse the holder in their tag, and group type 2 gets a
 * green name with a divider while other types get a white name without one.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.model.group.interest.InterestGroupContact;

import java.util.Map;

public class InterestGroupItemView implements BaseView {

    private View view;
    private InterestGroupViewHolder holder;

    public InterestGroupItemView(Context context, View v, int position, InterestGroupContact contact, Map<Integer, String> sectionTitles) {
        if (v == null) {
            view = View.inflate(context, R.layout.im_interest_group_list_item, null);
            holder = new InterestGroupViewHolder(this, view);
            view.setTag(holder);
        } else {
            view = v;
            holder = (InterestGroupViewHolder) view.getTag();
        }
        // With titles at 0 and 3, row 2 hides its badge because a new section starts at 3, and
        // rows 0 and 3 show headers.
        if (sectionTitles.containsKey(position + 1)) {
            setBadgeVisible(false);
        } else {
            setBadgeVisible(true);
        }
        if (sectionTitles.containsKey(position)) {
            showTip(sectionTitles.get(position));
        } else {
            hideTip();
        }

        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(context, contact.getAccount(), holder.avatar);
        holder.nameText.setText(contact.getGroupName());
        // Type 2 is also what the adapter puts in the last section, so the green style marks that
        // section's rows.
        if (contact.getGroupType() == 2) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.Green));
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.White));
            holder.dividerView.setVisibility(View.GONE);
        }

    }

    public View getView() {
        return view;
    }

    public void showTip(String tip) {
        holder.hintView.setVisibility(View.VISIBLE);
        holder.hintText.setText(tip);
    }

    public void hideTip() {
        holder.hintView.setVisibility(View.GONE);
    }

    @Override
    public void setBadgeVisible(boolean visible) {
        holder.badge.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
