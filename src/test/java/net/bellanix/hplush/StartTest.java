/*
 * Robolectric tests of how the app starts and of its zip-code screen. Before each test,
 * TestServices.start launches the local data server and mail server and points the app at them
 * through system properties. Ui.start builds CalculatorActivity and runs the main looper until the
 * view manager reports stage 3, the zip-code screen. The zip code is typed in two halves: two
 * digits on the left and three on the right. The halves "01" and "234" give the int 1234, so the
 * leading zero is lost.
 */
package net.bellanix.hplush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.bellanix.hplush.views.ZipCodeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Before
  public void setUp() throws Exception {
    // This must run before every test, not once per class. Besides starting the servers on the
    // first call, it points the app back at the live server, which undoes serverUp(false) from the
    // offline test. It also empties the mailboxes.
    TestServices.start();
  }

  @Test
  public void introLoadsServerDataAndShowsZipCodeScreenWithDrawer() throws Exception {
    // Fails with AssertionError "timed out" if stage 3 is not reached within 30 s.
    CalculatorActivity activity = Ui.start();
    assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof ZipCodeFragment);
    // Ui.item measures and lays the list out at 1080x4000 so that its rows exist before they are
    // read.
    RecyclerView menu = Ui.views(activity.findViewById(R.id.navigation_menu_container), RecyclerView.class).get(0);
    String[] titles = {"Start", "Oferta", "Informacje", "O nas", "Zaloguj się"};
    assertEquals(titles.length, menu.getAdapter().getItemCount());
    for (int i = 0; i < titles.length; i++) {
      // In each drawer row, the first TextView holds the title and the first ImageView must have
      // an icon.
      assertEquals(titles[i], Ui.views(Ui.item(menu, i), TextView.class).get(0).getText().toString());
      assertTrue(Ui.views(Ui.item(menu, i), ImageView.class).get(0).getDrawable() != null);
    }
  }

  @Test
  public void offlineWithServerDownWarnsOfLocalDataAndStillStarts() {
    // With no active network and the server address set to port 9, where nothing listens, the app
    // can reach no server.
    Ui.offline();
    TestServices.serverUp(false);
    // The activity is built directly rather than with Ui.start, because Ui.start calls
    // TestServices.start, which would point the app at the live server again.
    CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
    // The warning is read before waiting, so it must already be the first TextView on the first
    // screen.
    TextView warning = Ui.views(activity, TextView.class).get(0);
    assertEquals(activity.getString(R.string.local_data_warning), warning.getText().toString());
    // The app must still reach the zip-code screen on its bundled data, or the test times out.
    Ui.waitForStage(activity, 3);
  }

  @Test
  public void zipCodeOutsideEveryRegionIsRefusedAndOneOfTheDataIsTaken() throws Exception {
    CalculatorActivity activity = Ui.start();
    EditText left = Ui.views(activity, EditText.class).get(0);
    EditText right = Ui.views(activity, EditText.class).get(1);
    // The halves "99" and "999" give 99999, which no region holds, so the screen stays at stage 3
    // and the error is set on the right half.
    Ui.type(left, "99");
    Ui.type(right, "999");
    Ui.click(Ui.views(activity, Button.class).get(0));
    assertEquals(3, activity.getViewManager().getCurrentStage());
    assertEquals(activity.getString(R.string.zip_code_input_error), right.getError().toString());

    // The halves "01" and "234" give 1234, which is accepted and moves the screen to stage 4.
    Ui.type(left, "01");
    Ui.type(right, "234");
    Ui.click(Ui.views(activity, Button.class).get(0));
    assertEquals(4, activity.getViewManager().getCurrentStage());
    assertEquals(1234, Ui.dataManager(activity).getCurrentCalculation().getZipCode());
  }

  /** Two digits in the focused left half refresh the whole screen. */
  @Test
  public void rightHalfTypedFirstStaysWhenTheLeftHalfRefreshesTheScreen() throws Exception {
    CalculatorActivity activity = Ui.start();
    EditText left = Ui.views(activity, EditText.class).get(0);
    EditText right = Ui.views(activity, EditText.class).get(1);
    // The right half is filled before the left half gets focus, so the refresh triggered by the
    // left half must not wipe it.
    Ui.type(right, "234");
    left.requestFocus();
    // The watcher count taken before typing is compared afterwards, so a refresh must not add
    // another watcher to the left field each time.
    int watchers = shadowOf(left).getWatchers().size();
    Ui.type(left, "01");
    assertEquals("234", right.getText().toString());
    assertEquals(watchers, shadowOf(left).getWatchers().size());
    Ui.click(Ui.views(activity, Button.class).get(0));
    assertEquals(1234, Ui.dataManager(activity).getCurrentCalculation().getZipCode());
  }
}
