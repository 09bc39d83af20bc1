/*
 * Declares the state holder behind the calculation and ordering flow. It loads products and offer
 * data as Observables through an ApiService it is given. It keeps the current calculation and
 * order, the logged-in user and a Store of orders. It also filters products, densities and widths
 * for the screens.
 */
package net.bellanix.hplush.interfaces;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import net.bellanix.hplush.models.Calculation;
import net.bellanix.hplush.models.CustomerService;
import net.bellanix.hplush.models.OfferItems;
import net.bellanix.hplush.models.Order;
import net.bellanix.hplush.models.Orders;
import net.bellanix.hplush.models.Product;
import net.bellanix.hplush.models.Products;
import net.bellanix.hplush.models.SalesRepresentative;
import net.bellanix.hplush.utils.ParcelableSparseArray;

import rx.Observable;

/**
 * Extending Parcelable lets an implementation be written into a Bundle or Intent and rebuilt with
 * its state.
 */
public interface DataManager extends Parcelable {

    boolean isFirstCalculation();

    boolean selectOrderToSend(int index);

    void setProductForDetails(int index);

    int getProductForDetails();

    @NonNull
    Order getCurrentOrder();

    boolean addNewCalculation();

    void setServiceApi(ApiService apiService);

    boolean isAllDataLoaded();

    /**
     * Loading is exposed as an Observable<String>, so callers subscribe to get its results. The
     * unit of timeOut is not fixed by this interface.
     */
    Observable<String> loadData(Context context, int timeOut);

    Observable<String> loadOffer();

    ParcelableSparseArray<String> getFilteredDensities();

    SparseArray<Product> getFilteredProductsList();

    @NonNull
    Products getProducts();

    void setProducts(Products products);

    @Nullable
    UserData getUserData();

    void finishReport();

    @Nullable
    OfferItems getOfferItems();

    @NonNull
    SparseArray<SalesRepresentative> getSalesRepresentatives(int zipCode);

    /**
     * May return null for a zip code, so callers must check before use.
     */
    @Nullable
    int[] getFacilitiesIds(int zipCode);

    void clearFittingsLintels();

    void clearOrderLintels();

    void setStore(Store<Order> store);

    @NonNull
    Orders getOrders();

    @NonNull
    Calculation getCurrentCalculation();

    void clearOrders();

    boolean userLogIn(UserData userData);

    boolean resetCalculations();

    void userLogout();

    @Nullable
    SalesRepresentative getSalesRepresentative();

    @NonNull
    CustomerService getCustomerService(Order order);

    @NonNull
    ParcelableSparseArray<Integer> getWidths();
}
