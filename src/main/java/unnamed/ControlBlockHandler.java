package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

import java.nio.charset.Charset;

/**
 * Runs the control block behind an official account's menu entry or message: type 1 opens the
 * url or tt:// uri in its data, type 2 asks the account for its newest message, type 3 shows the
 * text in its data in a dialog. Data is UTF-8 text.
 */
public class ControlBlockHandler {
    private static final String TAG = ControlBlockHandler.class.getSimpleName();
    public static final int TYPE_OPEN_URL = 1;
    public static final int TYPE_GET_MESSAGE = 2;
    public static final int TYPE_SHOW_TEXT = 3;

    final Context context;
    final FragmentManager fragmentManager;
    final OfficialAccount account;
    ControlBlockListener listener;

    public ControlBlockHandler(Context context, FragmentManager fragmentManager, OfficialAccount account) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.account = account;
    }

    public void setListener(ControlBlockListener listener) {
        this.listener = listener;
    }

    public void handleControlBlock(ByteBlob block) {
        if (block == null || block.type == -1) {
            return;
        }
        String text = block.data == null ? "" : new String(block.data, Charset.forName("UTF-8"));
        switch (block.type) {
            case TYPE_OPEN_URL:
                if (text.length() > 0) {
                    NavigationUtil.openUrl(context, text);
                }
                break;
            case TYPE_GET_MESSAGE:
                if (account == null) {
                    return;
                }
                if (listener != null) {
                    listener.onMessageUpdate(0);
                }
                ManagerProxy.getManager(OfficialAccountService.class).getNewestMessage(account.rawId,
                        new NewestMessageCallback(this, context));
                break;
            case TYPE_SHOW_TEXT:
                AlertDialogFragment.createWithTitle(text).show(fragmentManager, "");
                break;
            default:
                Log.w(TAG, "unknown control block type %d", block.type);
                break;
        }
    }
}
