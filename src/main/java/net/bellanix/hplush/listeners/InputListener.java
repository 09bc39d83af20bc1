/*
 * Click handler for a single input stage. If the validator accepts the input, it hides the
 * keyboard and loads the stage fixed at construction.
 */
package net.bellanix.hplush.listeners;

import android.util.Log;
import android.view.View;

import net.bellanix.hplush.interfaces.ViewManager;
import net.bellanix.hplush.interfaces.ViewModelTextValidator;
import net.bellanix.hplush.utils.ViewTools;

public class InputListener extends BaseListener {

    private final ViewModelTextValidator validator;
    private final int stageToLoad;

    public InputListener(ViewModelTextValidator validator, ViewManager viewManager, int stageToLoad) {
        super(viewManager);
        this.validator = validator;
        this.stageToLoad = stageToLoad;
    }

    public final View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.d("listener", "click received");
            // On invalid input nothing happens here: the keyboard stays open and the stage does
            // not change, so any error display is left to the validator.
            if (validator.checkInputValidity()) {
                ViewTools.hideKeyboard(view);
                viewManager.loadStage(stageToLoad);
            }
        }
    };
}
