package unnamed;

import android.widget.TextView;

/**
 * Base holder for a simple item view layout with five text views.
 */
public class FiveTextHolder extends FourTextHolder {
    /**
     * Adds a fifth text view to the four from FourTextHolder.
     */
    public TextView fifthText;
}
