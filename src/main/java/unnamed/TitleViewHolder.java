/*
 * Holds the title TextView of one row, so it isn't looked up again when the row is reused.
 */
package unnamed;

import android.widget.TextView;

public class TitleViewHolder
{
    TextView titleView;

    TitleViewHolder()
    {
    }
}
