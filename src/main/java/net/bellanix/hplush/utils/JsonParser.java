/*
 * Turns raw JSON text into the app's model objects, and turns an order back into JSON. LoganSquare
 * first maps each string onto a mapping class, and private converters then copy that result into
 * Products, ZipCodes or OfferItems. Products needs two inputs, the product list and the production
 * details. The details are converted once and handed to every Product built from the list.
 * getAsJson runs the other way: it flattens an Order into a DBOrder before serialising it. All
 * members are static and the constructor is private, so the class is used without instances.
 */
package net.bellanix.hplush.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import net.bellanix.hplush.models.Calculation;
import net.bellanix.hplush.models.ExtraProducts;
import net.bellanix.hplush.models.OfferItems;
import net.bellanix.hplush.models.Order;
import net.bellanix.hplush.models.Product;
import net.bellanix.hplush.models.ProductOffer;
import net.bellanix.hplush.models.ProductionDetails;
import net.bellanix.hplush.models.Products;
import net.bellanix.hplush.models.ZipCodes;
import net.bellanix.hplush.models.json.DBOrder;
import net.bellanix.hplush.models.json.JsonOffer;
import net.bellanix.hplush.models.json.JsonOfferItem;
import net.bellanix.hplush.models.json.JsonProduct;
import net.bellanix.hplush.models.json.JsonProduction;
import net.bellanix.hplush.models.json.JsonProducts;
import net.bellanix.hplush.models.json.JsonSimplifiedProduct;
import net.bellanix.hplush.models.json.JsonUpdates;
import net.bellanix.hplush.models.json.JsonZipCodes;

/**
 * class made to help parsing json responses to POJO classes containing relative data
 */

class JsonParser {
    //hide default constructor
    private JsonParser() {
    }

    @NonNull
    static Products parseProducts(String productsRawJson, String productionDetailsRaw) throws IOException {
        JsonProducts products = LoganSquare.parse(productsRawJson, JsonProducts.class);
        // Both strings are parsed before any conversion, so a parse failure in either surfaces as
        // an IOException before any model object is built.
        JsonProduction production = LoganSquare.parse(productionDetailsRaw, JsonProduction.class);
        return convertProducts(products, production);
    }

    @Nullable
    static ZipCodes parseZipCodes(String zipCodesRawJson) throws IOException {
        JsonZipCodes zipCodes = LoganSquare.parse(zipCodesRawJson, JsonZipCodes.class);
        // No exception is thrown for a null parse result: convertZipCodes maps null to null, so
        // callers must check the returned value.
        return convertZipCodes(zipCodes);
    }

    private static Products convertProducts(JsonProducts products, JsonProduction production) throws IOException {
        // Null inputs are reported with the same IOException type that parsing throws, so one
        // catch handles both. The message says which input was missing, for example "empty:
        // production = false, products = true".
        if (products == null || production == null) {
            throw new IOException("empty: production = " + isNullAsString(production) + ", products = " + isNullAsString(products));
        }
        // Product ids are list positions: the first product gets key 0 and the third gets key 2,
        // so ids depend on the order of the JSON array.
        int productId = 0;
        List<JsonProduct> jsonProducts = products.getProductList();
        ParcelableSparseArray<Product> productList = new ParcelableSparseArray<>(jsonProducts.size());
        // Details are built once, before the loop, because every Product is created from the same
        // ProductionDetails instance.
        ProductionDetails productionDetails = getProductionDetails(production.productionDetails);
        for (JsonProduct jp : jsonProducts) {
            productList.append(productId, getProduct(productionDetails, productId, jp));
            ++productId;
        }
        // Lintels and fittings are read from their own separate lists within the same parsed
        // product object.
        ExtraProducts lintels = getLintels(products);
        ExtraProducts fittings = getFittings(products);

        return new Products(productList, productionDetails, lintels, fittings);
    }

    @NonNull
    private static String isNullAsString(Object object) {
        // Gives the text "true" when the object is null; it is used only to build the error
        // message above.
        return object == null ? "true" : "false";
    }

    @NonNull
    private static ExtraProducts getLintels(JsonProducts productList) {
        List<JsonSimplifiedProduct> jpl = productList.getLintelsList();
        // Unlike fittings, which use the no-argument constructor, lintels are created with a name
        // argument.
        ExtraProducts lintels = new ExtraProducts("TEMPO");
        for (JsonSimplifiedProduct prd : jpl) {
            lintels.add(prd.type, prd.weight);
        }
        return lintels;
    }

    @NonNull
    private static ExtraProducts getFittings(JsonProducts productList) {
        List<JsonSimplifiedProduct> jpl = productList.getFittingsList();
        ExtraProducts fittings = new ExtraProducts();
        for (JsonSimplifiedProduct prd : jpl) {
            fittings.add(prd.type, prd.weight);
        }
        return fittings;
    }

    @NonNull
    private static ProductionDetails getProductionDetails(JsonProduction.ProductionDetails jsonProductionDetails) {
        return ProductionDetails.fromMappedJson(jsonProductionDetails);
    }


    @NonNull
    private static Product getProduct(ProductionDetails productionDetails, int productId, JsonProduct jp) {
        // productId is the list position supplied by convertProducts, not an id read from the
        // JSON.
        return Product.fromMappedJson(productId, jp, productionDetails);
    }

    private static ZipCodes convertZipCodes(JsonZipCodes zipCodes) {
        // Stays null when parsing produced nothing, which is how parseZipCodes ends up returning
        // null.
        ZipCodes validZipCodes = null;
        if (zipCodes != null) {
            int macroRegions = zipCodes.zipCodeList.size();
            ParcelableSparseArray<String> zipCodesByRegion = new ParcelableSparseArray<>(macroRegions);
            // One builder is reused for every region and cleared after each one; 2000 is only its
            // starting capacity.
            StringBuilder sb = new StringBuilder(2000);
            for (int i = 0; i < macroRegions; ++i) {
                List<Integer> jsonZipCodes = zipCodes.zipCodeList.get(i).zipcodes;
                for (int j = 0, length = jsonZipCodes.size(); j < length; ++j) {
                    int zip = jsonZipCodes.get(j);
                    // Each code is followed by a pipe, so a region with codes 100 and 205 yields
                    // "100|205|", trailing separator included. A region with no codes yields an
                    // empty string.
                    sb.append(zip).append("|");
                }
                // The key is the region id taken from the JSON, not the list index i.
                zipCodesByRegion.append(zipCodes.zipCodeList.get(i).macroRegionId, sb.toString());
                // Without this clear, each region's string would also contain the codes of every
                // region before it.
                sb.delete(0, sb.length());
            }
            validZipCodes = new ZipCodes(zipCodesByRegion);
        }
        return validZipCodes;
    }

    /**
     *
     * @param order data out order object created for newly made reports or orders
     * @return string representation of json object to be sent to server
     */
    static String getAsJson(Order order) {
        // Stays empty if serialisation fails; the error is logged rather than thrown, so callers
        // receive an empty string.
        String orderJson = "";
        DBOrder dbOrder = new DBOrder();
        ParcelableSparseArray<Integer> lintels = order.getLintels();
        // A null or empty lintel map leaves both lintel fields of the DBOrder untouched.
        if (lintels != null && lintels.size() > 0) {
            // Types and counts are both cut to size() entries, so they line up by index: the type
            // at position k has the count at position k.
            dbOrder.lintelsType = Arrays.asList(lintels.keys()).subList(0, lintels.size());
            dbOrder.lintelsCount = Arrays.asList(Converters.getValuesAsIntegers(lintels)).subList(0, lintels.size());
        }
        ParcelableSparseArray<Integer> fittings = order.getFittings();
        if (fittings != null && fittings.size() > 0) {
            dbOrder.fittingsType = Arrays.asList(fittings.keys()).subList(0, fittings.size());
            dbOrder.fittingsCount = Arrays.asList(Converters.getValuesAsIntegers(fittings)).subList(0, fittings.size());
        }
        ParcelableSparseArray<Calculation> calculations = order.getCalculationsAsSparseArr();
        // Calculations are added in the key order of the sparse array, and dbOrder.calculations
        // must already exist, because it is only appended to here.
        for (int i = 0, length = calculations.size(); i < length; ++i) {
            dbOrder.calculations.add(Converters.getAsDbCalculation(calculations.valueAt(i)));
        }
        dbOrder.orderEmail = order.getClientEmail();
        try {
            orderJson = LoganSquare.serialize(dbOrder);
        } catch (IOException e) {
            Log.e("getAsJson", "error parsing order", e);
        }
        return orderJson;
    }

    //region Offers

    static OfferItems parseOfferItems(String offerRaw) throws IOException {
        JsonOffer offer = LoganSquare.parse(offerRaw, JsonOffer.class);
        // A null parse result gives null, so this method can return null without throwing.
        return convertOfferItems(offer);
    }

    private static OfferItems convertOfferItems(JsonOffer offer) {
        OfferItems offerItems = null;
        if (offer != null) {
            int size = offer.items.size();
            offerItems = new OfferItems(size);
            for (int i = 0; i < size; i++) {
                JsonOfferItem jsonOfferItem = offer.items.get(i);
                // Items keep their position from offer.items, and each field is copied across
                // unchanged.
                offerItems.add(new ProductOffer(jsonOfferItem.id, jsonOfferItem.title, jsonOfferItem.imageUrl, jsonOfferItem.description, jsonOfferItem.params));
            }
        }
        return offerItems;
    }
    //endregion

    //region Updates

    static JsonUpdates parseUpdates(String updatesRaw) throws IOException {
        // The mapping class is returned as it is, with no conversion step.
        return LoganSquare.parse(updatesRaw, JsonUpdates.class);
    }

    //endregion


}
