package unnamed;

import android.widget.ImageView;

/**
 * An item an info dialog can show: icon, name and intro.
 */
public abstract class ItemInfo {

    public abstract void getItemIcon(ImageView imageView);

    public abstract String getItemName();

    public abstract String getItemIntro();
}
