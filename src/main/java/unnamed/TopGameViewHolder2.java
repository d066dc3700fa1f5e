/*
 * Holds the views of one row in GameAreaAdapter, looked up once when the holder is made. The
 * adapter's binding fills the text and icon views, and the adapter shows or hides the expand
 * button on every bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TopGameViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * The same view object as the holder's itemView.
     */
    public View rootView;
    public TextView nameText;
    public TextView descText;
    public ImageView iconView;
    public TextView downloadText;
    public TextView followText;
    public View expandButton;

    public TopGameViewHolder2(View view) {
        super(view);
        rootView = view;
        nameText = (TextView) view.findViewById(R.id.name);
        descText = (TextView) view.findViewById(R.id.desc);
        iconView = (ImageView) view.findViewById(R.id.image);
        downloadText = (TextView) view.findViewById(R.id.play);
        followText = (TextView) view.findViewById(R.id.follow);
        expandButton = view.findViewById(R.id.expand_button);
    }
}
