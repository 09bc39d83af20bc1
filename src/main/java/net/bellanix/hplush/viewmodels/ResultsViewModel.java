/*
 * Exposes the calculated figures of the current order for a results screen: product summary,
 * volume, pallet counts, transport counts and grout counts. The order is taken from the data
 * manager once, in the constructor, and each getter reads from it on demand.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.Bindable;

import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.models.Order;

public class ResultsViewModel extends ViewModel {

  private final Order order;

  public ResultsViewModel(DataManager dataManager) {
    super(dataManager);
    this.order = dataManager.getCurrentOrder();
  }

  @Bindable
  public String getProductSummary() {
    // The order builds its summary from the production details of the loaded products.
    return order.getProductsSummary(dataManager.getProducts().getProductionDetails());
  }

  @Bindable
  public String getCubicMeters() {
    // Appends " m³" to the order's volume.
    return order.getCubicMeters() + " m\u00B3";
  }

  @Bindable
  public int getPalletCount() {
    return order.getPalletsCount();
  }

  @Bindable
  public int getGroutPallets() {
    return order.getGroutPallets();
  }

  @Bindable
  public int getTransportCountFull() {
    return order.getFullTransports();
  }

  @Bindable
  public int getTransportCountPartial() {
    return order.getPartialTransport();
  }

  @Bindable
  public int getGroutCount() {
    return order.getGrout();
  }

  @Bindable
  public int getGroutBags() {
    return order.getGroutBags();
  }
}
