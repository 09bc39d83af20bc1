/*
 * Handles an editable list stage. Add validates the input and passes the spinner near the button
 * to the ListManager, and remove drops an item. Next stores the items and loads the target stage,
 * but first warns if the last item wasn't added or storing fails. The listener is the callback of
 * both warnings, so confirming either one loads the stage anyway, and cancelling only dismisses
 * the dialog.
 */
package net.bellanix.hplush.listeners;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import net.bellanix.hplush.R;
import net.bellanix.hplush.interfaces.DialogCallbacks;
import net.bellanix.hplush.interfaces.ListManager;
import net.bellanix.hplush.interfaces.ViewManager;
import net.bellanix.hplush.utils.ViewTools;
import net.bellanix.hplush.views.CustomDialogFragment;

public class LintelsAndFittingsListener extends BaseListener implements DialogCallbacks {

    private final ListManager listManager;
    private final int stageToLoad;

    public LintelsAndFittingsListener(ListManager listManager, ViewManager viewManager, int stageToLoad) {
        super(viewManager);
        this.listManager = listManager;
        this.stageToLoad = stageToLoad;
    }

    public final View.OnClickListener onAddClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.d("listener", "onAddClick received");
            if (listManager.checkInputValidity()) {
                ViewTools.hideKeyboard(view);
                // The spinner is looked up two parents above the button, so the layout must keep
                // R.id.spinner_list inside that grandparent. If it isn't there, findViewById
                // returns null and addItem receives null.
                listManager.addItem(((ViewGroup)view.getParent().getParent()).findViewById(R.id.spinner_list));
            }
        }
    };

    public final View.OnClickListener onRemoveClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.d("listener", "onRemoveClick received");
            ViewTools.hideKeyboard(view);
            listManager.removeItem();
        }
    };

    public final View.OnClickListener onNextClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.d("listener", "onNextClick received");
            ViewTools.hideKeyboard(view);
            if (listManager.isLastItemAdded()) {
                if (listManager.storeItems()) {
                    viewManager.loadStage(stageToLoad);
                } else {
                    viewManager.showWarningDialog(CustomDialogFragment.WARNING_EMPTY_DATA, LintelsAndFittingsListener.this);
                }
            } else {
                viewManager.showWarningDialog(CustomDialogFragment.WARNING_NOT_ADDED_DATA, LintelsAndFittingsListener.this);
            }
        }
    };

    @Override
    public void onPositive(DialogInterface dialog) {
        viewManager.loadStage(stageToLoad);
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        dialog.dismiss();
    }
}
