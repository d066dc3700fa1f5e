/*
 * Shows a hint about playing a game, with a title chosen by type, a message with a server-busy
 * fallback, a close button and an optional action button. The constructor only stores its
 * arguments; views are looked up and filled in onCreate, so none of them exist before the dialog
 * is first shown. One click handler serves both buttons and tells them apart by view ID.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.ga.base.util.StringUtils;

public class GameHintDialog extends Dialog implements View.OnClickListener {
    public static String TYPE_KEY;
    private static int ACTION_ROW_ERROR_CODE;
    private Button actionButton;
    private View actionContainer;
    private Button closeButton;
    private Context context;
    private int errorCode;
    private String message;
    private TextView messageText;
    private TextView titleText;
    /**
     * Selects the title: 0 gives the general hint title, 1 the play hint title; any other value
     * leaves title and message as the layout sets them.
     */
    private int type;

    static {
        TYPE_KEY = "type";
        // An error code equal to this value shows the action row. Any other code leaves the row as
        // the layout defines it.
        ACTION_ROW_ERROR_CODE = -1107;
    }

    public GameHintDialog(Context context, int type, String message, int errorCode) {
        super(context);
        this.context = context;
        this.type = type;
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_play_hint);
        this.closeButton = (Button) findViewById(R.id.btnClose);
        this.closeButton.setOnClickListener(this);
        this.titleText = (TextView) findViewById(R.id.gameTitle);
        this.messageText = (TextView) findViewById(R.id.gameMessage);
        this.actionContainer = findViewById(R.id.action_layout);
        this.actionButton = (Button) findViewById(R.id.btnAction);
        this.actionButton.setOnClickListener(this);
        if (this.type == 0) {
            this.titleText.setText(this.context.getString(R.string.hint));
            this.titleText.setTextColor(this.context.getResources().getColor(R.color.game_member_normal));
            this.messageText.setText("");
            // A blank message falls back to the server-busy string, so types 0 and 1 never show an
            // empty message.
            this.messageText.setText(StringUtils.isBlank(this.message) ? this.context.getString(R.string.game_server_busy) : this.message);
        } else if (this.type == 1) {
            this.titleText.setText(this.context.getString(R.string.is_play_hint));
            this.titleText.setTextColor(this.context.getResources().getColor(R.color.game_member_normal));
            this.messageText.setText(StringUtils.isBlank(this.message) ? this.context.getString(R.string.game_server_busy) : this.message);
        }
        if (this.errorCode == ACTION_ROW_ERROR_CODE) {
            this.actionContainer.setVisibility(View.VISIBLE);
            this.actionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClose) {
            dismiss();
        } else if (v.getId() == R.id.btnAction) {
            // The action button opens a page taken from the app config using the dialog's own
            // context, then closes the dialog.
            NavigationUtil.openWebPageFromConfig(getContext());
            dismiss();
        }
    }
}
