/*
 * Click handler for a spinner stage. It passes the spinner beside the clicked button to the view
 * model, then loads the stage fixed at construction.
 */
package net.bellanix.hplush.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import net.bellanix.hplush.R;
import net.bellanix.hplush.interfaces.ViewManager;
import net.bellanix.hplush.viewmodels.SpinnerViewModel;

public class SpinnerListener extends BaseListener {

    private final SpinnerViewModel spinnerViewModel;
    private final int stageToLoad;

    public SpinnerListener(ViewManager viewManager, SpinnerViewModel spinnerViewModel, int stageToLoad) {
        super(viewManager);
        this.spinnerViewModel = spinnerViewModel;
        this.stageToLoad = stageToLoad;
    }

    public final View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            spinnerViewModel.onItemSelected(getSpinner(view));
            // No validation happens: the stage loads on every click, after the selection is
            // recorded.
            viewManager.loadStage(stageToLoad);
        }
    };

    /**
     * Looks up R.id.list in the button's direct parent, so the spinner must share that ViewGroup.
     * If it doesn't, onItemSelected receives null.
     */
    private Spinner getSpinner(View view) {
        return ((ViewGroup) view.getParent()).findViewById(R.id.list);
    }
}
