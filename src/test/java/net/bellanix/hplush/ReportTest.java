/*
 * Tests the report screen (stage 13), reached from 100 m² of results by answering no to both the
 * lintels and fittings dialogs. A valid send mails the PDF to the representative and the client.
 * "Next" then stores the order and starts one with the next id, while "connect" dials the
 * representative. Malformed input and a missing network each show their own message and send
 * nothing.
 */
package net.bellanix.hplush;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import jakarta.mail.internet.MimeMessage;

import net.bellanix.hplush.models.Order;
import net.bellanix.hplush.utils.StoreImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

  /** A result of 100 m², no lintels, no fittings: the report screen (stage 13). */
  private static CalculatorActivity toReport() throws Exception {
    CalculatorActivity activity = Ui.start();
    Ui.calculate(activity, "01-234", 1, 0, 0, "100");
    Ui.click(Ui.views(activity, Button.class).get(0));
    Ui.answer(BUTTON_NEGATIVE);
    Ui.answer(BUTTON_NEGATIVE);
    assertEquals(13, activity.getViewManager().getCurrentStage());
    return activity;
  }

  /** Sends the report and waits for dialog 2, then taps its OK: dialog 5 names the representative. */
  private static void send(CalculatorActivity activity) {
    // The spaces in the phone number are allowed by the phone pattern.
    Ui.sendReport(activity, "klient@example.com", "600 700 800");
    Ui.waitForDialog(activity.getString(R.string.sending_complete));
    Ui.answer(BUTTON_POSITIVE);
    // The representative's name and phone follow the message text, each on its own line.
    assertEquals(activity.getString(R.string.sales_rep_info) + "\nJan Kowalski\n600100200", Ui.dialogMessage());
  }

  @Test
  public void reportGoesToTheRepresentativeAndTheClientThenNextStoresTheOrder() throws Exception {
    CalculatorActivity activity = toReport();
    // The id is read before sending because finishing the report moves the current order on to the
    // next id.
    int id = Ui.dataManager(activity).getCurrentOrder().getId();
    send(activity);
    MimeMessage[] received = TestServices.mail.getReceivedMessages();
    assertEquals(2, received.length);
    // The representative comes first, then the client.
    assertArrayEquals(new String[]{"jan.kowalski@bellanix.example", "klient@example.com"}, MailCheck.recipients(received[0]));
    String pdf = MailCheck.pdfText(received[0]);
    assertTrue(pdf, pdf.contains("Raport nr " + id));

    // The positive answer finishes the report: back to the start, with the order stored under its
    // id.
    Ui.answer(BUTTON_POSITIVE);
    assertEquals(3, activity.getViewManager().getCurrentStage());
    Order stored = new StoreImpl(activity).get(id);
    assertEquals(100f, stored.getCalculation(0).getWallSize(), 0f);
    assertEquals("klient@example.com", stored.getClientEmail());
    assertEquals(id + 1, Ui.dataManager(activity).getCurrentOrder().getId());
  }

  @Test
  public void malformedEmailOrPhoneShowsItsErrorAndSendsNothing() throws Exception {
    CalculatorActivity activity = toReport();
    // "klient@" has no domain and fails the e-mail pattern. "60a" has a letter and fewer than 9
    // characters, so it fails the phone pattern. Each check must leave the mail box empty.
    Ui.sendReport(activity, "klient@", "600 700 800");
    assertEquals(activity.getString(R.string.email_input_error), Ui.views(activity, EditText.class).get(0).getError().toString());
    Ui.sendReport(activity, "klient@example.com", "60a");
    assertEquals(activity.getString(R.string.phone_input_error), Ui.views(activity, EditText.class).get(1).getError().toString());
    assertEquals(0, TestServices.mail.getReceivedMessages().length);
    assertEquals(13, activity.getViewManager().getCurrentStage());
  }

  @Test
  public void withoutNetworkDialog10SaysThereIsNoInternet() throws Exception {
    CalculatorActivity activity = toReport();
    Ui.offline();
    Ui.sendReport(activity, "klient@example.com", "600700800");
    Ui.waitForDialog(activity.getString(R.string.no_internet_access));
    // The no-network dialog is titled as a warning.
    assertEquals(activity.getString(R.string.warning), shadowOf(Ui.dialog()).getTitle().toString());
    assertEquals(0, TestServices.mail.getReceivedMessages().length);
  }

  @Test
  public void connectDialsTheRepresentativeAndFinishesTheReport() throws Exception {
    CalculatorActivity activity = toReport();
    // The call permission is granted before sending so that the dial step can proceed.
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    send(activity);
    // The negative button on the representative dialog is "connect".
    Ui.answer(BUTTON_NEGATIVE);
    Intent dial = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    // The tel URI carries the representative's number from the dialog.
    assertEquals("tel:600100200", dial.getDataString());
    assertEquals(3, activity.getViewManager().getCurrentStage());
  }
}
