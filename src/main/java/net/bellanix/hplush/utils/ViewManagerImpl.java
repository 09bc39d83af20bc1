/*
 * Drives the app's screen flow as a numbered stage machine: it keeps the current stage id, moves
 * it forward, back or to a given stage, and maps the stage either to a fragment built with the
 * shared DataManager or to an info dialog. Fragments go to the ActivityCallback with a toolbar
 * flag and a title from getTitle. Each navigation method first changes currentStage through
 * setCurrentStage and then calls switchStage, so the view follows the stored stage.
 * setDialogManager must run before any dialog stage is shown or showWarningDialog is used, because
 * the constructor does not set the dialog manager.
 */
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
import net.bellanix.hplush.views.CustomDialogFragment;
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

public class ViewManagerImpl implements ViewManager {

    private final ActivityCallback activityCallback;
    private final DataManager dataManager;
    /**
     * Starting stage; later changes go through setCurrentStage, and switchStage reads it to choose
     * what to show.
     */
    private int currentStage = 1;
    /**
     * Set only by setDialogManager and null until then.
     */
    private DialogManager dialogManager;

    public ViewManagerImpl(@NonNull ActivityCallback callback, @NonNull DataManager dataManager) {
        this.activityCallback = callback;
        this.dataManager = dataManager;
    }

    /**
     * The IntRange annotation only lets lint check callers; at run time the value is stored as is
     * and nothing rejects ids outside that range.
     */
    public void loadStage(@IntRange(from = 3, to = 13) int stageId) {
        setCurrentStage(stageId);
        switchStage();
    }

    @Override
    public void showWarningDialog(int dialogId, DialogCallbacks callbacks) {
        // Passes no extra data and leaves the handling of the user's answer to the caller's
        // callbacks.
        dialogManager.showDialog(dialogId, null, callbacks);
    }

    /**
     * Maps a stage to the toolbar title. The default label shares the calculator group, so any id
     * not listed, including the dialog stages, gets the calculator title; the intro stage gets an
     * empty title to go with its hidden toolbar.
     */
    public CharSequence getTitle(int stage) {
        CharSequence title;
        switch (stage) {
            default:
            case Constants.STAGE_ZIP_CODE:
            case Constants.STAGE_WALL_THICKNESS:
            case Constants.STAGE_DENSITY_CLASS:
            case Constants.STAGE_WALL_SIZE:
            case Constants.STAGE_RESULTS:
                title = "Kalkulator";
                break;
            case Constants.STAGE_INTRO:
                title = "";
                break;
            case Constants.STAGE_PRODUCTS:
                title = "Produkty";
                break;
            case Constants.STAGE_GENERATE_REPORT:
                title = "Podsumowanie";
                break;
            case Constants.STAGE_SEND_ORDERS:
                title = "Zamówienia";
                break;
            case Constants.STAGE_OFFER_DETAILS:
                title = "Produkty";
                break;
            case Constants.STAGE_OFFER:
                title = "Produkty";
                break;
            case Constants.STAGE_INFORMATION:
                title = "Informacje";
                break;
            case Constants.STAGE_ABOUT:
                title = "O nas";
                break;
            case Constants.STAGE_LOGIN:
                title = "Zaloguj się";
                break;
        }
        return title;
    }

    public int getCurrentStage() {
        return currentStage;
    }

    @Override
    public void setCurrentStage(int stageId) {
        // NEXT_STAGE is a marker, not a stage. It moves up one id while the stage is below the end
        // of the calculation, jumps from login to the orders stage, and sends any other stage at
        // or past that end back to the zip-code stage. Any other value is stored directly.
        if (stageId == Constants.NEXT_STAGE) {
            if (currentStage < Constants.STAGE_CALCULATION_END) {
                currentStage++;
            } else if (currentStage == Constants.STAGE_LOGIN) {
                currentStage = Constants.STAGE_SEND_ORDERS;
            } else {
                currentStage = Constants.STAGE_ZIP_CODE;
            }
        } else {
            currentStage = stageId;
        }
    }

    @Override
    public void loadNextStep() {
        setCurrentStage(Constants.NEXT_STAGE);
        switchStage();
    }

    @Override
    public boolean loadPrevStep() {
        // Returns true only from the zip-code stage, telling the caller there is no earlier
        // screen; the stage is then unchanged, but switchStage still runs and shows the zip-code
        // fragment again.
        boolean finishIt = false;
        switch (getCurrentStage()) {
            // Lintels, fittings and report screens, along with their dialog stages, all return to
            // the results stage.
            case Constants.STAGE_LINTELS_DIALOG:
            case Constants.STAGE_LINTELS:
            case Constants.STAGE_FITTINGS_DIALOG:
            case Constants.STAGE_FITTINGS:
            case Constants.STAGE_GENERATE_REPORT:
                setCurrentStage(Constants.STAGE_RESULTS);
                break;
            case Constants.STAGE_WALL_THICKNESS:
            case Constants.STAGE_DENSITY_CLASS:
            case Constants.STAGE_PRODUCTS:
            case Constants.STAGE_WALL_SIZE:
            case Constants.STAGE_RESULTS:
                // Steps back by one numeric id, so each of these stages goes to whichever stage is
                // numbered just below it.
                setCurrentStage(getCurrentStage() - 1);
                break;
            case Constants.STAGE_ZIP_CODE:
                finishIt = true;
                break;
            case Constants.STAGE_SEND_ORDERS:
            case Constants.STAGE_OFFER:
            case Constants.STAGE_INFORMATION:
            case Constants.STAGE_ABOUT:
            case Constants.STAGE_LOGIN:
                setCurrentStage(Constants.STAGE_ZIP_CODE);
                break;
            // Offer details step back to the offer stage instead of to the start.
            case Constants.STAGE_OFFER_DETAILS:
                setCurrentStage(Constants.STAGE_OFFER);
                break;
            // Stages not listed above, such as the intro and the sales-rep dialog stage, fall back
            // to the zip-code stage.
            default:
                setCurrentStage(Constants.STAGE_ZIP_CODE);
                break;
        }

        switchStage();

        return finishIt;
    }

    public void switchStage() {
        // Starts with the toolbar visible and no fragment; only the intro stage hides the toolbar.
        boolean showToolbar = true;
        Fragment fragment = null;

        switch (currentStage) {
            case Constants.STAGE_INTRO:
                fragment = IntroFragment.newInstance(dataManager);
                showToolbar = false;
                break;
            case Constants.STAGE_ZIP_CODE:
                fragment = ZipCodeFragment.newInstance(dataManager);
                break;
            case Constants.STAGE_WALL_THICKNESS:
                fragment = ProductWidthFragment.newInstance(dataManager);
                break;
            case Constants.STAGE_DENSITY_CLASS:
                fragment = DensityClassFragment.newInstance(dataManager);
                break;
            case Constants.STAGE_PRODUCTS:
                fragment = ProductsFragment.newInstance(dataManager);
                break;
            case Constants.STAGE_WALL_SIZE:
                fragment = WallSizeFragment.newInstance(dataManager);
                break;
            case Constants.STAGE_RESULTS:
                fragment = ResultsFragment.newInstance(dataManager);
                break;
            // Dialog stages show an info dialog and leave fragment null, so the current fragment,
            // toolbar and title stay as they are; these stages need dialogManager to be set.
            case Constants.STAGE_LINTELS_DIALOG:
                dialogManager.showDialog(CustomDialogFragment.INFO_LINTELS, null, null);
                break;
            case Constants.STAGE_LINTELS:
                fragment = LintelsFragment.newInstance(dataManager);
                break;
            case Constants.STAGE_FITTINGS_DIALOG:
                dialogManager.showDialog(CustomDialogFragment.INFO_FITTINGS, null, null);
                break;
            case Constants.STAGE_FITTINGS:
                fragment = FittingsFragment.newInstance(dataManager);
                break;
            case Constants.STAGE_GENERATE_REPORT:
                fragment = ReportFragment.newInstance(dataManager);
                break;
            case Constants.STAGE_SALES_REP_DIALOG:
                dialogManager.showDialog(CustomDialogFragment.INFO_SALES_REP, null, null);
                break;
            case Constants.STAGE_SEND_ORDERS:
                fragment = OrdersFragment.newInstance(dataManager);
                break;
            case Constants.STAGE_OFFER_DETAILS:
                fragment = OffersPagedFragment.newInstance(dataManager);
                break;
            case Constants.STAGE_OFFER:
                fragment = OfferFragment.newInstance(dataManager);
                break;
            case Constants.STAGE_INFORMATION:
                fragment = InfoFragment.newInstance(dataManager);
                break;
            case Constants.STAGE_ABOUT:
                fragment = AboutFragment.newInstance(dataManager);
                break;
            case Constants.STAGE_LOGIN:
                fragment = LoginFragment.newInstance(dataManager);
                break;
            // An unknown id shows nothing and changes nothing on screen.
            default:
                break;
        }

        // The title comes from the same stage id; a stage missing from getTitle gets the
        // calculator title through its default branch.
        if (fragment != null)
            activityCallback.onFragmentSelected(fragment, showToolbar, getTitle(currentStage));
    }

    @Override
    public void setDialogManager(DialogManagerImpl dialogManager) {
        this.dialogManager = dialogManager;
    }
}
