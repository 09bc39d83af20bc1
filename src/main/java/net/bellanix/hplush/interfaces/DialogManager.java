/*
 * Shows dialogs chosen by integer id with an optional message and button callbacks, routes button
 * clicks by dialog id, and closes the open dialog.
 */
package net.bellanix.hplush.interfaces;

import android.app.Dialog;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;

public interface DialogManager {

    Dialog showDialog(@IntRange(from = 1, to = 16) int id,
                      @Nullable String message,
                      @Nullable DialogCallbacks callback);

    void onButtonClick(int dialogId, int which);

    void closeDialog();
}
