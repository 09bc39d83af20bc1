/*
 * Drives stage navigation: it tracks the current stage, steps back or forward, loads a stage by
 * number, gives stage titles and shows warning dialogs through a DialogManagerImpl.
 */
package net.bellanix.hplush.interfaces;

import android.support.annotation.IntRange;

import net.bellanix.hplush.utils.DialogManagerImpl;

public interface ViewManager {

    int getCurrentStage();

    void setCurrentStage(int stage);

    boolean loadPrevStep();

    void loadNextStep();

    void loadStage(@IntRange(from = 3, to = 20) int stage);

    void switchStage();

    CharSequence getTitle(int stage);

    void setDialogManager(DialogManagerImpl dialogManager);

    void showWarningDialog(int id, DialogCallbacks callback);
}
