/*
 * Tests drawer items 1 to 3. The offer list (stage 17) shows its items, and tapping one opens the
 * details pager (stage 16) at that item, with the tabs kept in step. The information (18) and
 * about (19) screens open under their titles, and back from either returns to the start, stage 3.
 * The texts helper joins TextView contents one per line.
 */
package net.bellanix.hplush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfferInfoTest {

  private static void openFromDrawer(CalculatorActivity activity, int item) {
    // The drawer's list sits inside the navigation container, so the search starts there rather
    // than at the activity.
    RecyclerView drawer = Ui.views(activity.findViewById(R.id.navigation_menu_container), RecyclerView.class).get(0);
    Ui.clickItem(drawer, item);
  }

  private static String texts(List<TextView> views) {
    StringBuilder out = new StringBuilder();
    for (TextView view : views) {
      out.append(view.getText()).append('\n');
    }
    return out.toString();
  }

  @Test
  public void offerListsItsItemsAndTheSecondOpensTheDetailsPager() throws Exception {
    CalculatorActivity activity = Ui.start();
    openFromDrawer(activity, 1);
    assertEquals(17, activity.getViewManager().getCurrentStage());
    RecyclerView list = Ui.views(activity, RecyclerView.class).get(0);
    assertEquals(3, list.getAdapter().getItemCount());
    assertEquals("Nadproże TEMPO", Ui.views(Ui.item(list, 2), TextView.class).get(0).getText().toString());
    ImageView image = Ui.views(Ui.item(list, 0), ImageView.class).get(0);
    // The image fills in asynchronously, so the test waits until a drawable is set.
    TestServices.idleUntil(() -> image.getDrawable() != null);

    Ui.clickItem(list, 1);
    assertEquals(16, activity.getViewManager().getCurrentStage());
    ViewPager pager = Ui.views(activity, ViewPager.class).get(0);
    TabLayout tabs = Ui.views(activity, TabLayout.class).get(0);
    // The pager opens on the tapped item's index, and the selected tab matches it.
    assertEquals(1, pager.getCurrentItem());
    assertEquals(3, tabs.getTabCount());
    assertEquals("Blok H+H 30 ", tabs.getTabAt(1).getText().toString());
    assertEquals(1, tabs.getSelectedTabPosition());
    String page = texts(Ui.views(pager, TextView.class));
    assertTrue(page, page.contains("Blok do ścian jednowarstwowych.\nParametry:\n600 x 300 x 200 mm, klasa 500 i 600"));

    // Moving the pager selects the matching tab. The idle call lets the change listener run before
    // the check.
    pager.setCurrentItem(2);
    TestServices.idleUntil(() -> true);
    assertEquals(2, tabs.getSelectedTabPosition());
    // Back from the pager returns to the offer list, not to the start.
    Ui.back(activity);
    assertEquals(17, activity.getViewManager().getCurrentStage());
  }

  @Test
  public void informationAndAboutOpenUnderTheirTitlesAndBackReturnsToTheStart() throws Exception {
    CalculatorActivity activity = Ui.start();
    openFromDrawer(activity, 2);
    assertEquals(18, activity.getViewManager().getCurrentStage());
    // The action bar title changes with the stage opened.
    assertEquals("Informacje", activity.getSupportActionBar().getTitle());
    assertTrue(texts(Ui.views(activity, TextView.class)).contains(activity.getString(R.string.build_with_ease)));
    Ui.back(activity);
    assertEquals(3, activity.getViewManager().getCurrentStage());

    openFromDrawer(activity, 3);
    assertEquals(19, activity.getViewManager().getCurrentStage());
    assertEquals("O nas", activity.getSupportActionBar().getTitle());
    String about = texts(Ui.views(activity, TextView.class));
    assertTrue(about, about.contains(activity.getString(R.string.hh_address)) && about.contains(activity.getString(R.string.website)));
    Ui.back(activity);
    assertEquals(3, activity.getViewManager().getCurrentStage());
  }
}
