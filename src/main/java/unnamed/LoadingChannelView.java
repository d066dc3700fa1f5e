/*
 * A ChannelItem whose view is a new inflation of a fixed layout, with no data bound to it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class LoadingChannelView implements ChannelItem
{

    private View view;

    public LoadingChannelView(Context context)
    {
        view = View.inflate(context, R.layout.mic_user_list_gird_model, null);
    }

    public View getView()
    {
        return view;
    }
}
