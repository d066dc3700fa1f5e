/*
 * Plain holder for one row's layouts, text views, check box and divider; it has no logic, and
 * every field starts as null.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CheckableItemViewHolder
{
    LinearLayout rootLayout;
    TextView titleView;
    TextView subtitleView;
    CheckBox checkBox;
    LinearLayout actionLayout;
    TextView actionText;
    View divider;
}
