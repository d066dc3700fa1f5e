package unnamed;

import android.view.View;

import com.rennonix.ga.client.message.wedget.MessageTabView;

public class MessageTabContactClickListener implements View.OnClickListener {
    final MessageTabView tabView;

    public MessageTabContactClickListener(MessageTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        // Selects page 2, the contact tab. Clicks are ignored while no tab switch listener is set.
        if (MessageTabView.getTabSwitchListener(tabView) != null) {
            MessageTabView.getTabSwitchListener(tabView).selectPage(2);
        }
    }
}
