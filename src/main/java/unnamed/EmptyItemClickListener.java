/*
 * Item-click listener whose handler has an empty body. Taps on rows of whatever list it is
 * attached to therefore have no effect.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.group.manager.FgmMuteGuildGroupManager;

public class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    final FgmMuteGuildGroupManager manager;

    public EmptyItemClickListener(FgmMuteGuildGroupManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
