/*
 * Holds the view references of TopGameCard's layout: TopGameCard.bindViews fills these fields, and
 * TopGameCard's binding and click code reads them back.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.summer.ProgressButton;

public class TopGameViewHolder extends MessageViewHolder {

      public ImageView gameIcon;
    public TextView nameText;
    public ImageView noDisturbIcon;
    public ImageView thumbnailView;
    public TextView statusText2;
    public TextView descText;
    public ProgressButton downloadButton;
    public ImageView noDisturbToggle;
    public View clickArea;
    public View divider;
    /**
     * The fields stay null until the owning card's bindViews runs.
     */
    public TopGameViewHolder(TopGameCard owner) {
        super(owner);
    }
}
