/*
 * Recording dialog inflated from tt_voice_record, holding the microphone icon, timer and hint
 * views that VoiceDialogHandler updates. Views are looked up once at construction, and the dialog
 * can be cancelled with back or by touching outside.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class VoicePlayDialog extends Dialog {

    TextView durationView;
    TextView hintView;
    private ImageView iconView;

    /**
     * Static accessor for the private icon view; the timer and hint fields are package-visible and
     * read directly.
     */
    public static ImageView getIconView(VoicePlayDialog dialog) {
        return dialog.iconView;
    }

    public VoicePlayDialog(Context context, int theme) {
        super(context, theme);
        initViews(context);
    }

    private void initViews(Context context) {
        View container = LayoutInflater.from(context).inflate(R.layout.tt_voice_record, null);
        iconView = (ImageView) container.findViewById(R.id.microphone_icon);
        durationView = (TextView) container.findViewById(R.id.recording_timer);
        hintView = (TextView) container.findViewById(R.id.recording_hint);
        setContentView(container);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

}
