/*
 * Declares a generic store of items keyed by int in a ParcelableSparseArray. It also holds the
 * user's data and supports bulk removal and removal of items already sent.
 */
package net.bellanix.hplush.interfaces;

import net.bellanix.hplush.utils.ParcelableSparseArray;

public interface Store<T> {

    UserData getUserData();

    T get(int index);

    ParcelableSparseArray<T> getAll();

    boolean removeAll();

    int[] getIds();

    boolean put(T t);

    boolean putUser(UserData userData);

    boolean clearUserData();

    void removeSent(ParcelableSparseArray<T> sentOrders);
}
