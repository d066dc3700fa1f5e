/*
 * Holds the footer row of the recruit list; its label shows the load-more prompt or stays empty
 * once every row is loaded.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class FootViewHolder extends RecyclerView.ViewHolder {

    TextView label;

    public FootViewHolder(View itemView) {
        super(itemView);
        label = (TextView) itemView.findViewById(R.id.circles_tag_label_text);
    }
}
