/*
 * Intercepts touches on the all-muted switch so that any change needs confirmation first. On
 * release it shows a dialog whose text depends on the current all-muted state. The positive button
 * toggles the switch through ToggleMuteClickListener; the negative one only dismisses the dialog.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.group.manager.FgmMuteGuildGroupManager;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class MuteSwitchTouchListener implements View.OnTouchListener {
    final FgmMuteGuildGroupManager manager;

    public MuteSwitchTouchListener(FgmMuteGuildGroupManager manager) {
        super();
        this.manager = manager;
    }

    /**
     * The dialog opens only on release, ACTION_UP, and only when
     * ignoreCheckChange is false.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Log.d(FgmMuteGuildGroupManager.getLogTag(manager), "action ->" + event.getAction() + "cancel" + manager.ignoreCheckChange);
        if (event.getAction() == MotionEvent.ACTION_UP && !manager.ignoreCheckChange) {
            String confirmText = manager.getString(R.string.guild_group_mute_all_confirm);
            // The message asks to unmute when everything is already muted, and to mute otherwise.
            String message = manager.groupInfo.isAllMuted ? manager.getString(R.string.guild_group_unmute_all_confirm) : confirmText;
            AlertDialogFgm dialog = AlertDialogFgm.create(manager.getString(R.string.dialog_title_kind_tips), message, true, true);
            dialog.show(manager.getActivity().getSupportFragmentManager(), "");
            dialog.setNegativeListener(new DismissDialogListener(this, dialog));
            dialog.setPositiveListener(new ToggleMuteClickListener(this, dialog));
        }
        // Returning true consumes every touch, so the switch is never toggled by the touch itself,
        // only by the dialog's positive button.
        return true;
    }
}
