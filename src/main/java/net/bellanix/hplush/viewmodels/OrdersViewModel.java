/*
 * Lists every stored order as a checkable row and counts how many are selected for sending. Each
 * row reports clicks through notify, which asks the data manager to toggle the order and moves the
 * counter up or down by its answer. isOrderSelected reports whether the count is above zero.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.OrderCallback;
import net.bellanix.hplush.models.Order;
import net.bellanix.hplush.utils.ParcelableSparseArray;

public class OrdersViewModel extends ViewModel implements OrderCallback {

  public final ObservableList<OrdersItemViewModel> items = new ObservableArrayList<>();
  public final ItemBinding<OrdersItemViewModel> singleItemView =
          ItemBinding.of(BR.orderViewModel, R.layout.orders_item);

  private int selectedItems = 0;

  public OrdersViewModel(DataManager dataManager) {
    super(dataManager);
    addOrders();
  }

  private void addOrders() {
    // The orders come from a sparse array, so rows follow its ascending key order.
    ParcelableSparseArray<Order> orders = dataManager.getOrders().getAll();
    for (int i = 0, length = orders.size(); i <length; i++) {
      items.add(new OrdersItemViewModel(orders.valueAt(i), OrdersViewModel.this));
    }
  }

  public boolean isOrderSelected() {
    return selectedItems > 0;
  }

  @Override
  public void notify(int orderId) {
    // The counter follows the data manager's answer: true adds one and false removes one.
    if (dataManager.selectOrderToSend(orderId)) {
      selectedItems++;
    } else {
      selectedItems--;
    }
  }
}
