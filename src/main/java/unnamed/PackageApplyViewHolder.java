package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the package result views. packageContentText is separate from the base contentText, which
 * this item never fills.
 */
class PackageApplyViewHolder extends GuildAsstViewHolder {

    public ImageView stateIcon;
    public TextView stateText;
    public TextView packageContentText;
    public View resultPanel;
    public View reasonPanel;
    public TextView reasonText;
    public TextView contactText;
    public TextView successContentText;
    public TextView descText;

    final PackageApplyItem owner;

    PackageApplyViewHolder(PackageApplyItem item) {
        super(item);
        owner = item;
    }
}
