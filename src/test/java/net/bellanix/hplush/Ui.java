package net.bellanix.hplush;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import android.content.Context;

import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.models.Calculation;
import net.bellanix.hplush.models.Product;
import net.bellanix.hplush.utils.DataManagerImpl;
import net.bellanix.hplush.utils.LocalApiService;
import net.bellanix.hplush.utils.StoreImpl;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Drives the app as its user does: starts it, types, taps, answers dialogs.
 */
public final class Ui {
  private Ui() {
  }

  /** Starts the app and waits for the intro to reach the zip-code screen. */
  public static CalculatorActivity start() throws Exception {
    TestServices.start();
    CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
    waitForStage(activity, 3);
    return activity;
  }

  /** The app's data, as the screen shown holds it. */
  public static DataManager dataManager(CalculatorActivity activity) {
    return activity.getFragmentManager().findFragmentById(R.id.container).getArguments().getParcelable("calculatorManager");
  }

  public static void waitForStage(CalculatorActivity activity, int stage) {
    TestServices.idleUntil(() -> activity.getViewManager().getCurrentStage() == stage);
  }

  /**
   * Goes from the zip-code screen to the results: zip code, wall thickness, density class and
   * product by their place in the lists, then the wall size.
   */
  public static void calculate(CalculatorActivity activity, String zipCode, int width, int density, int product, String wallSize) {
    if (zipCode != null) {
      type(views(activity, EditText.class).get(0), zipCode.substring(0, 2));
      type(views(activity, EditText.class).get(1), zipCode.substring(3));
      click(views(activity, Button.class).get(0));
    }
    views(activity, Spinner.class).get(0).setSelection(width);
    click(views(activity, Button.class).get(0));
    if (Ui.dataManager(activity).isFirstCalculation()) {
      answer(AlertDialog.BUTTON_POSITIVE); // dialog 6, what a density class is
    }
    views(activity, Spinner.class).get(0).setSelection(density);
    click(views(activity, Button.class).get(0));
    clickItem(views(activity, RecyclerView.class).get(0), product);
    if (activity.getViewManager().getCurrentStage() == 6) {
      answer(AlertDialog.BUTTON_POSITIVE); // dialog 12, the product's message
    }
    type(views(activity, EditText.class).get(0), wallSize);
    click(views(activity, Button.class).get(0));
  }

  /** On the report screen: types the client's e-mail and phone and taps "send". */
  public static void sendReport(CalculatorActivity activity, String email, String phone) {
    type(views(activity, EditText.class).get(0), email);
    type(views(activity, EditText.class).get(1), phone);
    click(views(activity, Button.class).get(0));
  }

  /** Waits until the dialog shown says the given text. */
  public static void waitForDialog(String message) {
    TestServices.idleUntil(() -> dialog() != null && dialog().isShowing() && dialogMessage().startsWith(message));
  }

  /** Fills the current calculation as the calculator screens do, with a product by its id. */
  public static void fill(DataManager dataManager, int zipCode, int product, float wallSize) {
    Calculation calculation = dataManager.getCurrentCalculation();
    Product chosen = dataManager.getProducts().getProducts().get(product);
    calculation.setZipCode(zipCode);
    calculation.setProductionFacilitiesIds(dataManager.getFacilitiesIds(zipCode));
    calculation.setWallThickness(chosen.getWidth());
    calculation.setDensityClass(chosen.getDensityClassId());
    calculation.setProduct(chosen);
    calculation.setWallSize(wallSize);
  }

  /** Stores finished reports as the app does, one for each zip code; returns their ids. */
  public static int[] storeOrders(int... zipCodes) {
    Context context = RuntimeEnvironment.getApplication();
    DataManager dataManager = DataManagerImpl.create(new LocalApiService(context), new StoreImpl(context));
    TestServices.await(dataManager.loadData(context, 0));
    int[] ids = new int[zipCodes.length];
    for (int i = 0; i < zipCodes.length; i++) {
      fill(dataManager, zipCodes[i], zipCodes[i] == 1234 ? 2 : 6, 40 + i);
      dataManager.getCurrentOrder().setOrderEmail("klient" + i + "@example.com");
      ids[i] = dataManager.getCurrentOrder().getId();
      dataManager.finishReport();
    }
    return ids;
  }

  public static void offline() {
    ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
  }

  /** The views of a type on the current screen, in layout order. */
  public static <T extends View> List<T> views(CalculatorActivity activity, Class<T> type) {
    return views(activity.getFragmentManager().findFragmentById(R.id.container).getView(), type);
  }

  public static <T extends View> List<T> views(View root, Class<T> type) {
    List<T> found = new ArrayList<>();
    collect(root, type, found);
    return found;
  }

  private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
    if (type.isInstance(view)) {
      found.add(type.cast(view));
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), type, found);
      }
    }
  }

  public static void type(EditText input, String text) {
    input.setText(text);
    TestServices.idleUntil(() -> true);
  }

  public static void back(CalculatorActivity activity) {
    activity.onBackPressed();
    TestServices.idleUntil(() -> true);
  }

  public static void click(View view) {
    view.performClick();
    TestServices.idleUntil(() -> true);
  }

  /** Taps row `position` of a list. */
  public static void clickItem(RecyclerView list, int position) {
    click(item(list, position));
  }

  public static View item(RecyclerView list, int position) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 4000);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  public static AlertDialog dialog() {
    return (AlertDialog) ShadowAlertDialog.getLatestDialog();
  }

  public static String dialogMessage() {
    return shadowOf(dialog()).getMessage().toString();
  }

  /** Taps a button (AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE) of the dialog shown. */
  public static void answer(int button) {
    click(dialog().getButton(button));
  }
}
