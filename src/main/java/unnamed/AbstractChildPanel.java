package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A panel of the float window. Its own view (childContainer) is built once by
 * createChildContainer and lives in parentContainer, the panel area; rootContainer is the whole
 * float window, where popups are anchored. start puts the panel in its area and stop takes it out;
 * show and hide only switch its visibility in between.
 */
public abstract class AbstractChildPanel {
    public String tag = getClass().getSimpleName();
    protected final Context context;
    protected final ViewGroup parentContainer;
    protected final ViewGroup rootContainer;
    protected final ViewGroup childContainer;
    private boolean showing = false;

    public AbstractChildPanel(ViewGroup parentContainer, ViewGroup rootContainer) {
        this.parentContainer = parentContainer;
        this.rootContainer = rootContainer;
        this.context = parentContainer.getContext();
        this.childContainer = createChildContainer();
        initChildViews();
    }

    protected abstract ViewGroup createChildContainer();

    /**
     * Binds listeners to the views found in createChildContainer.
     */
    protected void initChildViews() {
    }

    public void start() {
        if (childContainer.getParent() == null) {
            parentContainer.addView(childContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        childContainer.setVisibility(View.VISIBLE);
        showing = true;
    }

    public void show() {
        childContainer.setVisibility(View.VISIBLE);
        showing = true;
    }

    public void hide() {
        childContainer.setVisibility(View.GONE);
        showing = false;
    }

    public void stop() {
        showing = false;
        if (childContainer.getParent() != null) {
            parentContainer.removeView(childContainer);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public Context getContext() {
        return context;
    }

    public ViewGroup getRootContainer() {
        return rootContainer;
    }

    public ViewGroup getContentContainer() {
        return parentContainer;
    }

    public ViewGroup getChildContainer() {
        return childContainer;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getFormattedString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    protected void postRunnable(Runnable runnable) {
        childContainer.post(runnable);
    }

    protected void postRunnableDelayed(Runnable runnable, int delayMillis) {
        childContainer.postDelayed(runnable, delayMillis);
    }
}
