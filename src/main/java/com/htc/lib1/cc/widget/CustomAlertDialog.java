package com.htc.lib1.cc.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The dialog that {@link DialogBuilder} creates.
 */
public class CustomAlertDialog extends AlertDialog {
    /** What the builder's params are applied to: the dialog itself. */
    final AlertDialog controller = this;

    /**
     * This uses the context's default alert dialog theme.
     */
    public CustomAlertDialog(Context context) {
        super(context);
    }
}
