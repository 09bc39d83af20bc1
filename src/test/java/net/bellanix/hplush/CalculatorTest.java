/*
 * Runs the calculator flow under Robolectric through the shared Ui helpers: zip code, selections
 * and wall size, then checks the stage reached and the figures on screen. The tests cover the
 * results text, rejected wall sizes, adding a second calculation, and clearing the order. The last
 * test builds a Product and Order directly and checks the grout bag and pallet counts with no
 * screen at all.
 */
package net.bellanix.hplush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.models.Calculation;
import net.bellanix.hplush.models.Order;
import net.bellanix.hplush.models.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

  /**
   * Button extends TextView, so buttons are skipped to keep their labels out. Each remaining text
   * ends with a newline, which lets the assertions match several lines as one string.
   */
  private static String texts(CalculatorActivity activity) {
    StringBuilder out = new StringBuilder();
    for (TextView text : Ui.views(activity, TextView.class)) {
      if (!(text instanceof Button)) {
        out.append(text.getText()).append('\n');
      }
    }
    return out.toString();
  }

  /**
   * 100 m² of the 600x240x200 GOLD 500 block of facility 1 (60 a pallet, 550 kg/m³, grout 2.5 kg/m²):
   * 24 m³; 24 / (0.0288 * 60) = 13.9, so 14 pallets of 970.4 kg; 24 fit on a transport, so none
   * full and one partial of 14; grout 250 kg = 10 bags, no grout pallet.
   */
  @Test
  public void zipCodeToResultsShowsTheOrderFigures() throws Exception {
    CalculatorActivity activity = Ui.start();
    Ui.calculate(activity, "01-234", 1, 0, 0, "100");
    // Stage 8 is where the calculation ends when the input is accepted; the results text read
    // below comes from that screen.
    assertEquals(8, activity.getViewManager().getCurrentStage());
    String results = texts(activity);
    assertTrue(results, results.contains("24.0 m³\n14 palet\n0 pełnych transportów\nniepełny transport: 14 palet\n"
        + "250 KG - 10 worków zaprawy - 0 palet"));
    assertTrue(results, results.startsWith("H+H Blok GOLD 500-PW 240x600x200 100.0 m²"));
  }

  @Test
  public void wallSizeOfZeroOrALoneDotShowsTheInputErrorAndStays() throws Exception {
    CalculatorActivity activity = Ui.start();
    Ui.calculate(activity, "01-234", 1, 0, 0, "0");
    // A zero wall size is refused: the flow stays on stage 7 and the first field carries the input
    // error.
    assertEquals(7, activity.getViewManager().getCurrentStage());
    assertEquals(activity.getString(R.string.input_error), Ui.views(activity, EditText.class).get(0).getError().toString());
    // A lone dot is refused in the same way as zero.
    Ui.type(Ui.views(activity, EditText.class).get(0), ".");
    Ui.click(Ui.views(activity, Button.class).get(0));
    assertEquals(7, activity.getViewManager().getCurrentStage());
    assertEquals(activity.getString(R.string.input_error), Ui.views(activity, EditText.class).get(0).getError().toString());
  }

  @Test
  public void addStartsASecondCalculationOnTheFirstProductsFacilityAndSumsBoth() throws Exception {
    CalculatorActivity activity = Ui.start();
    Ui.calculate(activity, "01-234", 1, 0, 1, "100"); // the product of facility 2, which has a message
    // The second button on the results screen is "add". It returns to stage 4, past the zip code,
    // so the order's first calculation is kept.
    Ui.click(Ui.views(activity, Button.class).get(1));
    assertEquals(4, activity.getViewManager().getCurrentStage());
    Spinner widths = Ui.views(activity, Spinner.class).get(0);
    assertEquals("facility 2 makes 240 and 300 only", 2, widths.getAdapter().getCount());
    // The zip code is null because the flow resumes at stage 4 and has no zip code step to fill.
    Ui.calculate(activity, null, 1, 0, 0, "50");
    DataManager dataManager = Ui.dataManager(activity);
    assertEquals(2, dataManager.getCurrentOrder().getCalculationsAsSparseArr().size());
    assertEquals(2, dataManager.getCurrentCalculation().getProduct().getProductionFacilityId());
    assertEquals(300, dataManager.getCurrentCalculation().getProduct().getWidth());
    // The volume line covers both calculations of the order, not only the last one.
    assertTrue(texts(activity), texts(activity).contains("39.0 m³"));
  }

  @Test
  public void clearGoesBackToTheZipCodeWithTheOrderEmptied() throws Exception {
    CalculatorActivity activity = Ui.start();
    Ui.calculate(activity, "01-234", 1, 0, 0, "100");
    // The third button clears the order.
    Ui.click(Ui.views(activity, Button.class).get(2));
    assertEquals(3, activity.getViewManager().getCurrentStage());
    Order order = Ui.dataManager(activity).getCurrentOrder();
    assertTrue(order.isFirstCalculation());
    // A zip code of -1 marks the emptied calculation the flow starts again from.
    assertEquals(-1, order.getCurrentCalculation().getZipCode());
  }

  /** 400 m² at 2.5 kg/m² is 1000 kg of grout: 40 bags, one full grout pallet. */
  @Test
  public void groutFillingOnePalletOfBagsCountsAsOnePallet() {
    List<Integer> facilities = java.util.Arrays.asList(1);
    Product block = new Product(1, 0, 1, 0, 1, 0, 600, 240, 200, 1, 60, 2.5f, 550, null);
    Order order = Order.create(1);
    // The order is emptied first so the grout figures come from this one calculation only.
    order.removeAll();
    order.add(Calculation.restore(1, 0, 1234, facilities, 240, 1, block, 400, 0));
    assertEquals(40, order.getGroutBags());
    assertEquals(1, order.getGroutPallets());
    order.removeAll();
    // A wall size of zero gives no bags and no pallets, rather than rounding up to one.
    order.add(Calculation.restore(1, 0, 1234, facilities, 240, 1, block, 0, 0));
    assertEquals(0, order.getGroutBags());
    assertEquals(0, order.getGroutPallets());
  }
}
