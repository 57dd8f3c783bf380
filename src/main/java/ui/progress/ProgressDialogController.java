/*
 * Wraps one ProgressDialog per controller, created with the message "Loading...". show and the
 * setters pass straight through, while dismiss checks isShowing first and prints any exception
 * instead of throwing it, such as one from dismissing after the owning window has gone.
 */
package ui.progress;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner dialog shown while a wallpaper list or image loads, saves or is shared.
 */
public class ProgressDialogController {
    public final ProgressDialog dialog;

    public ProgressDialogController(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
    }

    public void show() {
        dialog.show();
    }

    /**
     * Safe to call when the dialog is already gone or its window has closed.
     */
    public void dismiss() {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }
}
