/*
 * Holds one sales representative's name, email and phone, tied to a single macro region id.
 * ProductionDetails finds the representative for a region by comparing against that id. The object
 * is immutable and passes through Parcel as three strings followed by the region int.
 */
package net.bellanix.hplush.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SalesRepresentative implements Parcelable {

  private final String name;
  private final String email;
  private final String phone;
  private final int macroRegionId;

  public SalesRepresentative(String name, String email, String phone, int macroRegionId) {
    this.name = name;
    this.email = email;
    this.phone = phone;
    this.macroRegionId = macroRegionId;
  }

  private SalesRepresentative(Parcel in) {
    // The fields are read in the exact order writeToParcel writes them; changing one side alone
    // would shift the strings into the wrong fields.
    this.name = in.readString();
    this.email = in.readString();
    this.phone = in.readString();
    this.macroRegionId = in.readInt();
  }

  public String getName() {
    return name;
  }

  public String getEmail() {
    return email;
  }

  public String getPhone() {
    return phone;
  }

  public int getMacroRegionId() {
    return macroRegionId;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeString(email);
    dest.writeString(phone);
    dest.writeInt(macroRegionId);
  }

  public static final Creator<SalesRepresentative> CREATOR = new Creator<SalesRepresentative>() {
    @Override public SalesRepresentative createFromParcel(Parcel source) {
      return new SalesRepresentative(source);
    }

    @Override public SalesRepresentative[] newArray(int size) {
      return new SalesRepresentative[size];
    }
  };
}
