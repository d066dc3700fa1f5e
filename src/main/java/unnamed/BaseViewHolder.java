/*
 * Holds the message TextView that BaseChannelView binds and its refreshText fills.
 */
package unnamed;

import android.widget.TextView;

public class BaseViewHolder
{

    public TextView textView;

    public BaseViewHolder()
    {
    }
}
