/*
 * Tests the lintels and fittings stages reached by tapping "report" on the results. A yes to the
 * lintels dialog opens the lintels picker (stage 10), where add and remove build a list that
 * "next" stores on the order. The fittings dialog and picker (stage 12) follow, and a no to either
 * dialog nulls that list. The stored items end up in the mailed PDF. The helpers reach the
 * question, add one count, and render a spinner row.
 */
package net.bellanix.hplush;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import net.bellanix.hplush.models.Order;
import net.bellanix.hplush.utils.ParcelableSparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LintelsFittingsTest {
  /**
   * These are button indexes in view order on the picker stages.
   */
  private static final int REMOVE = 0, ADD = 1, NEXT = 2;

  /** From a result of 100 m² of 240 blocks (200 mm high), taps "report": dialog 3 asks about lintels. */
  private static CalculatorActivity toLintelsQuestion() throws Exception {
    CalculatorActivity activity = Ui.start();
    Ui.calculate(activity, "01-234", 1, 0, 0, "100");
    // The first button on the results screen is "report".
    Ui.click(Ui.views(activity, Button.class).get(0));
    assertEquals(activity.getString(R.string.lintels_message), Ui.dialogMessage());
    return activity;
  }

  /**
   * The type is selected before the count is typed, so "add" stores the count under the chosen
   * position.
   */
  private static void add(CalculatorActivity activity, int type, String count) {
    Ui.views(activity, Spinner.class).get(0).setSelection(type);
    Ui.type(Ui.views(activity, EditText.class).get(0), count);
    Ui.click(Ui.views(activity, Button.class).get(ADD));
  }

  private static String spinnerItem(CalculatorActivity activity, int position) {
    Spinner spinner = Ui.views(activity, Spinner.class).get(0);
    // Builds the adapter's view for the position directly, since a closed spinner shows only its
    // selected row.
    return Ui.views(spinner.getAdapter().getView(position, null, spinner), TextView.class).get(0).getText().toString();
  }

  @Test
  public void lintelsOfTheProductsHeightAddedAndOneRemovedAreStoredAndShownAgain() throws Exception {
    CalculatorActivity activity = toLintelsQuestion();
    Ui.answer(BUTTON_POSITIVE);
    assertEquals(10, activity.getViewManager().getCurrentStage());
    // Only three lintels are offered, those matching the block's height.
    assertEquals(3, Ui.views(activity, Spinner.class).get(0).getAdapter().getCount());
    assertEquals("TEMPO 240x200x1200", spinnerItem(activity, 0));
    add(activity, 0, "4");
    add(activity, 1, "2");
    add(activity, 2, "1");
    // Remove drops the last added entry, the count of 1. The two counts left are checked below.
    Ui.click(Ui.views(activity, Button.class).get(REMOVE));
    Ui.click(Ui.views(activity, Button.class).get(NEXT));

    ParcelableSparseArray<Integer> lintels = Ui.dataManager(activity).getCurrentOrder().getLintels();
    assertEquals(2, lintels.size());
    // Spinner position 0 (count 4) is stored under key 1 and position 1 (count 2) under key 2, so
    // the spinner's positions are not the keys.
    assertEquals(4, (int) lintels.get(1)); // keys are places in the whole lintel list
    assertEquals(2, (int) lintels.get(2));
    assertEquals(11, activity.getViewManager().getCurrentStage());
    assertEquals(activity.getString(R.string.fittings_message), Ui.dialogMessage());

    // Back returns to the results; "report" and yes then reopen the picker, which lists the stored
    // entries again.
    Ui.back(activity);
    Ui.click(Ui.views(activity, Button.class).get(0));
    Ui.answer(BUTTON_POSITIVE);
    RecyclerView list = Ui.views(activity, RecyclerView.class).get(0);
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals("TEMPO 240x200x1500", Ui.views(Ui.item(list, 1), TextView.class).get(0).getText().toString());
  }

  @Test
  public void noClearsLintelsAndFittingsAndGoesOnToTheReport() throws Exception {
    CalculatorActivity activity = toLintelsQuestion();
    Order order = Ui.dataManager(activity).getCurrentOrder();
    // Non-null lists are set first so that the assertNull calls prove "no" cleared them.
    order.setLintels(new ParcelableSparseArray<Integer>(1));
    order.setFittings(new ParcelableSparseArray<Integer>(1));
    Ui.answer(BUTTON_NEGATIVE);
    assertNull(order.getLintels());
    assertEquals(activity.getString(R.string.fittings_message), Ui.dialogMessage());
    Ui.answer(BUTTON_NEGATIVE);
    assertNull(order.getFittings());
    // After two noes the flow lands on the report screen, stage 13.
    assertEquals(13, activity.getViewManager().getCurrentStage());
  }

  @Test
  public void storedLintelsAndFittingsReachTheReportsPdf() throws Exception {
    CalculatorActivity activity = toLintelsQuestion();
    Ui.answer(BUTTON_POSITIVE);
    add(activity, 0, "4");
    Ui.click(Ui.views(activity, Button.class).get(NEXT));
    Ui.answer(BUTTON_POSITIVE);
    assertEquals(12, activity.getViewManager().getCurrentStage());
    // Only two fittings are offered here.
    assertEquals(2, Ui.views(activity, Spinner.class).get(0).getAdapter().getCount());
    add(activity, 1, "3");
    Ui.click(Ui.views(activity, Button.class).get(NEXT));
    assertEquals(13, activity.getViewManager().getCurrentStage());

    Ui.sendReport(activity, "klient@example.com", "600700800");
    Ui.waitForDialog(activity.getString(R.string.sending_complete));
    String pdf = MailCheck.pdfText(TestServices.mail.getReceivedMessages()[0]);
    // Four lintels weigh 248 kg, which is 62 kg each; three fittings weigh 66 kg, which is 22 kg
    // each.
    assertTrue(pdf, pdf.contains("TEMPO 240x200x1200, szt.: 4, Waga [kg]: 248"));
    assertTrue(pdf, pdf.contains("Kształtka U 300x200x600, szt.: 3, Waga [kg]: 66"));
  }

  @Test
  public void aCountNotAddedWarnsAndAnEmptyListWarnsButGoesOn() throws Exception {
    CalculatorActivity activity = toLintelsQuestion();
    Ui.answer(BUTTON_POSITIVE);
    // A count is typed but never added, so "next" warns instead of moving on. A negative answer
    // keeps the stage.
    Ui.type(Ui.views(activity, EditText.class).get(0), "3");
    Ui.click(Ui.views(activity, Button.class).get(NEXT));
    assertEquals(activity.getString(R.string.not_added_data), Ui.dialogMessage());
    Ui.answer(BUTTON_NEGATIVE);
    assertEquals(10, activity.getViewManager().getCurrentStage());

    // With an empty field and an empty list, "next" warns too. A positive answer goes on with no
    // lintels stored.
    Ui.type(Ui.views(activity, EditText.class).get(0), "");
    Ui.click(Ui.views(activity, Button.class).get(NEXT));
    assertEquals(activity.getString(R.string.empty_data), Ui.dialogMessage());
    Ui.answer(BUTTON_POSITIVE);
    assertEquals(11, activity.getViewManager().getCurrentStage());
    assertNull(Ui.dataManager(activity).getCurrentOrder().getLintels());
  }
}
