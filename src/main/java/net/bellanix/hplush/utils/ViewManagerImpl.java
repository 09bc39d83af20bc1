package net.bellanix.hplush.utils;

import android.app.Fragment;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import net.bellanix.hplush.interfaces.ActivityCallback;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.DialogCallbacks;
import net.bellanix.hplush.interfaces.DialogManager;
import net.bellanix.hplush.interfaces.ViewManager;
import net.bellanix.hplush.views.AboutFragment;
import net.bellanix.hplush.views.DensityClassFragment;
import net.bellanix.hplush.views.FittingsFragment;
import net.bellanix.hplush.views.InfoFragment;
import net.bellanix.hplush.views.IntroFragment;
import net.bellanix.hplush.views.LintelsFragment;
import net.bellanix.hplush.views.LoginFragment;
import net.bellanix.hplush.views.OfferFragment;
import net.bellanix.hplush.views.OffersPagedFragment;
import net.bellanix.hplush.views.OrdersFragment;
import net.bellanix.hplush.views.ProductWidthFragment;
import net.bellanix.hplush.views.ProductsFragment;
import net.bellanix.hplush.views.ReportFragment;
import net.bellanix.hplush.views.ResultsFragment;
import net.bellanix.hplush.views.WallSizeFragment;
import net.bellanix.hplush.views.ZipCodeFragment;

/**
 * Maps a numeric stage to the fragment or dialog it shows and keeps the current stage. Stages 9,
 * 11 and 14 show dialogs, not fragments.
 */
public class ViewManagerImpl implements ViewManager {

    private final ActivityCallback activityCallback;
    private final DataManager dataManager;
    /**
     * Starts at 1, which switchStage ignores. The first loadNextStep raises it to 2, the intro
     * screen.
     */
    private int currentStage = 1;
    private DialogManager dialogManager;

    public ViewManagerImpl(@NonNull ActivityCallback callback, @NonNull DataManager dataManager) {
        this.activityCallback = callback;
        this.dataManager = dataManager;
    }

    /**
     * A stageId of 1 is not a stage here: setCurrentStage treats it as "advance", so it moves on
     * from the current stage.
     */
    public void loadStage(@IntRange(from = 3, to = 13) int stageId) {
        setCurrentStage(stageId);
        switchStage();
    }

    @Override
    public void showWarningDialog(int dialogId, DialogCallbacks callbacks) {
        // setDialogManager must have been called first, because dialogManager is only assigned
        // there.
        dialogManager.showDialog(dialogId, null, callbacks);
    }

    /**
     * The default case falls into the "Kalkulator" branch, so every unlisted stage, such as 1, 9
     * to 12 or 14, gets that title. Stage 2 gets an empty title and is shown without a toolbar.
     */
    public CharSequence getTitle(int number) {
        CharSequence mTitle;
        switch (number) {
            default:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
                mTitle = "Kalkulator";
                break;
            case 2:
                mTitle = "";
                break;
            case 6:
                mTitle = "Produkty";
                break;
            case 13:
                mTitle = "Podsumowanie";
                break;
            case 15:
                mTitle = "Zamówienia";
                break;
            case 16:
                mTitle = "Produkty";
                break;
            case 17:
                mTitle = "Produkty";
                break;
            case 18:
                mTitle = "Informacje";
                break;
            case 19:
                mTitle = "O nas";
                break;
            case 20:
                mTitle = "Zaloguj się";
                break;
        }
        return mTitle;
    }

    public int getCurrentStage() {
        return currentStage;
    }

    @Override
    public void setCurrentStage(int stageId) {
        // 1 means "next stage". Below 13 it counts up, so 8 goes to 9. From 13 or above, stage 20
        // goes to 15 and any other stage wraps to 3; 13 becomes 3, for example.
        if (stageId == 1) {
            if (currentStage < 13) {
                currentStage++;
            } else if (currentStage == 20) {
                currentStage = 15;
            } else {
                currentStage = 3;
            }
        } else {
            currentStage = stageId;
        }
    }

    @Override
    public void loadNextStep() {
        setCurrentStage(1);
        switchStage();
    }

    /**
     * Returns true only at stage 3, with the stage unchanged. switchStage still runs afterwards,
     * so stage 3 is rebuilt either way.
     */
    @Override
    public boolean loadPrevStep() {
        boolean finishIt = false;
        switch (getCurrentStage()) {
            // Every stage after the results screen, including the dialog stages, steps straight
            // back to 8.
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                setCurrentStage(8);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // Steps back one stage, so 5 returns to 4 and 4 returns to 3.
                setCurrentStage(getCurrentStage() - 1);
                break;
            case 3:
                finishIt = true;
                break;
            case 15:
            case 17:
            case 18:
            case 19:
            case 20:
                setCurrentStage(3);
                break;
            case 16:
                // Stage 16 steps back to 17, not to a lower number.
                setCurrentStage(17);
                break;
            default:
                // This covers 1, 2, 14 and unknown values.
                setCurrentStage(3);
                break;
        }

        switchStage();

        return finishIt;
    }

    /**
     * Dialog stages leave fragment null, so the visible fragment stays under the dialog. Stages
     * with no case, such as 1, change nothing.
     */
    public void switchStage() {
        boolean showToolbar = true;
        Fragment fragment = null;

        switch (currentStage) {
            case 2:
                fragment = IntroFragment.newInstance(dataManager);
                showToolbar = false;
                break;
            case 3:
                fragment = ZipCodeFragment.newInstance(dataManager);
                break;
            case 4:
                fragment = ProductWidthFragment.newInstance(dataManager);
                break;
            case 5:
                fragment = DensityClassFragment.newInstance(dataManager);
                break;
            case 6:
                fragment = ProductsFragment.newInstance(dataManager);
                break;
            case 7:
                fragment = WallSizeFragment.newInstance(dataManager);
                break;
            case 8:
                fragment = ResultsFragment.newInstance(dataManager);
                break;
            case 9:
                dialogManager.showDialog(3, null, null);
                break;
            case 10:
                fragment = LintelsFragment.newInstance(dataManager);
                break;
            case 11:
                dialogManager.showDialog(4, null, null);
                break;
            case 12:
                fragment = FittingsFragment.newInstance(dataManager);
                break;
            case 13:
                fragment = ReportFragment.newInstance(dataManager);
                break;
            case 14:
                dialogManager.showDialog(5, null, null);
                break;
            case 15:
                fragment = OrdersFragment.newInstance(dataManager);
                break;
            case 16:
                fragment = OffersPagedFragment.newInstance(dataManager);
                break;
            case 17:
                fragment = OfferFragment.newInstance(dataManager);
                break;
            case 18:
                fragment = InfoFragment.newInstance(dataManager);
                break;
            case 19:
                fragment = AboutFragment.newInstance(dataManager);
                break;
            case 20:
                fragment = LoginFragment.newInstance(dataManager);
                break;
            default:
                break;
        }

        // Only fragment stages reach the activity, together with the toolbar flag and the title
        // for this stage.
        if (fragment != null)
            activityCallback.onFragmentSelected(fragment, showToolbar, getTitle(currentStage));
    }

    @Override
    public void setDialogManager(DialogManagerImpl dialogManager) {
        this.dialogManager = dialogManager;
    }
}
