/*
 * Tests login, opened from drawer item 4 (stage 20): input errors, a wrong NIP, an unreachable
 * server, and a successful login that opens the stored orders (stage 15). On the orders screen,
 * ticked rows are mailed and removed from the store. The tests also check that the login outlasts
 * a new activity and that logout asks before it clears. The helpers find the drawer, its item
 * text, the send button and whether the logout menu item shows.
 */
package net.bellanix.hplush;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.bellanix.hplush.models.Order;
import net.bellanix.hplush.utils.Converters;
import net.bellanix.hplush.utils.StoreImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;

@RunWith(RobolectricTestRunner.class)
public class LoginOrdersTest {

  private static RecyclerView drawer(CalculatorActivity activity) {
    return Ui.views(activity.findViewById(R.id.navigation_menu_container), RecyclerView.class).get(0);
  }

  private static String drawerItem(CalculatorActivity activity, int position) {
    return Ui.views(Ui.item(drawer(activity), position), TextView.class).get(0).getText().toString();
  }

  /** Opens the login screen from the drawer and logs in. */
  private static void login(CalculatorActivity activity, String id, String nip) {
    // The login screen opens only when it is not already showing, so a second login after an error
    // dialog reuses the same screen.
    if (activity.getViewManager().getCurrentStage() != 20) {
      Ui.clickItem(drawer(activity), 4);
      assertEquals(20, activity.getViewManager().getCurrentStage());
    }
    Ui.type(Ui.views(activity, EditText.class).get(0), id);
    Ui.type(Ui.views(activity, EditText.class).get(1), nip);
    Ui.click(Ui.views(activity, Button.class).get(0));
    // Waits until one of three things happens: the orders stage shows, no dialog shows, or the
    // dialog no longer shows the login progress message. These cover success, an input error and
    // an error dialog.
    TestServices.idleUntil(() -> activity.getViewManager().getCurrentStage() == 15 || Ui.dialog() == null
        || !Ui.dialogMessage().equals(activity.getString(R.string.login)));
  }

  /** The orders screen's "send": the last button, after the rows' check boxes. */
  private static Button sendButton(CalculatorActivity activity) {
    java.util.List<Button> buttons = Ui.views(activity, Button.class);
    return buttons.get(buttons.size() - 1);
  }

  private static boolean logoutShown(CalculatorActivity activity) {
    // The logout menu item's visibility stands for the logged-in state in these tests.
    return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_logout).isVisible();
  }

  @Test
  public void loginOrNipOfTheWrongLengthShowsItsError() throws Exception {
    CalculatorActivity activity = Ui.start();
    // A 5-character login and a 3-character NIP each have the wrong length and get their own
    // error.
    login(activity, "12345", "123");
    assertEquals(activity.getString(R.string.login_input_error), Ui.views(activity, EditText.class).get(0).getError().toString());
    assertEquals(activity.getString(R.string.nip_input_error), Ui.views(activity, EditText.class).get(1).getError().toString());
    assertEquals(20, activity.getViewManager().getCurrentStage());
  }

  @Test
  public void wrongNipGivesDialog9AndAnUnreachableServerDialog8() throws Exception {
    CalculatorActivity activity = Ui.start();
    login(activity, "1000001", "5260001112");
    assertEquals(activity.getString(R.string.wrong_login_data), Ui.dialogMessage());
    Ui.answer(BUTTON_NEGATIVE);
    // The second attempt runs with the server unreachable.
    TestServices.serverUp(false);
    List<Throwable> errorsAfterTheFirst = new ArrayList<>();
    // Collects errors that reach RxJava's global hook. An empty list shows that the connection
    // failure was handled and did not escape. The hook is reset in finally so that later tests see
    // the default.
    RxJavaHooks.setOnError(errorsAfterTheFirst::add);
    try {
      login(activity, "1000001", "5260001111");
    } finally {
      RxJavaHooks.reset();
    }
    assertEquals(activity.getString(R.string.connection_error), Ui.dialogMessage());
    assertTrue(errorsAfterTheFirst.toString(), errorsAfterTheFirst.isEmpty());
    assertFalse(logoutShown(activity));
  }

  @Test
  public void userOfTheListLogsInSeesStoredOrdersAndSendsTwo() throws Exception {
    int[] ids = Ui.storeOrders(1234, 30001, 1234);
    CalculatorActivity activity = Ui.start();
    login(activity, "1000001", "5260001111");
    assertEquals(15, activity.getViewManager().getCurrentStage());
    // After login, drawer item 4 switches from login to sending orders.
    assertEquals("Wyślij zamówienia", drawerItem(activity, 4));
    assertTrue(logoutShown(activity));

    RecyclerView list = Ui.views(activity, RecyclerView.class).get(0);
    assertEquals(3, list.getAdapter().getItemCount());
    Order first = new StoreImpl(activity).get(ids[0]);
    java.util.List<TextView> row = Ui.views(Ui.item(list, 0), TextView.class);
    // In a row, the second and third TextViews hold the order id and its readable date.
    assertEquals(String.valueOf(ids[0]), row.get(1).getText().toString());
    assertEquals(Converters.toReadableDate(first.getTime()), row.get(2).getText().toString());

    // With no row ticked, "send" mails nothing.
    Ui.click(sendButton(activity)); // nothing ticked
    assertEquals(0, TestServices.mail.getReceivedMessages().length);
    // Tapping a row ticks its check box.
    Ui.clickItem(list, 0);
    Ui.clickItem(list, 1);
    assertTrue(Ui.views(Ui.item(list, 1), CheckBox.class).get(0).isChecked());
    Ui.click(sendButton(activity));
    Ui.waitForDialog(activity.getString(R.string.sending_complete));
    // Two orders times two recipients each gives four messages.
    assertEquals("one mail per order, one copy per recipient", 4, TestServices.mail.getReceivedMessages().length);
    Ui.answer(BUTTON_POSITIVE);

    // Only the unticked third order stays in the store.
    assertEquals(1, new StoreImpl(activity).getAll().size());
    assertTrue(new StoreImpl(activity).getAll().get(ids[2]) != null);
    Ui.clickItem(drawer(activity), 4);
    assertEquals(1, Ui.views(activity, RecyclerView.class).get(0).getAdapter().getItemCount());
  }

  @Test
  public void loginSurvivesARestartAndLogoutAsksFirst() throws Exception {
    CalculatorActivity first = Ui.start();
    login(first, "1000002", "6340002222");
    // A fresh activity stands in for a restart, so the login must come back from stored state.
    CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
    Ui.waitForStage(activity, 3);
    assertEquals("Wyślij zamówienia", drawerItem(activity, 4));
    assertTrue(Ui.views(Ui.item(drawer(activity), 4), ImageView.class).get(0).getDrawable() != null);
    assertTrue(logoutShown(activity));

    activity.onOptionsItemSelected(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_logout));
    // An always-true condition just lets the queued work run, so the dialog can appear.
    TestServices.idleUntil(() -> true);
    assertEquals(activity.getString(R.string.logout_warning), Ui.dialogMessage());
    Ui.answer(BUTTON_POSITIVE);
    assertEquals("Zaloguj się", drawerItem(activity, 4));
    assertFalse(logoutShown(activity));
  }
}
