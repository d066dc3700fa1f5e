/*
 * Topic list row that shows only the spacer layout; it looks up no views and ignores any topic
 * passed to bindData.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

public class SpacerHolder extends BaseTopicHolder {
    @Override
    protected void bindViews(View itemView) {
    }

    @Override
    public void bindData(CircleTopicInfo topic) {
    }

    public SpacerHolder(Context context, ViewGroup parent) {
        super(context, inflateView(context, parent));
    }

    /**
     * Inflated against the parent to get its layout params but not attached (false), because
     * RecyclerView attaches item views itself. It is static because it runs before the super
     * constructor.
     */
    private static View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
    }

    public static int getLayoutId() {
        return R.layout.gamecircle_spacer_item;
    }
}
