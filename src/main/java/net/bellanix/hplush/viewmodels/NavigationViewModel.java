/*
 * Builds the navigation drawer's list of item view models from the menu definitions for the
 * current login state, and binds each one to the navigation_menu_item layout through
 * singleItemView. The constructor picks the state from whether the data manager holds user data.
 * updateUserState later rebuilds the whole list for a new state, and bound views follow the
 * ObservableList changes.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.util.Log;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.ViewManager;
import net.bellanix.hplush.models.MenuItems;

public class NavigationViewModel extends ViewModel {

  public final ObservableList<NavigationItemViewModel> items = new ObservableArrayList<>();
  public final ItemBinding<NavigationItemViewModel> singleItemView = ItemBinding.of(BR.navigationItemViewModel, R.layout.navigation_menu_item);
  private final ViewManager viewManager;
  private final MenuItems menuItems;
  /**
   * Named values for the loggedStatus argument of updateUserState.
   */
  public static final boolean LOGGED_IN = true;
  public static final boolean LOGGED_OUT = false;

  public NavigationViewModel(DataManager dataManager, MenuItems menuItems, ViewManager viewManager) {
    super(dataManager);
    this.viewManager = viewManager;
    this.menuItems = menuItems;
    addItems(dataManager.getUserData() != null);
  }

  /**
   * Reads three parallel arrays for one state; titles and icons must be at least as long as
   * stages, because the loop indexes all three by the stages length.
   */
  private void addItems(boolean loggedState) {
    int[] stages = menuItems.getStages(loggedState);
    String[] titles = menuItems.getTitles(loggedState);
    int[] iconsIds = menuItems.getIcons(loggedState);
    for (int i = 0, size = stages.length; i < size; i++) {
      items.add(i, new NavigationItemViewModel(stages[i], titles[i], iconsIds[i], viewManager));
    }
  }

  public void updateUserState(boolean loggedStatus) {
    // Clearing first keeps the other state's entries from staying in the list.
    items.clear();
    addItems(loggedStatus);
    for (int i = 0; i < items.size(); i++) {
      Log.d("NavigationViewModel", items.get(i).getTitle() );
    }
  }
}
