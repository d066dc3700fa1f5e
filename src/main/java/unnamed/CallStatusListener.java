/*
 * Relays NoticeQueue events to the panel's title: each notice is shown in gray through the title
 * switcher, and when the queue ends, updateTitle puts back the room title in white. Queue start
 * does nothing.
 */
package unnamed;

import android.widget.TextView;

class CallStatusListener implements NoticeQueueCallback {
    final CallInfoPanel owner;

    CallStatusListener(CallInfoPanel panel) {
        this.owner = panel;
    }

    @Override
    public void onQueueStart() {

    }

    @Override
    public void onNoticeShow(String title) {
        TextView view = (TextView) owner.titleSwitcher.getNextView();
        view.setTextColor(owner.context.getResources().getColor(R.color.color_gray));
        owner.titleSwitcher.setText(title);
    }

    @Override
    public void onQueueEnd() {
        owner.updateTitle();
    }
}
