/*
 * Shows one stored order as a checkable row with its id and readable date. A click flips the
 * checked flag and raises the change for BR.checked so the bound view redraws. It then reports the
 * order id to the callback, which tracks the selection.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.Bindable;
import android.view.View;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.interfaces.OrderCallback;
import net.bellanix.hplush.models.Order;
import net.bellanix.hplush.utils.Converters;

public class OrdersItemViewModel extends ViewModel {


  public final View.OnClickListener onClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switchChecked();
      // Runs after the flip, so the row already shows its new state when the callback acts.
      callback.notify(order.getId());
    }
  };

  private final Order order;
  private final OrderCallback callback;
  private boolean checked;

  public OrdersItemViewModel(Order order, OrderCallback callback) {
    super(null);
    this.order = order;
    this.callback = callback;
    // Starts unchecked; only clicks change it.
    checked = false;
  }

  @Bindable
  public String getOrderId() { return String.valueOf(order.getId()); }

  @Bindable
  public String getOrderDate() { return Converters.toReadableDate(order.getTime()); }

  @Bindable
  public boolean isChecked() { return checked; }

  private void switchChecked() {
    checked = !checked;
    notifyPropertyChanged(BR.checked);
  }
}
