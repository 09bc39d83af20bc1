/*
 * Base for the stage click listeners. It holds the ViewManager that subclasses use to load stages
 * and offers a ready click listener that hides the soft keyboard.
 */
package net.bellanix.hplush.listeners;

import android.util.Log;
import android.view.View;

import net.bellanix.hplush.interfaces.ViewManager;
import net.bellanix.hplush.utils.ViewTools;

class BaseListener {

    final ViewManager viewManager;

    BaseListener(ViewManager viewManager) {
        this.viewManager = viewManager;
    }

    /**
     * Fires on click, not on focus change, and only hides the clicked view's keyboard.
     */
    public final View.OnClickListener onFocusChange = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.d("listener", "hiding keyboard");
            ViewTools.hideKeyboard(view);
        }
    };
}
