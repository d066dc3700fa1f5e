/*
 * Extends the four-text holder with a card's icon, title, subtitle and header views, and the
 * layouts for its left and right sides, action area and footer.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder class for card messages.
 */
public class CardMessageHolder extends FourTextHolder {
    public ImageView cardIcon;
    public TextView cardTitle;
    public TextView cardSubtitle;
    public TextView headerText;

    public View leftLayout;
    public View rightLayout;

    public View actionLayout;
    public View footerLayout;
}
