/*
 * Builds the row holder for a view type by inflating its layout against the parent without
 * attaching it. Type 0 gives a reason header, type 1 the action card and type 2 a group card.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 工厂模式的实现
 * 通过工厂模式来实现
 */
public class InterestGroupViewHolderFactory {

    public static BaseInterestGroupViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {

        BaseInterestGroupViewHolder result = null;
        // 通过类型生成不同的ViewHolder
        final LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 0:
                // Passing false for attach lets the RecyclerView add the view itself while the
                // parent still supplies layout parameters.
                result = new InterestGroupReasonViewHolder(context, inflater.inflate(R.layout.guild_section_card, parent, false));
                break;
            case 1:
                result = new InterestGroupActionViewHolder(context, inflater.inflate(R.layout.ai_guild_action_card, parent, false));
                break;
            case 2:
                result = new InterestGroupCardViewHolder(context, inflater.inflate(R.layout.ai_guild_cup_card, parent, false));
                break;
        }
        return result;
    }

}
