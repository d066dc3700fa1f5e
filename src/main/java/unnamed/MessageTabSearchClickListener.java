package unnamed;

import android.view.View;

import com.rennonix.ga.client.message.wedget.MessageTabView;

public class MessageTabSearchClickListener implements View.OnClickListener {
    final MessageTabView tabView;

    public MessageTabSearchClickListener(MessageTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        // Selects page 1, the channel search tab. Clicks are ignored while no tab switch listener
        // is set.
        if (MessageTabView.getTabSwitchListener(tabView) != null) {
            MessageTabView.getTabSwitchListener(tabView).selectPage(1);
        }
    }
}
