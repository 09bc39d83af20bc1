/*
 * Keeps U-fitting names and weights in two parallel sparse arrays that share keys. add assigns the
 * same position key to both. A weight can be looked up by key, or by name through the names
 * array's reverse lookup. The fields are final but the arrays grow, so an instance is filled after
 * construction and then parcelled.
 */
package net.bellanix.hplush.models;

import android.os.Parcel;
import android.os.Parcelable;

import net.bellanix.hplush.utils.ParcelableSparseArray;

public class UFittings implements Parcelable {

  private final ParcelableSparseArray<String> names;
  private final ParcelableSparseArray<Float> weights;

  public UFittings() {
    this.names = new ParcelableSparseArray<>(0);
    this.weights = new ParcelableSparseArray<>(0);
  }

  public ParcelableSparseArray<String> getUFittings() {
    return names;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.names, flags);
    dest.writeParcelable(this.weights, flags);
  }

  UFittings(Parcel in) {
    this.names = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
    this.weights = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
  }

  public static final Creator<UFittings> CREATOR = new Creator<UFittings>() {
    @Override public UFittings createFromParcel(Parcel in) {
      return new UFittings(in);
    }

    @Override public UFittings[] newArray(int size) {
      return new UFittings[size];
    }
  };

  public String getName(int index) {
    return names.get(index);
  }

  public float getWeight(int index) {
    // The Float is unboxed to float, so a null returned for a missing key throws
    // NullPointerException.
    return weights.get(index);
  }

  public float getWeight(String name) {
    // The key found for the name in names is used as-is to read weights. This works because add
    // stores both under the same key.
    int index = names.getKeyForValue(name);
    return weights.get(index);
  }

  public void add(String name, float weight) {
    // The next key is the current size, so entries made only through add get keys 0, 1, 2 and so
    // on, in call order.
    int pos = names.size();
    names.append(pos, name);
    weights.append(pos, weight);
  }
}
