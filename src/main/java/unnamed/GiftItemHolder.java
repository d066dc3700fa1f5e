/*
 * Caches the views of one gift row; GiftItemView stores it as the row's tag and fills its fields
 * in bindViews, so reused rows skip the id lookups.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class GiftItemHolder {
    final GiftItemView owner;
    View bottomDivider;
    Button copyButton;
    View divider;
    LinearLayout container;
    RoundedImageView icon;
    TextView labelText;
    TextView nameText;
    TextView serialText;
    TextView timeText;

    GiftItemHolder(GiftItemView owner) {
        this.owner = owner;
    }
}
