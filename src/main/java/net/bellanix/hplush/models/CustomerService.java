/*
 * Holds one customer service office: its e-mail and the macro region ids it covers, which
 * containsMacroRegion searches. The object crosses a Parcel by writing those two fields and
 * reading them back in the same order.
 */
package net.bellanix.hplush.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A customer service office: its e-mail and the macro regions it serves.
 */
public class CustomerService implements Parcelable {
  private final String email;
  private final int[] macroRegionIds;

  public CustomerService(String email, int[] macroRegionIds) {
    this.email = email;
    // The array is kept as passed, so later changes to it by the caller show up in
    // containsMacroRegion.
    this.macroRegionIds = macroRegionIds;
  }

  /**
   * Read order is email, macroRegionIds. It must match writeToParcel.
   */
  private CustomerService(Parcel in) {
    this.email = in.readString();
    this.macroRegionIds = in.createIntArray();
  }

  public String getEmail() {
    return email;
  }

  /**
   * Linear scan: an empty array gives false, and duplicate ids don't change the answer.
   */
  public boolean containsMacroRegion(int macroRegionId) {
    for (int id : macroRegionIds) {
      if (id == macroRegionId) {
        return true;
      }
    }
    return false;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(email);
    dest.writeIntArray(macroRegionIds);
  }

  public static final Creator<CustomerService> CREATOR = new Creator<CustomerService>() {
    @Override public CustomerService createFromParcel(Parcel source) {
      return new CustomerService(source);
    }

    @Override public CustomerService[] newArray(int size) {
      return new CustomerService[size];
    }
  };
}
