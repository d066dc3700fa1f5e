package unnamed;

import android.widget.TextView;

/**
 * Base holder for a simple item view layout with four text views.
 */
public class FourTextHolder extends MessageViewHolder2 {
    /**
     * All four fields are null until assigned; subclasses inherit them.
     */
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;
}
