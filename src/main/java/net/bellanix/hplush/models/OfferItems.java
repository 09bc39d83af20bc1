/*
 * Keeps product offers in a sparse array keyed by insertion position, and lets the collection be
 * written to and read from a Parcel.
 */
package net.bellanix.hplush.models;

import android.os.Parcel;
import android.os.Parcelable;

import net.bellanix.hplush.utils.ParcelableSparseArray;

public class OfferItems implements Parcelable {

    private final ParcelableSparseArray<ProductOffer> items;



    public OfferItems(int size) {
        items = new ParcelableSparseArray<>(size);
    }

    private OfferItems(Parcel in) {
        items = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
    }


    public int size() {
        return items.size();
    }

    public void add(ProductOffer item) {
        // The key equals the current size, so keys run 0..size()-1 and get(i) returns the i-th
        // offer added.
        items.append(items.size(), item);
    }

    /**
     * Returns the backing array itself, so changes made through it alter this object.
     */
    public ParcelableSparseArray<ProductOffer> getAll() {
        return items;
    }

    public ProductOffer get(int i) {
        return items.get(i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(items, 0);
    }

    public static final Parcelable.Creator<OfferItems> CREATOR = new Parcelable.Creator<OfferItems>() {

        @Override
        public OfferItems createFromParcel(Parcel source) {
            return new OfferItems(source);
        }

        @Override
        public OfferItems[] newArray(int size) {
            return new OfferItems[size];
        }
    };
}
