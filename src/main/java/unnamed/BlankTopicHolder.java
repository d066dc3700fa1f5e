/*
 * Holder for a row that shows nothing: its item view is a bare new View, and both binding hooks
 * are empty, so any topic passed in is ignored.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

public class BlankTopicHolder extends BaseTopicHolder {
    public BlankTopicHolder(Context context) {
        super(context, new View(context));
    }

    @Override
    protected void bindViews(View itemView) {
    }

    @Override
    public void bindData(CircleTopicInfo topic) {
    }
}
