/*
 * Keeps an ordered list of extra product names with a weight for each name, stored in two parallel
 * sparse arrays keyed by insertion position 0, 1, 2 and so on. add gives the same key to both
 * arrays, so a name and its weight share a key, and the whole set can be written to a Parcel.
 * getNames(groupId) filters the names by an optional prefix and a group marker.
 */
package net.bellanix.hplush.models;

import android.os.Parcel;
import android.os.Parcelable;

import net.bellanix.hplush.utils.ParcelableSparseArray;

public class ExtraProducts implements Parcelable {

    private final String prefix;
    private final ParcelableSparseArray<String> names;
    private final ParcelableSparseArray<Float> weights;



    public ExtraProducts() {
        this.prefix = null;
        this.names = new ParcelableSparseArray<>(0);
        this.weights = new ParcelableSparseArray<>(0);
    }

    public ExtraProducts(String prefix) {
        this.prefix = prefix;
        this.names = new ParcelableSparseArray<>(0);
        this.weights = new ParcelableSparseArray<>(0);
    }

    ExtraProducts(Parcel in) {
        this.prefix = in.readString();
        this.names = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
        this.weights = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
    }

    public ParcelableSparseArray<String> getNames() {
        return names;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prefix);
        dest.writeParcelable(names, flags);
        dest.writeParcelable(weights, flags);
    }

    public static final Parcelable.Creator<ExtraProducts> CREATOR = new Parcelable.Creator<ExtraProducts>() {

        @Override
        public ExtraProducts createFromParcel(Parcel in) {
            return new ExtraProducts(in);
        }

        @Override
        public ExtraProducts[] newArray(int size) {
            return new ExtraProducts[size];
        }
    };

    /**
     * valueAt takes an index while getWeight(int) takes a key; since add uses keys 0..n-1 in
     * order, both address the same entry.
     */
    public String getName(int productNo) {
        return names.valueAt(productNo);
    }

    public float getWeight(int productNo) {
        return weights.get(productNo);
    }

    public float getWeight(String name) {
        int pos = names.getKeyForValue(name);
        return weights.get(pos);
    }

    public void add(String name, float weight) {
        // The key is the current count, so keys stay dense and in insertion order.
        int pos = names.size();
        names.append(pos, name);
        weights.append(pos, weight);
    }

    /**
     * The prefix is used as a regular expression. With a prefix, names that don't start with it
     * are kept, and prefixed names are kept only if they contain x<groupId>x; without a prefix,
     * only names containing that marker are kept. For group 3, a name containing x13x does not
     * match but one containing x3x does. The result keeps the original keys.
     */
    public ParcelableSparseArray<String> getNames(int groupId) {
        ParcelableSparseArray<String> result = new ParcelableSparseArray<>(8);
        if (prefix != null) {
            for (int i = names.size()-1; i >= 0; i--) {
                String item = names.valueAt(i);
                //do not add if option belongs to another product group
                if (!item.matches(prefix + ".*") || item.matches(".*x" + groupId + "x.*")) {
                    result.append(names.keyAt(i), item);
                }
            }
        }  else {
            //exclude items belonging to product groups without prefix but containing other groups number
            for (int i = names.size()-1; i >= 0; i--) {
                String item = names.valueAt(i);
                if (item.matches(".*x" + groupId + "x.*")) {
                    result.append(names.keyAt(i), item);
                }
            }
        }
        return result;
    }
}
