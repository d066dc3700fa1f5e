/*
 * Inflates a confirmation layout with a title, a message and one confirm button, and exposes its
 * root for a popup to show. The title and message setters write straight into the text views, so
 * they work any time after construction. The confirm click goes through ConfirmClickListener5,
 * which looks up the callback only when clicked.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ConfirmView implements ContentView {

    private View rootView;
    /**
     * Package-visible so the click listener in this package can read it.
     */
    ConfirmCallback2 callback;
    private TextView titleView;
    private TextView messageView;
    private Button confirmButton;

    public void setCallback(ConfirmCallback2 callback) {
        this.callback = callback;
    }

    public ConfirmView(Context context) {
        initViews(context);
    }

    @Override
    public View getView() {
        return rootView;
    }

    private void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.float_channel_deleted, null);
        titleView = (TextView) rootView.findViewById(R.id.dialog_title);
        messageView = (TextView) rootView.findViewById(R.id.dialog_content);
        confirmButton = (Button) rootView.findViewById(R.id.dialog_confirm);
        confirmButton.setOnClickListener(new ConfirmClickListener5(this));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
