/*
 * Serves ApiService calls from JSON files packaged in the app's assets instead of from a server.
 * Products, zip codes and offers are each read as text by loadFileFromAssets and passed to
 * JsonParser. When parsing fails, the error is logged and null is returned. Login, update status
 * and both send calls return fixed values without reading any data.
 */
package net.bellanix.hplush.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

import net.bellanix.hplush.interfaces.ApiService;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.UserData;
import net.bellanix.hplush.models.OfferItems;
import net.bellanix.hplush.models.Products;
import net.bellanix.hplush.models.ZipCodes;

/**
 * ApiService reading its data from json files bundled in the app assets.
 */
public class LocalApiService implements ApiService {

    /**
     * Held weakly so that the service does not keep the Context alive; loadFileFromAssets checks
     * it before each read.
     */
    private final WeakReference<Context> context;
    private boolean taskCancelled = false;

    public LocalApiService(Context context) {
        this.context = new WeakReference<>(context);
    }

    @Override
    public Products getProduction() {
        Products productsData = null;
        try {
            // The files are read in one order and passed in the other, because parseProducts takes
            // the product list first and the production details second.
            String productsDetailsRaw = loadFileFromAssets("production_details.json");
            String productsProductionRaw = loadFileFromAssets("products.json");
            productsData = JsonParser.parseProducts(productsProductionRaw, productsDetailsRaw);
        } catch (IOException e) {
            Log.e("ServerApiLocal", "getProduction parse error");
        }
        return productsData;
    }

    @Override
    public ZipCodes getZipCodes() {
        ZipCodes zipCodes = null;
        try {
            String zipCodesRaw = loadFileFromAssets("zipcodes.json");
            zipCodes = JsonParser.parseZipCodes(zipCodesRaw);
        } catch (IOException e) {
            Log.e("ServerApiLocal", "getZipCodes parse error");
        }
        return zipCodes;
    }

    @Override
    public boolean getUpdateStatus() {
        return false;
    }

    @Override
    public UserData loginUser(CharSequence login, CharSequence nip) throws IOException {
        // Any login and nip are accepted, and a stub user is returned without checking them.
        return UserDataImpl.stub();
    }

    @Override
    public int sendReport(DataManager dataManager) {
        // Nothing is sent; 0 is returned here and in sendOrders whatever the DataManager holds.
        return 0;
    }

    @Override
    public int sendOrders(DataManager dataManager) {
        return 0;
    }

    @Override
    public void cancelTask() {
        taskCancelled = true;
    }

    @Override
    public OfferItems getOffer() {
        OfferItems items = null;
        try {
            String offerItemsRaw = loadFileFromAssets("offer.json");
            items = JsonParser.parseOfferItems(offerItemsRaw);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return items;
    }

    private String loadFileFromAssets(@NonNull String assetName) {
        try {
            // The reference may have been cleared. In that case null is returned, unlike the empty
            // string returned after a read error.
            if (this.context.get() == null) {
                return null;
            }
            InputStream is = this.context.get().getAssets().open(assetName);
            StringBuilder sb = new StringBuilder();

            String currentLine;
            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            while ((currentLine = br.readLine()) != null) {
                // Lines are rejoined with "\n", so the result always ends with a newline and
                // original line endings are normalised.
                sb.append(currentLine).append("\n");
            }
            if (sb.length() == 0) {
                Log.v("loadFileFromAssets", "Empty response from server");
            }
            br.close();
            is.close();
            return sb.toString();
        } catch (IOException e) {
            Log.e("loadFileFromAssets", "error loading " + assetName + " file", e);
        }
        // Reached only after an IOException while opening or reading the asset.
        return "";
    }
}
