/*
 * Base click listener that calls handleClick only when the inherited timestamp table's update
 * accepts the clicked view's hash-code key.
 */
package unnamed;

import android.view.View;

public abstract class BaseClickListener extends TimestampHolder implements View.OnClickListener{

    @Override
    public final void onClick(View v) {
        if (getTimestampTable().update(String.valueOf(v.hashCode()))) {
            handleClick(v);
        }
    }

    protected abstract void handleClick(View v);
}
