/*
 * Runs the login flow. A click hands either an already logged-in user or invalid input straight to
 * the InteractionManager as null. Otherwise it shows a logging-in dialog and subscribes to the
 * login Observable. A user result closes the dialog, loads the user and moves to the send-orders
 * stage. The listener is both the Observer and the callback of every dialog it opens, so the
 * positive button on any of them retries the login and the negative button cancels it.
 */
package net.bellanix.hplush.listeners;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import net.bellanix.hplush.interfaces.DialogCallbacks;
import net.bellanix.hplush.interfaces.DialogManager;
import net.bellanix.hplush.interfaces.InteractionManager;
import net.bellanix.hplush.interfaces.UserData;
import net.bellanix.hplush.interfaces.ViewManager;
import net.bellanix.hplush.utils.Constants;
import net.bellanix.hplush.viewmodels.LoginViewModel;
import net.bellanix.hplush.views.CustomDialogFragment;

import rx.Observer;

public class LoginListener extends BaseListener implements Observer<UserData>, DialogCallbacks {

    private final DialogManager dialogManager;
    private final InteractionManager interactionManager;
    private final LoginViewModel loginViewModel;
    private boolean shouldLogIn;

    public LoginListener(LoginViewModel loginViewModel, InteractionManager interactionManager,
                         ViewManager viewManager, DialogManager dialogManager) {
        super(viewManager);
        this.dialogManager = dialogManager;
        this.interactionManager = interactionManager;
        this.loginViewModel = loginViewModel;
    }

    public final View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.d("listener", "click received");
            login();
        }
    };

    private void login() {
        // Both a logged-in user and input that fails validation lead to loadUser(null), and no
        // request is made.
        if (loginViewModel.isLoggedIn() || !loginViewModel.checkInputValidity()) {
            interactionManager.loadUser(null);
        } else {
            // shouldLogIn gates onNext and onError. onNegative clears it, so a result that arrives
            // after the user cancels is ignored.
            shouldLogIn = true;
            dialogManager.showDialog(CustomDialogFragment.INFO_LOG_IN, null, this);
            // The dialog is shown before subscribing, so a result delivered synchronously during
            // subscribe can still close it.
            interactionManager.login(loginViewModel.getLogin(), loginViewModel.getNip()).subscribe(this);
        }
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable t) {
        // Like onNext, an error that arrives after the user cancelled is ignored.
        if (!shouldLogIn) {
            return;
        }
        // The error text decides the dialog: messages containing "connection" get dialog 8, all
        // others, and errors with no message, get dialog 9.
        if (String.valueOf(t.getMessage()).contains("connection")) {
            dialogManager.showDialog(CustomDialogFragment.INFO_CONNECTION_ERROR, null, this);
        } else {
            dialogManager.showDialog(CustomDialogFragment.INFO_LOGIN_DATA_ERROR, null, this);
        }
    }

    @Override
    public void onNext(UserData userData) {
        if (shouldLogIn) {
            dialogManager.closeDialog();
            interactionManager.loadUser(userData);
            viewManager.loadStage(Constants.STAGE_SEND_ORDERS);
        }
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        // Retrying goes back through login, which reads the view model again, so credentials
        // edited in the meantime are used.
        shouldLogIn = true;
        dialog.dismiss();
        login();
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        dialog.dismiss();
        shouldLogIn = false;
    }
}
