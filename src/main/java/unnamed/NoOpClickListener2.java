/*
 * Click listener for a news row's single photo; its onClick does nothing.
 */
package unnamed;

import android.view.View;

class NoOpClickListener2 implements android.view.View.OnClickListener
{

    final NewsListAdapter adapter;

    NoOpClickListener2(NewsListAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    public void onClick(View view)
    {
    }
}
