package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder class for share messages.
 */
public class ShareMessageHolder extends FourTextHolder {
    /**
     * Adds share fields on top of the four text views inherited from FourTextHolder. All are null
     * until assigned.
     */
    public ImageView shareIcon;
    public TextView shareTitle;
    public TextView shareDescription;
    public TextView shareSourceText;
    public TextView shareTimeText;
    public TextView shareTagText;
    public TextView shareActionText;

    public View shareLayout;
    public View shareFooterLayout;
}
