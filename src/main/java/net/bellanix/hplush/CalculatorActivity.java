/*
 * Hosts a step-by-step calculator screen and serves as the ActivityCallback for the helper objects
 * it builds. In onCreate it sets up the toolbar, then creates the API service, data manager, view
 * manager, interaction manager and dialog manager in that order, and then the navigation drawer.
 * Those helpers call back here to swap fragments, show or close the one tracked dialog, change the
 * logged-in state, send screen views and dial the sales representative. The data manager and the
 * current stage are saved to the Bundle and restored when the activity is recreated. The
 * showAnything flag blocks fragment swaps between saving state and the next post-resume.
 */
package net.bellanix.hplush;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import net.bellanix.hplush.databinding.ActivityCalculatorBinding;
import net.bellanix.hplush.databinding.NavigationMenuBinding;
import net.bellanix.hplush.interfaces.ActivityCallback;
import net.bellanix.hplush.interfaces.ApiService;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.DialogCallbacks;
import net.bellanix.hplush.interfaces.DialogManager;
import net.bellanix.hplush.interfaces.InteractionManager;
import net.bellanix.hplush.interfaces.ViewManager;
import net.bellanix.hplush.models.MenuItems;
import net.bellanix.hplush.models.SalesRepresentative;
import net.bellanix.hplush.utils.Constants;
import net.bellanix.hplush.utils.DataManagerImpl;
import net.bellanix.hplush.utils.DialogManagerImpl;
import net.bellanix.hplush.utils.InteractionManagerImpl;
import net.bellanix.hplush.utils.RemoteApiService;
import net.bellanix.hplush.utils.StoreImpl;
import net.bellanix.hplush.utils.ViewManagerImpl;
import net.bellanix.hplush.utils.ViewTools;
import net.bellanix.hplush.viewmodels.NavigationViewModel;
import net.bellanix.hplush.views.CustomDialogFragment;

public class CalculatorActivity extends AppCompatActivity implements ActivityCallback {
  private static final String TAG = CalculatorActivity.class.getSimpleName();
  /**
   * Index of the logout entry in the toolbar menu, read after the menu is inflated in
   * onPrepareOptionsMenu.
   */
  private static final int TOOLBAR_LOGOUT_ITEM = 0;
  private FragmentManager fragmentManager;
  private ActionBarDrawerToggle toggle;
  /**
   * Cleared in onSaveInstanceState and set again in onPostResume; while it is false,
   * onFragmentSelected drops the request, because committing a transaction after state is saved
   * throws IllegalStateException.
   */
  private boolean showAnything = true;
  /**
   * Keeps the last value given to switchUserLoggedState, so a menu prepared later still shows or
   * hides the logout item to match.
   */
  private boolean loggedIn = false;
  private InteractionManager interactionManager;
  private ViewManager viewManager;
  private NavigationViewModel navigationViewModel;
  private ApiService apiService;
  private DataManager dataManager;
  private DialogManager dialogManager;
  /**
   * The dialog last shown by showDialog, which closeDialog dismisses; it is null after recreation
   * until showDialog runs again.
   */
  private CustomDialogFragment dialogFragment;
  private ActivityCalculatorBinding binding;
  private ActionBar actionBar;
  /**
   * Null until the options menu is first prepared, which is why switchUserLoggedState checks it.
   */
  private MenuItem loginMenuItem;
  /**
   * True once a back press found no earlier step; selecting a fragment resets it, so the two-press
   * exit starts over.
   */
  private boolean isLastStep = false;
  private Tracker mTracker;

  /*
   * Android activity life cycle methods.
   */

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Obtain the shared Tracker instance.
    HPlusHApplication application = (HPlusHApplication) getApplication();
    mTracker = application.getDefaultTracker();

    binding = DataBindingUtil.setContentView(this, R.layout.activity_calculator);
    fragmentManager = getFragmentManager();
    // The toolbar is set up before setupCalculator, so actionBar is already assigned when a loaded
    // stage reaches prepareToolBar.
    setupToolBar();
    setupCalculator(savedInstanceState);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    showAnything = false;
    // Saved together with the current stage under the keys that restoreDataManager reads back.
    outState.putParcelable(Constants.dataManager, dataManager);
    outState.putInt(Constants.currentStage, viewManager.getCurrentStage());
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    showAnything = true;
    // Runs any commits that are still queued right away, so fragments are in place once the
    // activity is back in front.
    getFragmentManager().executePendingTransactions();
  }

  @Override
  public void onBackPressed() {
    // Two-press exit: loadPrevStep returns true when there is no earlier step, and the next back
    // press finishes, with no second toast.
    if (isLastStep) {
      finish();
    } else {
      isLastStep = viewManager.loadPrevStep();
    }
    // isFinishing stops the toast on the second press, which has already called finish.
    if (isLastStep && !isFinishing()) {
      Toast.makeText(this, getString(R.string.PRESS_AGAIN_TO_EXIT), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    binding.toolbar.inflateMenu(R.menu.toolbar_menu_logged_in);
    // The item reference is read again each time the menu is prepared, and its visibility follows
    // loggedIn.
    loginMenuItem = binding.toolbar.getMenu().getItem(TOOLBAR_LOGOUT_ITEM);
    loginMenuItem.setVisible(loggedIn);
    binding.toolbar.invalidate();
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    toggle.onConfigurationChanged(newConfig);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_logout) {
      // Logout itself is not done here; only the logout warning dialog is shown, with no message
      // and no callbacks.
      dialogManager.showDialog(CustomDialogFragment.WARNING_LOGOUT, null, null);
    }
    return toggle.onOptionsItemSelected(item);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Matches the drawer indicator to the drawer's restored open or closed state.
    toggle.syncState();
  }

  @Override
  public void onFragmentSelected(Fragment fragment, boolean toolbarVisible, CharSequence title) {
    if (canShowAnything()) {
      isLastStep = false;
      binding.drawerLayout.closeDrawers();
      // replace removes any fragment already in the container, and commit runs asynchronously.
      fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
      prepareToolBar(toolbarVisible, title);
    }
  }

  @Override
  public void switchUserLoggedState(boolean state) {
    // Stored even when the menu does not exist yet, so onPrepareOptionsMenu can apply it later.
    loggedIn = state;
    if (loginMenuItem != null) {
      loginMenuItem.setVisible(state);
      binding.toolbar.invalidate();
    }
    if (navigationViewModel != null) {
      navigationViewModel.updateUserState(state);
    }
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public Dialog showDialog(int dialogId, @Nullable String message, @Nullable DialogCallbacks callbacks) {
    // Dismisses the tracked dialog first, so no two dialogs from this method are tracked at once.
    closePrevDialog();
    // A dialog restored with the activity is not tracked yet: the one shown now replaces it.
    Fragment restored = dialogFragment == null ? fragmentManager.findFragmentByTag("dialog") : null;
    if (restored != null) {
      fragmentManager.beginTransaction().remove(restored).commit();
    }
    dialogFragment = CustomDialogFragment.newInstance(dialogId, message);
    dialogFragment.setCallbacks(callbacks);
    // The returned Dialog can be null, because show only commits a transaction and the fragment
    // creates its dialog later.
    return displayDialog(dialogFragment);
  }

  @Override
  public void analyticsEvent(String name) {
    Log.d(TAG, "screen: " + name);
    // Each name is sent through the shared tracker as a screen-view hit.
    mTracker.setScreenName(name);
    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
  }

  @Override
  public void closeDialog() {
    if (dialogFragment != null) {
      Dialog dialog = dialogFragment.getDialog();
      // getDialog is null if the fragment has not created its dialog yet, and then nothing is
      // dismissed.
      if (dialog != null) {
        dialog.dismiss();
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Retry the call only once the permission was granted, otherwise the request would repeat
    if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      callSalesRep();
    }
  }

  @Override
  public void callSalesRep() {
    // Without CALL_PHONE, the permission is requested with code 0, and onRequestPermissionsResult
    // calls this method again once it is granted.
    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
      String[] permissions = new String[]{android.Manifest.permission.CALL_PHONE};
      ActivityCompat.requestPermissions(this, permissions, 0);
    } else {
      try {
        SalesRepresentative salesRep = dataManager.getSalesRepresentative();
        // A phone value of 5551234 gives "tel:5551234". ACTION_DIAL opens the dialer with that
        // number filled in and does not place the call.
        String uri = "tel:" + salesRep.getPhone();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(uri));

        startActivity(intent);
      } catch (Exception e) {
        Log.e(TAG, "callSalesRep: calling not supported", e);
      }

    }
  }

  /**
   * These getters return the managers built in setupCalculator and return null until onCreate has
   * run it.
   */
  public InteractionManager getInteractionManager() {
    return interactionManager;
  }

  public DialogManager getDialogManager() {
    return dialogManager;
  }

  public ViewManager getViewManager() {
    return viewManager;
  }

  private void setupToolBar() {
    // API level 23 uses the two-argument getColor, and every other level uses the single-argument
    // form.
    if (Build.VERSION.SDK_INT == 23) {
      binding.toolbar.setTitleTextColor(getResources().getColor(R.color.white, null));
    } else {
      binding.toolbar.setTitleTextColor(getResources().getColor(R.color.white));
    }
    setSupportActionBar(binding.toolbar);
    actionBar = getSupportActionBar();

    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  private void closePrevDialog() {
    closeDialog();
  }

  private Dialog displayDialog(CustomDialogFragment dialogFragment) {
    dialogFragment.show(fragmentManager, "dialog");
    // With cancelable set to false, back presses and outside taps do not dismiss the dialog; only
    // closeDialog or the dialog's own actions close it.
    dialogFragment.setCancelable(false);
    return dialogFragment.getDialog();
  }

  private void setupCalculator(Bundle savedInstanceState) {

    // The API service comes first because both data manager factories receive it, and the data
    // manager is built before the three managers that take it.
    apiService = setupApiService();

    // The stage is STAGE_INTRO on a fresh start, or the stage saved before recreation.
    int stage = setupDataManager(savedInstanceState);

    viewManager = setupViewManager();

    interactionManager = setupInteractionManager();

    dialogManager = setupDialogManager();

    // Dialog stages (9, 11, 14) need the dialog manager, so the stage is loaded only now.
    viewManager.loadStage(stage);

    // The drawer is set up last because its view model needs both dataManager and viewManager.
    setupDrawer();
  }

  @NonNull
  private DialogManagerImpl setupDialogManager() {
    return new DialogManagerImpl(this, interactionManager, viewManager, dataManager);
  }

  private void setupDrawer() {
    // Initializing Drawer Layout and ActionBarToggle
    toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

    // Tie DrawerLayout events to the ActionBarToggle
    binding.drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
      @Override
      public void onDrawerSlide(View drawerView, float slideOffset) {
        toggle.onDrawerSlide(drawerView, slideOffset);
      }

      @Override
      public void onDrawerOpened(View drawerView) {
        toggle.onDrawerOpened(drawerView);
      }

      @Override
      public void onDrawerClosed(View drawerView) {
        toggle.onDrawerClosed(drawerView);
      }

      @Override
      public void onDrawerStateChanged(int newState) {
        // The keyboard is hidden on any drawer state change, for example when a drag starts.
        ViewTools.hideKeyboard(binding.getRoot());
        toggle.onDrawerStateChanged(newState);
      }
    });

    // The menu layout is inflated into the drawer's container and attached to it at once.
    NavigationMenuBinding menuBinding = NavigationMenuBinding.inflate(getLayoutInflater(), binding.navigationDrawerView.findViewById(R.id.navigation_menu_container), true);
    // Receives the stage, title and icon arrays for both the logged-in and the logged-out menu;
    // switchUserLoggedState later calls updateUserState on this model.
    navigationViewModel = new NavigationViewModel(
        dataManager, new MenuItems(Constants.MENU_STAGES_LOGGED_IN, Constants.MENU_STAGES_LOGGED_OUT, getResources().getStringArray(R.array.menu_titles_logged_in), getResources().getStringArray(R.array.menu_titles_logged_out), Constants.MENU_ICONS_LOGGED_IN, Constants.MENU_ICONS_LOGGED_OUT), viewManager
    );
    menuBinding.setViewModel(navigationViewModel);
  }

  @NonNull
  private ViewManager setupViewManager() {
    return new ViewManagerImpl(this, dataManager);
  }

  @NonNull
  private ApiService setupApiService() {
    return new RemoteApiService(this);
  }

  private int setupDataManager(Bundle savedInstanceState) {
    int stage = Constants.STAGE_INTRO;
    if (savedInstanceState != null) {
      // activity started from after screen orientation change or screen locked/unlocked
      stage = restoreDataManager(savedInstanceState);
    } else {
      // activity started from scratch or came back from other app
      createDataManager();
    }
    return stage;
  }

  @NonNull
  private InteractionManager setupInteractionManager() {
    InteractionManager interactionManager = new InteractionManagerImpl(apiService, dataManager, this, viewManager);
    // Loads the user that the data manager holds right after creation, so the interaction manager
    // starts with the stored user.
    interactionManager.loadUser(dataManager.getUserData());
    return interactionManager;
  }

  private void createDataManager() {
    if (apiService == null) {
      // Only logs the problem, and creation continues.
      Log.e(TAG, "createDataManager() null on init");
    }
    dataManager = DataManagerImpl.create(apiService, new StoreImpl(this));
  }

  private int restoreDataManager(Bundle savedInstanceState) {
    if (apiService == null) {
      Log.e(TAG, "restoreDataManager() null on init");
    }
    DataManager dm = savedInstanceState.getParcelable(Constants.dataManager);
    // getInt returns 0 when the key is absent.
    int stage = savedInstanceState.getInt(Constants.currentStage);
    if (dm != null) {
      Log.e(TAG, "restoreDataManager: DataManager not recovered");
      // Combines the parceled state with the new API service and a new store bound to this
      // activity.
      dataManager = DataManagerImpl.restore(dm, apiService, new StoreImpl(this));
    } else {
      // With no parcel, a fresh data manager is created, but the saved stage is still returned.
      createDataManager();
    }
    return stage;
  }

  private boolean canShowAnything() {
    return showAnything;
  }

  private void prepareToolBar(boolean toolbarVisible, CharSequence title) {
    if (toolbarVisible) {
      // The title is set only when the toolbar is visible, so a hidden toolbar keeps its earlier
      // title.
      actionBar.setTitle(title);
      actionBar.show();
    } else {
      actionBar.hide();
    }
  }
}
