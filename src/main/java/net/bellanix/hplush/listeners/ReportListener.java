/*
 * Sends the client report. A click validates the form, stores the client data and starts sending.
 * send caches and subscribes to the report Observable and shows a sending dialog with this
 * listener as callback. On error, a warning's positive button resends and its negative button
 * unsubscribes. On completion, a separate callback calls onFinishedSending when the user confirms,
 * and its negative button does nothing.
 */
package net.bellanix.hplush.listeners;

import android.content.DialogInterface;
import android.view.View;

import net.bellanix.hplush.interfaces.DialogCallbacks;
import net.bellanix.hplush.interfaces.DialogManager;
import net.bellanix.hplush.interfaces.InteractionManager;
import net.bellanix.hplush.interfaces.ViewManager;
import net.bellanix.hplush.viewmodels.ReportViewModel;
import net.bellanix.hplush.views.CustomDialogFragment;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ReportListener extends BaseListener implements Observer<String>, DialogCallbacks {

    private final InteractionManager interactionManager;
    private final ReportViewModel reportViewModel;
    private final DialogManager dialogManager;
    private Subscription subscription;

    public ReportListener(ViewManager viewManager, ReportViewModel reportViewModel,
                          InteractionManager interactionManager, DialogManager dialogManager) {
        super(viewManager);
        this.interactionManager = interactionManager;
        this.reportViewModel = reportViewModel;
        this.dialogManager = dialogManager;
    }

    public final View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Client data is stored before a send started from this button, but retries from the
            // error dialog reuse what was stored earlier.
            if (reportViewModel.checkInputValidity()) {
                reportViewModel.storeClientData();
                send();
            }
        }
    };

    private void send() {
        Observable<String> cache = interactionManager.sendReport().cache();
        subscription = cache.subscribe(this);
        // Unlike the orders listener, this one keeps no dialog handle, so completion and error
        // just open a new dialog through the DialogManager.
        dialogManager.showDialog(CustomDialogFragment.INFO_SENDING, null, this);
    }

    @Override
    public void onCompleted() {
        dialogManager.showDialog(CustomDialogFragment.INFO_SENDING_COMPLETE, null, new DialogCallbacks() {
            @Override
            public void onPositive(DialogInterface dialog) {
                interactionManager.onFinishedSending();
            }

            @Override
            public void onNegative(DialogInterface dialog) {}
        });
    }

    @Override
    public void onError(Throwable t) {
        dialogManager.showDialog(CustomDialogFragment.WARNING_ERROR_SENDING, t.getMessage(), this);
    }

    @Override
    public void onNext(String s) {
        // ignored
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        send();
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        if (!subscription.isUnsubscribed()) subscription.unsubscribe();
    }
}
