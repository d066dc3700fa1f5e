/*
 * Holds the header row of the recruit list; its label shows the title, with the total count when
 * recruits exist.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class HeaderViewHolder extends RecyclerView.ViewHolder {

    TextView label;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        label = (TextView) itemView.findViewById(R.id.recruit_count);
    }
}
