/*
 * Describes one production facility: its name, its weights per density class id and the customer
 * service that serves it. contains asks that customer service whether it covers a macro region,
 * which is how ProductionDetails picks facilities for a calculation. The class travels through
 * Parcel with its weights and customer service.
 */
package net.bellanix.hplush.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import net.bellanix.hplush.utils.ParcelableSparseArray;

public class ProductionFacility implements Parcelable {

  private final String name;
  private final ParcelableSparseArray<Integer> weights;
  private final CustomerService customerService;

  public ProductionFacility(String name, ParcelableSparseArray<Integer> weights,
                            CustomerService customerService) {
    this.name = name;
    this.weights = weights;
    this.customerService = customerService;
  }

  public String getName() {
    return name;
  }

  /**
   * An unknown density id does not throw. It logs an error naming the facility and the id and
   * returns 0, so callers get a zero weight.
   */
  public int getWeight(int densityId) {
    Integer weightValue = weights.get(densityId);
    if(weightValue == null) {
      Log.e("getWeightConstant", "production facility: " + name + ", density id: "
                                 + densityId + " is null");
      return 0;
    } else {
      return weightValue;
    }

  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeParcelable(weights, 0);
    // The weights go out with flags 0, while the customer service gets the caller's flags. The
    // Parcel constructor reads the three values back in this same order.
    dest.writeParcelable(customerService, flags);
  }

  protected ProductionFacility(Parcel in) {
    name = in.readString();
    weights = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
    customerService = in.readParcelable(CustomerService.class.getClassLoader());
  }

  public static final Creator<ProductionFacility> CREATOR = new Creator<ProductionFacility>() {
    @Override
    public ProductionFacility createFromParcel(Parcel source) {
      return new ProductionFacility(source);
    }

    @Override
    public ProductionFacility[] newArray(int size) {
      return new ProductionFacility[size];
    }
  };

  public boolean contains(int macroRegionId) {
    // This needs a non-null customer service, since the call is made on it directly.
    return customerService.containsMacroRegion(macroRegionId);
  }

  public CustomerService getCustomerService() {
    return customerService;
  }
}
