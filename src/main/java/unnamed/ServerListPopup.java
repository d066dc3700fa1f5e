/*
 * Full-screen popup that lists game servers over a translucent gray backdrop. The constructor
 * inflates the layout, attaches a ServerListAdapter to the list and wires the dismiss area and
 * cancel button to close the window; setServers then fills the list and showBelow places the popup
 * relative to an anchor view.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.rennonix.ga.model.game.NewServerInfo;

import java.util.List;

public class ServerListPopup {

    Context context;
    /**
     * Package-visible so the popup's click listeners can dismiss it.
     */
    PopupWindow popupWindow;
    private View cancelArea;
    private View dismissArea;
    private RelativeLayout contentView;
    private ListView listView;
    private ServerListAdapter adapter;
    boolean fullWidth;

    public ServerListPopup(Context context, boolean fullWidth) {
        this.context = context;
        this.fullWidth = fullWidth;

        contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.popup_server_list, null);
        dismissArea = contentView.findViewById(R.id.dismiss);
        cancelArea = contentView.findViewById(R.id.cancel_btn);
        listView = (ListView) contentView.findViewById(R.id.popup_list_view);
        adapter = new ServerListAdapter(this);
        listView.setAdapter(adapter);
        // MATCH_PARENT in both directions, so the window fills the screen and the background color
        // shows around the content.
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(com.rennonix.ga.client.gamecircles.R.color.transparent_gray70)));
        // Touches outside the window dismiss it; the background drawable set just before is what
        // older Android versions need for that to take effect.
        popupWindow.setOutsideTouchable(true);

        bindListeners();
    }

    public void setServers(List<NewServerInfo> servers) {
        // More than five servers fixes the list to the server_list_view_height dimension so it
        // scrolls; otherwise the current height is left as is.
        if (servers != null && servers.size() > 5) {
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.server_list_view_height);
            listView.setLayoutParams(layoutParams);
        }
        adapter.setServers(servers);
        adapter.notifyDataSetChanged();
    }

    public void showBelow(View anchor) {
        // The negative y offset moves the popup up by one title height from the anchor's bottom
        // edge.
        popupWindow.showAsDropDown(anchor, 0, -context.getResources().getDimensionPixelOffset(R.dimen.title_height));
    }

    private void bindListeners() {
        dismissArea.setOnClickListener(new PopupDismissClickListener(this));
        cancelArea.setOnClickListener(new PopupCancelClickListener(this));
    }

}
