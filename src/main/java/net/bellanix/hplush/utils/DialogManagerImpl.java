/*
 * Turns dialog button presses into actions on the interaction, view and data managers, and
 * prepares dialog messages before handing dialogs to the ActivityCallback. The constructor
 * registers this object with the ViewManager, so the view layer can reach it as soon as it is
 * built.
 */
package net.bellanix.hplush.utils;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import net.bellanix.hplush.interfaces.ActivityCallback;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.DialogCallbacks;
import net.bellanix.hplush.interfaces.DialogManager;
import net.bellanix.hplush.interfaces.InteractionManager;
import net.bellanix.hplush.interfaces.ViewManager;
import net.bellanix.hplush.models.SalesRepresentative;
import net.bellanix.hplush.views.CustomDialogFragment;

public class DialogManagerImpl implements DialogManager {
    private final InteractionManager interactionManager;
    private final ViewManager viewManager;
    private final DataManager dataManager;
    private final ActivityCallback activityCallback;

    public DialogManagerImpl(@NonNull ActivityCallback activityCallback,
                             @NonNull InteractionManager interactionManager,
                             @NonNull ViewManager viewManager,
                             @NonNull DataManager dataManager) {
        this.interactionManager = interactionManager;
        this.viewManager = viewManager;
        this.dataManager = dataManager;
        viewManager.setDialogManager(this);
        this.activityCallback = activityCallback;
    }


    /**
     * Dialog ids without a case, and buttons a case does not check, do nothing.
     */
    public void onButtonClick(int dialogId, int which) {
        // dialog ids and stage numbers are the ones used by the view layer
        switch (dialogId) {
            // Cancelling the sending dialog asks the InteractionManager to cancel the running
            // ApiService task.
            case CustomDialogFragment.INFO_SENDING:
                if (which == Dialog.BUTTON_NEGATIVE) {
                    interactionManager.cancelSending();
                }
                break;
            // Confirming completion clears the sent orders and starts a new calculation.
            case CustomDialogFragment.INFO_SENDING_COMPLETE:
                if (which == Dialog.BUTTON_POSITIVE) {
                    interactionManager.onOrdersSent();
                }
                break;
            case CustomDialogFragment.INFO_LINTELS:
                // Accepting lintels moves to the next step; declining clears the order's lintels
                // and goes straight to the fittings dialog stage.
                if (which == Dialog.BUTTON_POSITIVE) {
                    viewManager.loadNextStep();
                } else {
                    dataManager.clearOrderLintels();
                    viewManager.loadStage(Constants.STAGE_FITTINGS_DIALOG);
                }
                break;
            case CustomDialogFragment.INFO_FITTINGS:
                // Declining fittings clears them and goes straight to report generation.
                if (which == Dialog.BUTTON_POSITIVE) {
                    viewManager.loadNextStep();
                } else {
                    dataManager.clearFittingsLintels();
                    viewManager.loadStage(Constants.STAGE_GENERATE_REPORT);
                }
                break;
            // Both buttons finish the report, and the negative one first calls the sales
            // representative of the order being finished.
            case CustomDialogFragment.INFO_SALES_REP:
                if (which == Dialog.BUTTON_POSITIVE) {
                    interactionManager.onFinishReport();
                } else {
                    activityCallback.callSalesRep();
                    interactionManager.onFinishReport();
                }
                break;
            case CustomDialogFragment.WARNING_LOGOUT:
                // Confirming logout calls loadUser with null, which logs the user out and updates
                // the logged state.
                if (which == Dialog.BUTTON_POSITIVE) {
                    interactionManager.loadUser(null);
                }
                break;
            case CustomDialogFragment.WARNING_EXTRA_PRODUCT:
                // Accepting the extra-product warning continues to the next step; declining leaves
                // the stage as it is.
                if (which == Dialog.BUTTON_POSITIVE) {
                    viewManager.loadNextStep();
                }
                break;
            case CustomDialogFragment.WARNING_NO_PRODUCTS:
                // Only the negative button reacts here, going back one step.
                if (which == Dialog.BUTTON_NEGATIVE) {
                    viewManager.loadPrevStep();
                }
                break;
        }
    }

    /**
     * For dialogs 12 and 5 the passed message is ignored. 12 shows the current product's message.
     * 5 shows the representative's name and phone on two lines, or neither when the zip code's
     * regions have no representative.
     */
    public Dialog showDialog(int dialogId, @Nullable String message,
                             @Nullable DialogCallbacks callbacks) {
        if (dialogId == CustomDialogFragment.WARNING_EXTRA_PRODUCT) {
            message = dataManager.getCurrentCalculation().getProduct().getMessage();
        } else if (dialogId == CustomDialogFragment.INFO_SALES_REP) {
            final SalesRepresentative sr = dataManager.getSalesRepresentative();
            message = sr != null ? sr.getName() + "\n" + sr.getPhone() : "";
        }

        return activityCallback.showDialog(dialogId, message, callbacks);

    }

    public void closeDialog() {
        activityCallback.closeDialog();
    }
}
