/*
 * Holds the app's working data: the downloaded products, zip codes and offer, the saved orders and
 * the order being built, and the logged-in user. loadData and loadOffer fetch from the ApiService
 * on a new thread and report back on the Android main thread, and isAllDataLoaded decides whether
 * loadData must fetch at all. The current Order collects Calculations, and finishReport moves it
 * into orders and the Store. The product, width and density lookups narrow their lists by the
 * current calculation's zip code and production facility. The object is Parcelable, but the
 * ApiService and Store are not written, so a parcelled copy needs restore before use.
 */
package net.bellanix.hplush.utils;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.SparseArray;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import net.bellanix.hplush.HPlusHApplication;
import net.bellanix.hplush.R;
import net.bellanix.hplush.interfaces.ApiService;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.Store;
import net.bellanix.hplush.interfaces.UserData;
import net.bellanix.hplush.models.Calculation;
import net.bellanix.hplush.models.CustomerService;
import net.bellanix.hplush.models.OfferItems;
import net.bellanix.hplush.models.Order;
import net.bellanix.hplush.models.Orders;
import net.bellanix.hplush.models.Product;
import net.bellanix.hplush.models.Products;
import net.bellanix.hplush.models.SalesRepresentative;
import net.bellanix.hplush.models.ZipCodes;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("ALL")
public class DataManagerImpl implements DataManager {

    /**
     * Rebuilds an instance through the private Parcel constructor; that copy has no ApiService or
     * Store until restore sets them.
     */
    public static final Parcelable.Creator<DataManagerImpl> CREATOR
               = new Parcelable.Creator<DataManagerImpl>() {
        public DataManagerImpl createFromParcel(Parcel source) {
            return new DataManagerImpl(source);
        }

        public DataManagerImpl[] newArray(int size) {
            return new DataManagerImpl[size];
        }
    };
    private OfferItems offerItems;
    private Orders orders;
    private Order currentOrder;
    private Products products;
    private UserData userData;
    private ZipCodes zipCodes;
    private int productForDetails;
    private Store<Order> store;
    private ApiService apiService;
    /**
     * Last product list handed out by setProducts or getFilteredProductsList; it is also written
     * to the Parcel.
     */
    private ParcelableSparseArray<Product> filteredProducts;

    private DataManagerImpl(@NonNull ApiService apiService,
                            Order lastOrder, Orders orders, @NonNull Store<Order> store) {
        this.orders = orders;
        this.store = store;
        this.apiService = apiService;
        currentOrder = lastOrder;
        // The user is read from the Store at creation, so a login saved earlier is picked up.
        userData = store.getUserData();
    }

    /**
     * Restores saved orders from the Store and starts a new order numbered after the last one; for
     * example, if the last saved order has id 7, the current order gets id 8.
     */
    public static DataManagerImpl create(@NonNull ApiService apiService, Store<Order> store) {
        final Orders orders = Orders.restore(store.getAll());

        return new DataManagerImpl(apiService,
                                   Order.create(orders.getLastOrderId() + 1),
                                   orders, store);
    }

    /**
     * Reattaches the ApiService and Store, which writeToParcel does not save, to an existing
     * manager and returns that same object.
     */
    public static DataManager restore(@NonNull DataManager dataManager,
                                      ApiService apiService,
                                      Store<Order> store) {
        dataManager.setServiceApi(apiService);
        dataManager.setStore(store);
        return dataManager;
    }

    /**
     * Emits no items: it completes when data is already loaded or a sync succeeds, and otherwise
     * fails with an IOException whose message is "internet" when the device is offline and
     * "parsing" when it is online. Work runs on a new thread and results arrive on the Android
     * main thread.
     */
    public Observable<String> loadData(final Context context, final int timeOut) {
        WeakReference<Context> ctxWeakRef = new WeakReference<>(context);
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                final long time = System.currentTimeMillis();
                if (!isAllDataLoaded()) {
                    if (syncData()) {
                        // After a successful sync the call lasts at least timeOut ms in total; a
                        // failed sync returns at once.
                        delayToMatch(time, timeOut);
                        subscriber.onCompleted();
                    } else if (!Utils.isOnline(ctxWeakRef.get())) {
                        subscriber.onError(new IOException("internet"));
                    } else {
                        subscriber.onError(new IOException("parsing"));
                    }

                } else {
                    // Data that is already loaded still waits until 3000 ms have passed since the
                    // start, and timeOut is not used.
                    delayToMatch(time, 3000);
                    subscriber.onCompleted();
                }
            }
        })
                   .subscribeOn(Schedulers.newThread())
                   .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches only the offer into offerItems; a null result fails with the localized data loading
     * error, and success completes without emitting items.
     */
    public Observable<String> loadOffer() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                offerItems = apiService.getOffer();
                if (offerItems != null) {
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new IOException(HPlusHApplication.getInstance()
                                             .getString(R.string.data_loading_error)));
                }
            }
        })
                   .subscribeOn(Schedulers.newThread())
                   .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requires products whose first production precision class is GOLD, GOLD+ or SILVER, and
     * loaded zip codes; any other precision value counts as not loaded, which makes loadData sync
     * again.
     */
    public boolean isAllDataLoaded() {
        boolean loaded = true;
        if (products != null) {
            final String precision =
                       products.getProductionDetails().getPrecisionClass(0);
            loaded = precision.equals("GOLD") ||
                     precision.equals("GOLD+") ||
                     precision.equals("SILVER");
            if (loaded) {
                loaded = zipCodes != null;
            }
        } else {
            loaded = false;
        }
        return loaded;
    }

    public int getProductForDetails() {
        return productForDetails;
    }

    public void setProductForDetails(int productForDetails) {
        this.productForDetails = productForDetails;
    }

    @NonNull
    public Orders getOrders() {
        return orders;
    }

    /**
     * The current order is added to the list and saved to the Store before being replaced by a new
     * Order whose id is one higher.
     */
    public void finishReport() {
        orders.add(currentOrder);
        store.put(currentOrder);
        currentOrder = Order.create(currentOrder.getId() + 1);
    }

    /**
     * Deletes the selected orders from the Store and reloads the list from it; the current order
     * is then replaced by a new Order that keeps the same id.
     */
    public void clearOrders() {
        store.removeSent(orders.getAllSelected());
        orders = Orders.restore(store.getAll());
        currentOrder = Order.create(currentOrder.getId());
    }

    public boolean selectOrderToSend(int id) {
        return orders.switchSelectedId(id);
    }

    public boolean isFirstCalculation() {
        return currentOrder.isFirstCalculation();
    }

    /**
     * For the first calculation the widths come from the production details; later calculations
     * are limited to widths of products made in the same facility as the current calculation's
     * product.
     */
    @NonNull
    public ParcelableSparseArray<Integer> getWidths() {
        ParcelableSparseArray<Integer> widths;
        if (isFirstCalculation()) {
            widths = products.getProductionDetails().getWidths();
        } else {
            ParcelableSparseArray<Product> facilityProducts =
                       products.getProductsFromFacility(getCurrentCalculation()
                                      .getProduct()
                                      .getProductionFacilityId());
            widths = new ParcelableSparseArray<>(4);
            final int size = facilityProducts.size();
            for (int i = 0; i < size; i++) {
                final int w = facilityProducts.valueAt(i).getWidth();
                // Each width is both the key and the value, so the result is looked up by width.
                widths.append(w, w);
            }
        }
        return widths;
    }

    public UserData getUserData() {
        return userData;
    }

    /**
     * A null argument is refused and leaves the current user and the Store unchanged; otherwise
     * the user is kept in memory and saved.
     */
    public boolean userLogIn(UserData data) {
        boolean loggedIn = false;
        if (data != null) {
            userData = data;
            loggedIn = true;
            store.putUser(userData);
        }
        return loggedIn;
    }

    /**
     * The Store is cleared only when a user was logged in.
     */
    public void userLogout() {
        if (userData != null) {
            userData = null;
            store.clearUserData();
        }
    }

    /**
     * The new calculation is derived from the current one by Calculation.next and added to the
     * current order; the method always returns true.
     */
    public boolean addNewCalculation() {
        final Calculation c = Calculation.next(currentOrder.getCurrentCalculation());
        currentOrder.add(c);

        return true;
    }

    @NonNull
    public Calculation getCurrentCalculation() {
        return currentOrder.getCurrentCalculation();
    }

    /**
     * Leaves the order with a single initial calculation; always returns true.
     */
    public boolean resetCalculations() {
        currentOrder.removeAll();
        currentOrder.add(Calculation.init());
        return true;
    }

    @NonNull
    public Products getProducts() {
        return products;
    }

    /**
     * Resets the filtered list to the full product list.
     */
    public void setProducts(@NonNull Products products) {
        this.products = products;
        filteredProducts = products.getProducts();
    }

    /**
     * Facilities must be set on the current calculation before filtering, so they are first
     * derived from its zip code when missing; the result is kept in filteredProducts.
     */
    public SparseArray<Product> getFilteredProductsList() {
        checkProductionFacilityForCalculation(currentOrder.getCurrentCalculation());
        filteredProducts = products.filterProducts(getInitialProductList(),
                                                   currentOrder);
        return filteredProducts;
    }

    @NonNull
    public Order getCurrentOrder() {
        return currentOrder;
    }

    /**
     * Densities are filtered from the same starting list as products, by the current calculation's
     * wall thickness.
     */
    public ParcelableSparseArray<String> getFilteredDensities() {
        return products.getProductionDetails()
                       .getFilteredDensities(getInitialProductList(), getCurrentCalculation()
                                                                              .getWallThickness());
    }

    /**
     * Maps a zip code to its macro regions and then to production facility ids; returns null while
     * zip codes are not loaded.
     */
    @Nullable
    public int[] getFacilitiesIds(int zipCode) {
        int[] ids = null;
        if (zipCodes != null) {
            final int[] macroRegions = zipCodes.getMacroRegions(zipCode);
            ids = products.getProductionDetails().getProductionFacilitiesIds
                          (macroRegions);
        }
        return ids;
    }

    @Override
    public void setServiceApi(ApiService api) {
        this.apiService = api;
    }

    @Override
    public void setStore(Store<Order> store) {
        this.store = store;
    }

    @Nullable
    public OfferItems getOfferItems() {
        return offerItems;
    }

    /**
     * Expects zip codes and products to be loaded. Each entry's key is the position of its region
     * in the macro-region array; zero regions and regions without a representative are skipped.
     * For example, regions {0, 5, 9} with a representative only for 9 give one entry under key 2.
     */
    @NonNull
    public SparseArray<SalesRepresentative> getSalesRepresentatives(int zipCode) {
        final int[] macroRegions = zipCodes.getMacroRegions(zipCode);
        final SparseArray<SalesRepresentative> representatives = new SparseArray<>(macroRegions.length);
        final int len = macroRegions.length;
        for (int i = 0; i < len; i++) {
            if (macroRegions[i] != 0) {
                final SalesRepresentative representative =
                           products.getProductionDetails().getSalesRepresentative(macroRegions[i]);
                if (representative != null) {
                    representatives.append(i, representative);
                }
            }
        }
        return representatives;
    }

    /**
     * Uses the representative at the lowest position for the current calculation's zip code, or
     * null when its regions have none.
     */
    @Nullable
    public SalesRepresentative getSalesRepresentative() {
        final SparseArray<SalesRepresentative> salesRepresentatives = getSalesRepresentatives
                       (getCurrentCalculation().getZipCode());
        return salesRepresentatives.size() > 0 ? salesRepresentatives.valueAt(0) : null;
    }

    public void clearOrderLintels() {
        getCurrentOrder().clearLintels();
    }

    public void clearFittingsLintels() {
        getCurrentOrder().clearFittings();
    }

    /**
     * Uses the facility of the product in the order's first calculation.
     */
    @NonNull
    public CustomerService getCustomerService(Order order) {
        return products.getProductionDetails()
                       .getProductionFacility(order.getCalculation(0).getProduct().getProductionFacilityId())
                       .getCustomerService();
    }

    /**
     * Facilities already set are kept; when no ids come back because zip codes are not loaded, the
     * calculation stays unset.
     */
    private void checkProductionFacilityForCalculation(Calculation calculation) {
        if (!calculation.isProductionFacilitySet()) {
            final int[] ids = getFacilitiesIds(calculation.getZipCode());
            if (ids != null) {
                calculation.setProductionFacilitiesIds(ids);
            }
        }
    }

    /**
     * Starting list for filtering: all products for the first calculation, otherwise only products
     * from the current calculation's product's facility, so later calculations stay with one
     * facility.
     */
    private SparseArray<Product> getInitialProductList() {
        SparseArray<Product> initialProductsList;
        if (isFirstCalculation()) {
            initialProductsList = products.getProductList();
        } else {
            initialProductsList = products.getProductsFromFacility(getCurrentCalculation()
                                                                          .getProduct()
                                                                          .getProductionFacilityId());
        }
        return initialProductsList;
    }

    // Sleeps so that the time elapsed since the given start is at least timeOut milliseconds.
    private void delayToMatch(long time, long timeOut) {
        // For example, if 1200 ms have passed and timeOut is 3000, it sleeps 1800 ms; if 3500 ms
        // have passed, it does not sleep.
        final long currentTime = System.currentTimeMillis();
        final long delta = currentTime - time;
        if (delta < timeOut) {
            fakeNetworkDelay(timeOut - delta);
        }
    }

    /**
     * An interrupt ends the sleep early and is swallowed.
     */
    private void fakeNetworkDelay(long millis) {
        try {
            TimeUnit.MILLISECONDS.sleep(millis);
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * The update status is only logged; all three datasets are fetched every time. Success needs
     * non-empty products and zip codes, and a null offer does not fail the sync.
     */
    private boolean syncData() {
        if (apiService.getUpdateStatus()) {
            Log.d("DataManagerImpl", "sync required");
        }
        products = apiService.getProduction();
        zipCodes = apiService.getZipCodes();
        offerItems = apiService.getOffer();

        return products != null && zipCodes != null && products.size() > 0 && !zipCodes.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in the Parcel constructor; the ApiService, Store
        // and offerItems are not written.
        dest.writeParcelable(this.currentOrder, 0);
        dest.writeParcelable(this.products, 0);
        dest.writeParcelable(this.userData, 0);
        dest.writeParcelable(this.zipCodes, 0);
        dest.writeParcelable(this.orders, 0);
        dest.writeParcelable(this.filteredProducts, 0);
        dest.writeInt(this.productForDetails);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    private DataManagerImpl(Parcel in) {
        this.currentOrder = in.readParcelable(Order.class.getClassLoader());
        this.products =
                   in.readParcelable(Products.class.getClassLoader());

        this.userData = in.readParcelable(UserData.class.getClassLoader());
        this.zipCodes = in.readParcelable(ZipCodes.class.getClassLoader());
        this.orders = in.readParcelable(Orders.class.getClassLoader());
        this.filteredProducts = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
        this.productForDetails = in.readInt();
    }
}
