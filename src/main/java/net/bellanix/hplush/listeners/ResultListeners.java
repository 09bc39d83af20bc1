/*
 * Groups three click listeners that forward straight to the InteractionManager with no checks:
 * generating a report, clearing calculations and adding a calculation.
 */
package net.bellanix.hplush.listeners;

import android.view.View;

import net.bellanix.hplush.interfaces.InteractionManager;

public class ResultListeners {

    private final InteractionManager interactionManager;

    public ResultListeners(InteractionManager interactionManager) {
        this.interactionManager = interactionManager;
    }

    /**
     * The clicked view is ignored, so each listener acts the same on any button it is bound to.
     */
    public final View.OnClickListener onGenerateReport = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            interactionManager.onGenerateReport();
        }
    };

    public final View.OnClickListener onClearCalculations = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            interactionManager.onClearCalculations();
        }
    };

    public final View.OnClickListener onAddCalculation = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            interactionManager.onAddCalculation();
        }
    };
}
