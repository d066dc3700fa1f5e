/*
 * Holds one tab's icon, text, description, custom view and index for its parent TabLayout. The
 * text and custom-view setters notify the parent only once a position is set, and select passes
 * the tab to the parent.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.view.View;

public final class TabLayoutTab
{
    private Drawable icon;
    private CharSequence text;
    private CharSequence contentDescription;
    private View customView;
    private int position;
    private final TabLayout parent;

    public static TabLayout getParent(TabLayoutTab value)
    {
        return value.parent;
    }

    public TabLayoutTab(TabLayout parent)
    {
        // -1 marks a tab with no assigned position, and while it holds the setters skip the parent
        // call; setPosition assigns the real index.
        this.position = -1;
        this.parent = parent;
    }

    public View getCustomView()
    {
        return this.customView;
    }

    /**
     * Returns this so setter calls can be chained.
     */
    public TabLayoutTab setCustomView(View customView_)
    {
        this.customView = customView_;
        if (this.position >= 0)
        {
            TabLayout.a(this.parent, this.position);
        }
        return this;
    }

    public CharSequence getContentDescription()
    {
        return this.contentDescription;
    }

    public Drawable getIcon()
    {
        return this.icon;
    }

    public int getPosition()
    {
        return this.position;
    }

    public void setPosition(int position_)
    {
        this.position = position_;
    }

    public CharSequence getText()
    {
        return this.text;
    }

    public TabLayoutTab setText(CharSequence text)
    {
        this.text = text;
        if (this.position >= 0)
        {
            TabLayout.a(this.parent, this.position);
        }
        return this;
    }

    public void select()
    {
        this.parent.b(this);
    }
}
