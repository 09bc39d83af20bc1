package net.bellanix.hplush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import net.bellanix.hplush.views.ZipCodeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Before
  public void setUp() throws Exception {
    TestServices.start();
  }

  @Test
  public void introLoadsDataAndShowsZipCodeScreen() {
    ActivityController<CalculatorActivity> controller = Robolectric.buildActivity(CalculatorActivity.class).setup();
    CalculatorActivity activity = controller.get();
    TestServices.idleUntil(() -> activity.getViewManager().getCurrentStage() == 3);
    assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof ZipCodeFragment);
    RecyclerView menu = activity.findViewById(R.id.navigation_menu_container).findViewWithTag(null);
  }
}
