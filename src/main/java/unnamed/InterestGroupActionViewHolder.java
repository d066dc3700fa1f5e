/*
 * Row holder for the action card footer, which carries no data: it finds no views and binds
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.model.group.interest.InterestGroupContact;

import java.util.Map;

/**
 * 扩充群ViewHolder
 */
public class InterestGroupActionViewHolder extends BaseInterestGroupViewHolder {

    public InterestGroupActionViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void bindViews(View itemView) {

    }

    @Override
    protected void initClickListener() {
        itemView.findViewById(R.id.guild_action_card).setOnClickListener(new InterestGroupActionClickListener(this));
    }

    @Override
    public void bind(InterestGroupContact contact, Map<Integer, Integer> indexMap) {

    }

}
