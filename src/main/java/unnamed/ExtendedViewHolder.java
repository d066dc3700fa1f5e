/*
 * Holder that adds a root view plus title and subtitle text views to the base message text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class ExtendedViewHolder extends BaseViewHolder
{

    public View rootView;
    public TextView titleView;
    public TextView subtitleView;

    public ExtendedViewHolder()
    {
    }
}
