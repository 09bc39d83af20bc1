/*
 * Declares what a host offers its fragments: showing and closing dialogs, logging analytics
 * events, switching the logged-in state, reporting the selected fragment with its header and
 * calling a sales representative.
 */
package net.bellanix.hplush.interfaces;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.Nullable;

public interface ActivityCallback {

    Dialog showDialog(int id, @Nullable String message, @Nullable DialogCallbacks callback);

    void closeDialog();

    void analyticsEvent(String event);

    void switchUserLoggedState(boolean isLoggedIn);

    Context getContext();

    void onFragmentSelected(Fragment fragment, boolean isLast, CharSequence header);

    void callSalesRep();
}
