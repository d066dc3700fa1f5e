/*
 * Base view holder for topic list rows. The constructor stores the context, lets the subclass look
 * up its views in bindViews, then calls onInit so listeners can be attached to views that already
 * exist.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

public abstract class BaseTopicHolder extends RecyclerView.ViewHolder {
    protected Context context;
    protected ItemClickListener5 listener;

    public abstract void bindData(CircleTopicInfo circleTopicInfo);

    protected abstract void bindViews(View view);

    public BaseTopicHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // Both hooks run inside this super constructor, before any subclass field initializer or
        // constructor body, so they must not depend on fields the subclass assigns.
        bindViews(this.itemView);
        onInit();
    }

    protected void onInit() {
    }

    public void setListener(ItemClickListener5 listener) {
        this.listener = listener;
    }
}
