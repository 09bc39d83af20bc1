/*
 * Keeps orders in a sparse array keyed by order id, with a second array of selection flags under
 * the same keys. setIds, add and switchSelectedId keep the two arrays aligned. Only the orders go
 * into the parcel, so all flags start as false again after reading.
 */
package net.bellanix.hplush.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import net.bellanix.hplush.utils.ParcelableSparseArray;

public class Orders implements Parcelable {

    public static final Parcelable.Creator<Orders> CREATOR = new Parcelable.Creator<Orders>() {
        @Override
        public Orders createFromParcel(Parcel source) {
            return new Orders(source);
        }

        @Override
        public Orders[] newArray(int size) {
            return new Orders[size];
        }
    };
    private final ParcelableSparseArray<Order> orders;
    private ParcelableSparseArray<Boolean> selectedIds;

    private Orders(ParcelableSparseArray<Order> initialOrders) {
        orders = initialOrders;
        selectedIds = setIds(initialOrders);
    }

    /**
     * Only the orders array is read, matching writeToParcel; no order is selected after it.
     */
    protected Orders(Parcel in) {
        orders = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
        selectedIds = setIds(orders);
    }

    private static Orders create() {
        return new Orders(new ParcelableSparseArray<Order>(1));
    }

    public static Orders restore(ParcelableSparseArray<Order> orders) {
        // A null array yields an empty collection with initial capacity 1 rather than null.
        return orders == null ?
                create()
                :
                new Orders(orders);
    }

    @NonNull
    private ParcelableSparseArray<Boolean> setIds(ParcelableSparseArray<Order> initialOrders) {
        // Every existing key gets a false flag, so the flags array holds the same keys in the same
        // positions as the orders.
        int size = initialOrders.size();
        final ParcelableSparseArray<Boolean> ids = new ParcelableSparseArray<>(size);
        for (int i = 0; i < size; i++) {
            ids.append(initialOrders.keyAt(i), false);
        }
        return ids;
    }

    public void add(Order order) {
        // The order's own id is the key in both arrays, which keeps them aligned.
        int idx = order.getId();
        orders.append(idx, order);
        selectedIds.append(idx, false);
    }

    public ParcelableSparseArray<Order> getAll() {
        return orders;
    }

    public ParcelableSparseArray<Order> getAllSelected() {
        ParcelableSparseArray<Order> selected = new ParcelableSparseArray<>(1);

        int size = selectedIds.size();
        // Flags and orders are paired by position, which relies on both arrays holding the same
        // keys in the same order. The result is keyed by that position, not by order id.
        for (int i = 0; i < size; i++) {
            if (selectedIds.valueAt(i)) {
                selected.append(i, orders.valueAt(i));
            }
        }

        return selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(orders, 0);
    }

    public boolean switchSelectedId(int orderId) {
        // Toggles the flag and returns its new value; orderId is expected to be a key already,
        // from add or construction.
        boolean isSelected = !selectedIds.get(orderId);
        selectedIds.put(orderId, isSelected);
        return isSelected;
    }

    private Order getLastOrder() {
        int size = orders.size();
        return  size > 0 ? orders.valueAt(size - 1) : null;
    }

    /**
     * Returns 0 when there are no orders; otherwise it returns the id of the entry at the highest
     * index.
     */
    public int getLastOrderId() {
        if (orders.size() != 0) {
            Order order = getLastOrder();
            return order != null ? order.getId() : 0;
        } else {
            return 0;
        }
    }
}
