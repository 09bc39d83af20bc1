/*
 * Declares the remote calls: fetching products, offer items and zip codes, checking update status,
 * logging a user in, cancelling a running task, and sending orders or a report built from a
 * DataManager.
 */
package net.bellanix.hplush.interfaces;

import java.io.IOException;

import net.bellanix.hplush.models.OfferItems;
import net.bellanix.hplush.models.Products;
import net.bellanix.hplush.models.ZipCodes;

public interface ApiService {

    Products getProduction();

    OfferItems getOffer();

    UserData loginUser(CharSequence id, CharSequence nip) throws IOException;

    ZipCodes getZipCodes();

    boolean getUpdateStatus();

    void cancelTask();

    int sendOrders(DataManager dataManager);

    int sendReport(DataManager dataManager);
}
