/*
 * Shows the reason text of a header row; it is created for view type 0 and filled from the
 * contact's reason field on each bind.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.model.group.interest.InterestGroupContact;

import java.util.Map;

/**
 * Reason ViewHolder
 */
public class InterestGroupReasonViewHolder extends BaseInterestGroupViewHolder {

    private TextView reasonText;

    public InterestGroupReasonViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void bindViews(View itemView) {
        // Looked up once during construction through the base class, so bind only has to set the
        // text.
        reasonText = (TextView) itemView.findViewById(R.id.guild_section_text);
    }

    @Override
    public void bind(InterestGroupContact contact, Map<Integer, Integer> indexMap) {
        reasonText.setText(contact.reason);
    }

}
