/*
 * Holds the views of one im_contact_item row, so ContactItemView looks them up once at inflation
 * and reads them back from the row's tag on reuse.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

/**
 * Views of one contact row, kept as the row's tag.
 */
public class ContactItemViewHolder {
    public TextView sectionText;
    public TextView nameText;
    public TextView descText;
    public RoundedImageView headIcon;
    public View unreadBadge;
    public LinearLayout descLayout;
    public View divider;
    public CheckBox checkBox;
}
