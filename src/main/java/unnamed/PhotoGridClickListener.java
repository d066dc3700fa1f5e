/*
 * Click listener placed on each grid photo when it is bound; its onClick does nothing.
 */
package unnamed;

import android.view.View;

class PhotoGridClickListener
    implements android.view.View.OnClickListener
{

    final PhotoGridAdapter adapter;

    PhotoGridClickListener(PhotoGridAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    public void onClick(View view)
    {
    }
}
