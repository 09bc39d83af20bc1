/*
 * Sends the selected orders on click and reports progress through dialogs. send caches the sending
 * Observable, subscribes this listener and keeps the sending dialog's handle so that completion or
 * error can dismiss it before showing the result. Emitted strings are ignored. As callback of the
 * sending and error dialogs, the positive button resends and the negative button unsubscribes.
 */
package net.bellanix.hplush.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import net.bellanix.hplush.interfaces.DialogCallbacks;
import net.bellanix.hplush.interfaces.DialogManager;
import net.bellanix.hplush.interfaces.InteractionManager;
import net.bellanix.hplush.viewmodels.OrdersViewModel;
import net.bellanix.hplush.views.CustomDialogFragment;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class OrdersListener implements Observer<String>, DialogCallbacks {

    private final OrdersViewModel ordersViewModel;
    private final InteractionManager interactionManager;
    private final DialogManager dialogManager;
    private Subscription subscription;
    private Dialog dialog;

    public OrdersListener(OrdersViewModel ordersViewModel, InteractionManager interactionManager,
                          DialogManager dialogManager) {
        this.interactionManager = interactionManager;
        this.dialogManager = dialogManager;
        this.ordersViewModel = ordersViewModel;
    }

    public final View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A click with no order selected does nothing.
            if (ordersViewModel.isOrderSelected()) send();
        }
    };

    private void send() {
        // cache() shares one run of the send among all subscribers instead of repeating it for
        // each one.
        Observable<String> cache = interactionManager.sendOrders().cache();
        subscription = cache.subscribe(this);
        dialog = dialogManager.showDialog(CustomDialogFragment.INFO_SENDING, null, this);
    }

    @Override
    public void onCompleted() {
        closeOldDialog();
        // The completion dialog gets no callback, so its buttons lead to no further action here.
        dialogManager.showDialog(CustomDialogFragment.INFO_SENDING_COMPLETE, null, null);

    }

    @Override
    public void onError(Throwable t) {
        closeOldDialog();
        // The throwable's message is passed as the dialog text and may be null.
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
        // subscription is set by send, which runs before any dialog offering this button is shown,
        // so it is non-null here.
        if (!subscription.isUnsubscribed()) subscription.unsubscribe();
    }

    private void closeOldDialog() {
        if(dialog != null) dialog.dismiss();
    }
}
