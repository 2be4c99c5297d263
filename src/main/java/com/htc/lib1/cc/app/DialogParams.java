package com.htc.lib1.cc.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * What a dialog builder has been told, handed to the dialog when it is created.
 */
public class DialogParams {
    /**
     * Unset fields stay null, and apply() skips each null one, so the dialog keeps its own default
     * for it.
     */
    public final Context context;
    /** Dialogs can be cancelled (back key, touch outside) unless told otherwise. */
    public boolean cancelable = true;
    public DialogInterface.OnCancelListener onCancelListener;
    public DialogInterface.OnDismissListener onDismissListener;
    public DialogInterface.OnKeyListener onKeyListener;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;

    public DialogParams(Context context) {
        this.context = context;
    }

    /**
     * Gives the dialog the message and the buttons that were set; the negative button only
     * dismisses the dialog.
     */
    public void apply(AlertDialog dialog) {
        if (message != null) {
            dialog.setMessage(message);
        }
        if (positiveButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveButtonListener);
        }
        if (negativeButtonText != null) {
            // The cast selects the listener overload of setButton; a bare null would match the
            // Message overload as well.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText,
                    (DialogInterface.OnClickListener) null);
        }
    }
}
