/*
 * Receives a dialog's positive and negative button presses, each with the DialogInterface that
 * raised it.
 */
package net.bellanix.hplush.interfaces;

import android.content.DialogInterface;

public interface DialogCallbacks {

    void onPositive(DialogInterface dialog);

    void onNegative(DialogInterface dialog);
}
