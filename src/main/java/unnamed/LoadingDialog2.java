/*
 * Dialog that shows a rotating loading view with an optional message. The layout is inflated and
 * the animation started in the constructor, before the dialog is shown. show then replaces every
 * child of the window's decor view with that root view, so the standard dialog frame is not used.
 * Both setTitle overrides do nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class LoadingDialog2 extends Dialog {

    private View contentView;
    private TextView messageView;

    private View rootView;

    public LoadingDialog2(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null, false);
        contentView = rootView.findViewById(R.id.loadingview);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.roatation_anim);
        contentView.startAnimation(anim);
        messageView = (TextView)rootView.findViewById(R.id.message);
    }

    public final void setMessage(CharSequence message) {
        // messageView is null if the layout has no view with id message, in which case the text is
        // dropped.
        if(messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show so it replaces whatever the dialog placed in the decor view.
        // Removing all children first also detaches rootView from an earlier show, so addView does
        // not fail on a view that already has a parent.
        if(rootView != null){
            ((ViewGroup)getWindow().getDecorView()).removeAllViews();
            ((ViewGroup)getWindow().getDecorView()).addView(rootView);
        }
    }

    /**
     * These empty final overrides mean no title can be set on this dialog.
     */
    @Deprecated
    @Override
    public final void setTitle(int titleId) {}

    @Deprecated
    @Override
    public final void setTitle(CharSequence title) {}
}
