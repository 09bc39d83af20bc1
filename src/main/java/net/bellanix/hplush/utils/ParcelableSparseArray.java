/*
 * Extends Android's SparseArray so it can be passed as a Parcelable. writeToParcel writes the
 * entry count, then each key and value pair in ascending key order. The private constructor reads
 * them back in the same order, and CREATOR is the entry point Android uses to rebuild the array.
 * keys and getKeyForValue scan the entries by index.
 */
package net.bellanix.hplush.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * SparseArray that can be written to a Parcel. Values may be Integer, Float, String, Boolean or
 * Parcelable.
 */
public class ParcelableSparseArray<E> extends SparseArray<E> implements Parcelable {

    public static final Creator<ParcelableSparseArray> CREATOR = new Creator<ParcelableSparseArray>() {
        @Override
        public ParcelableSparseArray createFromParcel(Parcel source) {
            return new ParcelableSparseArray(source);
        }

        @Override
        public ParcelableSparseArray[] newArray(int size) {
            return new ParcelableSparseArray[size];
        }
    };

    public ParcelableSparseArray(int initialCapacity) {
        super(initialCapacity);
    }

    @SuppressWarnings("unchecked")
    private ParcelableSparseArray(Parcel in) {
        // Starts empty. append stays cheap because the keys come back in the ascending order they
        // were written.
        super(0);
        // readValue needs a class loader to rebuild Parcelable values, and this class's loader is
        // used.
        final ClassLoader loader = ParcelableSparseArray.class.getClassLoader();
        for (int i = 0, size = in.readInt(); i < size; i++) {
            int key = in.readInt();
            append(key, (E) in.readValue(loader));
        }
    }

    /**
     * Returns the key of the first value equal to the given one, or -1 when none is.
     */
    public int getKeyForValue(E value) {
        for (int i = 0, size = size(); i < size; i++) {
            // Compares with equals, and a null argument matches a null value. The first match in
            // ascending key order wins.
            if (value == null ? valueAt(i) == null : value.equals(valueAt(i))) {
                return keyAt(i);
            }
        }
        return -1;
    }

    public Integer[] keys() {
        // Boxed keys in ascending order, or an empty array when there are no entries.
        Integer[] keys = new Integer[size()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = keyAt(i);
        }
        return keys;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final int size = size();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            dest.writeInt(keyAt(i));
            // writeValue accepts only types Parcel knows how to write, and any other value type
            // throws at write time.
            dest.writeValue(valueAt(i));
        }
    }
}
