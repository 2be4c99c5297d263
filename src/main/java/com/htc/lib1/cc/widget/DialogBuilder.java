package com.htc.lib1.cc.widget;

import android.content.Context;
import android.content.DialogInterface;

import com.htc.lib1.cc.app.DialogParams;

/**
 * <p>Helper class for creating a custom dialog</p>
 */
public class DialogBuilder {
    /**
     * Collects every setting until create(); one builder's params feed every dialog it creates.
     */
    protected final DialogParams params;
    
    public DialogBuilder(Context context) {
        params = new DialogParams(context);
    }

    /**
     * Creates a {@link CustomAlertDialog} with the arguments supplied to this builder.
     */
    public CustomAlertDialog create() {
        final CustomAlertDialog dialog = new CustomAlertDialog(params.context);
        // Params go into the controller first, before the dialog-level cancel, dismiss and key
        // settings below.
        params.apply(dialog.controller);
        
        dialog.setCancelable(params.cancelable);
        // Only a cancelable dialog is made cancelable by an outside touch; a non-cancelable one
        // keeps the dialog's default.
        if (params.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // The cancel and dismiss listeners are set even when null, while a null key listener is
        // skipped.
        dialog.setOnCancelListener(params.onCancelListener);
        dialog.setOnDismissListener(params.onDismissListener);
        if (params.onKeyListener != null) {
            dialog.setOnKeyListener(params.onKeyListener);
        }
        
        return dialog;
    }
    
    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        params.onDismissListener = listener;
        return this;
    }

    /**
     * Set the message to display.
     * 
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public DialogBuilder setMessage(CharSequence text) {
        params.message = text;
        return this;
    }
    
    /**
     * Set a listener to be invoked when the positive button of the dialog is pressed.
     * @param text The text to display in the positive button
     * @param listener The {@link DialogInterface.OnClickListener} to use.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = text;
        params.positiveButtonListener = listener;
        return this;
    }
    
    /**
     * Set the text of the negative button of the dialog.
     * @param text The text to display in the negative button
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public DialogBuilder setNegativeButton(CharSequence text) {
        // Only the text is stored; the negative button gets no listener from this builder.
        params.negativeButtonText = text;
        return this;
    }
}
