/*
 * Tests back navigation and state kept across recreation. recreate saves the instance state and
 * destroys the activity. It then passes the bundle through a Parcel and builds a new activity from
 * it, so the stage, the calculations and any open dialog must survive real parceling. Other tests
 * check that a restored dialog shows only once, that finishing a report after a restore stores one
 * order, and that the orders list still ticks rows.
 */
package net.bellanix.hplush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.utils.StoreImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RestoreTest {

  /** Starts the app and calculates 100 m²: the results screen. */
  private static ActivityController<CalculatorActivity> toResults() throws Exception {
    // The test services start before the activity is built, because the activity uses them during
    // setup.
    TestServices.start();
    ActivityController<CalculatorActivity> controller = Robolectric.buildActivity(CalculatorActivity.class).setup();
    Ui.waitForStage(controller.get(), 3);
    Ui.calculate(controller.get(), "01-234", 1, 0, 0, "100");
    return controller;
  }

  /**
   * Rotation as Android does it when it has to keep the state in a parcel: the saved state is
   * written, the activity destroyed, and a new one made from the parcel.
   */
  private static CalculatorActivity recreate(ActivityController<CalculatorActivity> controller) {
    Bundle saved = new Bundle();
    // State is saved before pause, stop and destroy, the order in which the new activity expects
    // it.
    controller.saveInstanceState(saved).pause().stop().destroy();
    Parcel parcel = Parcel.obtain();
    // Writing and then reading the bundle forces every saved value through parceling, so
    // unparcelable state fails here.
    saved.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
    // The app's class loader is needed to read its own parcelable classes back out of the bundle.
    restored.setClassLoader(CalculatorActivity.class.getClassLoader());
    parcel.recycle();
    CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class).setup(restored).get();
    TestServices.idleUntil(() -> true);
    return activity;
  }

  @Test
  public void backStepsThroughTheStagesAndTwoPressesAtTheStartExit() throws Exception {
    CalculatorActivity activity = toResults().get();
    // Each back press goes one stage lower, from the results at 8 down to the start at 3.
    for (int stage = 7; stage >= 3; stage--) {
      Ui.back(activity);
      assertEquals(stage, activity.getViewManager().getCurrentStage());
    }
    // At the start, the first back press only shows the toast; the second one finishes the
    // activity.
    Ui.back(activity);
    assertEquals(3, activity.getViewManager().getCurrentStage());
    assertFalse(activity.isFinishing());
    assertEquals(activity.getString(R.string.PRESS_AGAIN_TO_EXIT), ShadowToast.getTextOfLatestToast());
    Ui.back(activity);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void rotationOnTheResultsKeepsTheStageAndTheCalculations() throws Exception {
    ActivityController<CalculatorActivity> controller = toResults();
    Ui.click(Ui.views(controller.get(), Button.class).get(1)); // add
    // A second calculation of 50 m² makes the two wall sizes add up to 150.
    Ui.calculate(controller.get(), null, 1, 1, 0, "50");
    CalculatorActivity activity = recreate(controller);
    assertEquals(8, activity.getViewManager().getCurrentStage());
    DataManager dataManager = Ui.dataManager(activity);
    assertEquals(2, dataManager.getCurrentOrder().getCalculationsAsSparseArr().size());
    assertEquals(150f, dataManager.getCurrentOrder().getCalculation(0).getWallSize()
        + dataManager.getCurrentOrder().getCalculation(1).getWallSize(), 0f);
  }

  /** How many dialogs show now (a dialog shown twice is listed twice). */
  private static long dialogsShowing() {
    // Only dialogs still showing are counted, and distinct drops repeat entries of the same
    // dialog.
    return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).distinct().count();
  }

  @Test
  public void rotationWhileTheLintelsQuestionIsShownShowsItOnceAndAnsweringItMovesOn() throws Exception {
    ActivityController<CalculatorActivity> controller = toResults();
    Ui.click(Ui.views(controller.get(), Button.class).get(0)); // report: dialog 3
    CalculatorActivity activity = recreate(controller);
    assertEquals(9, activity.getViewManager().getCurrentStage());
    // Exactly one dialog shows, so the restored question was not shown a second time.
    assertEquals(1, dialogsShowing());
    assertEquals(activity.getString(R.string.lintels_message), Ui.dialogMessage());
    Ui.answer(AlertDialog.BUTTON_POSITIVE);
    assertEquals(10, activity.getViewManager().getCurrentStage());
    assertEquals(0, dialogsShowing());
  }

  @Test
  public void rotationAtTheRepresentativeThenNextStoresOnlyTheFinishedOrder() throws Exception {
    ActivityController<CalculatorActivity> controller = toResults();
    Ui.click(Ui.views(controller.get(), Button.class).get(0)); // report
    Ui.answer(AlertDialog.BUTTON_NEGATIVE); // no lintels
    Ui.answer(AlertDialog.BUTTON_NEGATIVE); // no fittings
    Ui.sendReport(controller.get(), "klient@example.com", "600700800");
    Ui.waitForDialog(controller.get().getString(R.string.sending_complete));
    Ui.answer(AlertDialog.BUTTON_POSITIVE); // dialog 5, stage 14
    CalculatorActivity activity = recreate(controller);
    assertEquals(14, activity.getViewManager().getCurrentStage());
    assertEquals(1, dialogsShowing());
    Ui.answer(AlertDialog.BUTTON_POSITIVE);
    // Only the finished order is stored, not the order started after it.
    assertEquals(1, new StoreImpl(activity).getAll().size());
    assertEquals(0, dialogsShowing());
  }

  @Test
  public void afterARestoreAReportIsFinishedAndAnOrderTicked() throws Exception {
    // One order is stored beforehand, so finishing this report makes the count 2.
    int[] ids = Ui.storeOrders(1234);
    ActivityController<CalculatorActivity> controller = toResults();
    CalculatorActivity activity = recreate(controller);
    DataManager dataManager = Ui.dataManager(activity);
    int id = dataManager.getCurrentOrder().getId();
    dataManager.finishReport();
    assertEquals(2, new StoreImpl(activity).getAll().size());
    assertEquals(100f, new StoreImpl(activity).get(id).getCalculation(0).getWallSize(), 0f);

    // The orders stage is loaded directly, without a login.
    activity.getViewManager().loadStage(15);
    TestServices.idleUntil(() -> true);
    Ui.clickItem(Ui.views(activity, RecyclerView.class).get(0), 0);
    assertEquals(1, Ui.dataManager(activity).getOrders().getAllSelected().size());
    // The ticked row 0 is the order stored before the test started.
    assertEquals(ids[0], Ui.dataManager(activity).getOrders().getAllSelected().valueAt(0).getId());
  }
}
