/*
 * Adds two things to a plain text field. Expression codes are turned into face images as the text
 * changes. A paste whose clipboard text is a local image file path goes to a callback instead of
 * being inserted. After any other paste, the same callback is told which editor received it.
 */
package com.rennonix.ga.client.chatting.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.method.ArrowKeyMovementMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import com.rennonix.ga.base.util.RegexUtil;
import com.rennonix.ga.plugin.util.ExpressionUtil;

import unnamed.ChattingInputCallback;

public class ChattingEditText extends EditText {
    /**
     * Stays null until setOnPastedListener is called; while it is null, an image-path paste is
     * still consumed and nothing is inserted.
     */
    private ChattingInputCallback pasteListener = null;


    public ChattingEditText(Context context) {
        super(context);
    }

    public ChattingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChattingEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Only this constructor installs arrow-key movement, and it skips it in the layout editor
        // preview.
        if (!isInEditMode()) {
            setMovementMethod(ArrowKeyMovementMethod.getInstance());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!isInEditMode()) {
            // Re-scans only the changed range (start plus lengthAfter new characters) so that
            // expressions there are drawn at the large face size.
            ExpressionUtil.fillFaceOnChange(getContext(), getEditableText(), start, lengthBefore, lengthAfter, R.dimen.expression_face_size_large);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {


        ClipboardManager clipboard = (ClipboardManager)
                getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData primaryCD = clipboard.getPrimaryClip();


        // A pasted local image path is handed to the listener instead of being inserted as text
        if (id == android.R.id.paste && primaryCD != null) {

            // Checks clip items in order; the first one whose text is a local image path ends the
            // paste, and later items are ignored.
            for (int index = 0; index < primaryCD.getItemCount(); index++) {
                CharSequence textBatch = primaryCD.getItemAt(index).coerceToText(getContext());
                if (textBatch != null) {
                    String pasted = textBatch.toString();
                    if (RegexUtil.isLocalImageFile(pasted)) {
                        if (pasteListener != null) {
                            pasteListener.onTextInput(pasted);
                        }
                        return true;
                    }
                }
            }
        }

        // Any other menu action, or a paste with no image path, gets the default handling first;
        // only then is the listener given this editor.
        boolean result = super.onTextContextMenuItem(id);
        if (id == android.R.id.paste) {
            if (pasteListener != null) {
                pasteListener.onEditorAttached(this);
            }
        }
        return result;
    }

    /**
     * Passing null turns off both the image-path hand-off and the after-paste notice.
     */
    public void setOnPastedListener(ChattingInputCallback listener) {
        this.pasteListener = listener;
    }
}
