/*
 * Turns lists read from the production JSON into ParcelableSparseArray maps, mostly keyed by each
 * item's own id, and builds facility, grout, customer-service and sales-representative models
 * along the way. toProductionFacilitiesSparseArray reuses toIntegerSparseArray for facility
 * weights and finds each facility's customer service through Converters.getCustomerService. The
 * two package-private int-array helpers are shared with Converters. The list converters expect
 * non-null lists and walk each once in order.
 */
package net.bellanix.hplush.utils;

import android.support.annotation.NonNull;

import java.util.List;

import net.bellanix.hplush.models.CustomerService;
import net.bellanix.hplush.models.Grout;
import net.bellanix.hplush.models.ProductionFacility;
import net.bellanix.hplush.models.SalesRepresentative;
import net.bellanix.hplush.models.json.JsonProduction;

public class ArrayConverters {

    /**
     * Converts a list of values to SparseArray<String>
     * @param list list of JsonProduction.ProductionDetails.IdValueTypeString
     * @return ParcelableSparseArray<String>
     */
    public static ParcelableSparseArray<String> toStringSparseArray(List<JsonProduction.ProductionDetails.IdValueTypeString> list) {

        int size = list.size();
        ParcelableSparseArray<String> out = new ParcelableSparseArray<>(size);

        for (int i = 0; i < size; i++) {
            JsonProduction.ProductionDetails.IdValueTypeString val = list.get(i);
            // Each entry is appended under the item's id in list order; e.g. items (4, "A") and
            // (9, "B") give keys 4 and 9.
            out.append(val.id, val.value);
        }

        return out;
    }

    /**
     * Converts a list of JsonProduction.ProductionDetails.IdValueTypeInt to SparseArray<Integer>
     */
    public static ParcelableSparseArray<Integer> toIntegerSparseArray(List<JsonProduction.ProductionDetails.IdValueTypeInt> list) {

        int size = list.size();
        ParcelableSparseArray<Integer> out = new ParcelableSparseArray<>(size);

        for (int i = 0; i < size; i++) {
            JsonProduction.ProductionDetails.IdValueTypeInt val = list.get(i);
            out.append(val.id, val.value);
        }

        return out;
    }

    /**
     * Converts a list of String to SparseArray<Integer>
     */
    public static ParcelableSparseArray<Integer> toIntegerSparseArrayFromStrings(List<String> list) {

        int size = list.size();
        ParcelableSparseArray<Integer> out = new ParcelableSparseArray<>(size);

        for (int i = 0; i < size; i++) {
            String val = list.get(i);
            // Keys are list positions, not ids: ["7", "12"] gives {0: 7, 1: 12}. Text that isn't
            // an integer throws NumberFormatException.
            out.append(i, Integer.valueOf(val));
        }

        return out;
    }

    public static ParcelableSparseArray<ProductionFacility> toProductionFacilitiesSparseArray
            (List<JsonProduction.ProductionDetails.FacilityType> productionFacilities,
             List<JsonProduction.ProductionDetails.CustomerService> customerServices) {

        int size = productionFacilities.size();
        ParcelableSparseArray<ProductionFacility> out = new ParcelableSparseArray<>(size);

        for (int i = 0; i < size; i++) {
            JsonProduction.ProductionDetails.FacilityType productionFacility = productionFacilities.get(i);
            // The weights list becomes an id-to-value map, and the customer service is matched by
            // id among all services. When no id matches, the facility gets null.
            out.append(productionFacility.id, new ProductionFacility(productionFacility.name,
                    toIntegerSparseArray(productionFacility.weights), Converters.getCustomerService(productionFacility.customerServiceId, customerServices)));
        }
        return out;
    }

    public static ParcelableSparseArray<Grout> toGroutSparseArray(List<JsonProduction.ProductionDetails.GroutType> groutUsage) {

        ParcelableSparseArray<Grout> groutUsageArray = new ParcelableSparseArray<>(groutUsage.size());
        for (int i = 0, size = groutUsage.size(); i < size; i++) {
            JsonProduction.ProductionDetails.GroutType groutItem = groutUsage.get(i);
            // Keyed by grout id; Converters.getGroutUsage later scans every entry by width and
            // type rather than by this key.
            groutUsageArray.append(groutItem.id, new Grout(groutItem.type, groutItem.width, groutItem.usage));
        }

        return groutUsageArray;
    }

    public static ParcelableSparseArray<CustomerService> toCustomerServices(List<JsonProduction.ProductionDetails.CustomerService> customerServices) {

        int size = customerServices.size();
        ParcelableSparseArray<CustomerService> services = new ParcelableSparseArray<>(size);

        for (int i = 0; i < size; i++) {
            JsonProduction.ProductionDetails.CustomerService customerService = customerServices.get(i);
            // The macro region id list is copied into a plain int array for the CustomerService
            // model.
            services.append(customerService.id, new CustomerService(customerService.email, convertListToIntArray(customerService.macroRegionIds)));
        }

        return services;
    }

    /**
     * This method will convert a list of macro region ids into an integer array
     */
    static int[] convertListToIntArray(List<Integer> macroRegionIds) {
        int[] list = new int[macroRegionIds.size()];
        for (int i = 0, size = macroRegionIds.size(); i < size; i++) {
            // Each Integer is unboxed here, so a null element throws NullPointerException.
            list[i] = macroRegionIds.get(i);
        }
        return list;
    }

    public static ParcelableSparseArray<SalesRepresentative> toSalesRepresentativesArray(List<JsonProduction.ProductionDetails.SalesRepresentative>
                                                                                                 salesRepresentatives,
                                                                                         ParcelableSparseArray<Integer> macroRegions) {
        int size = salesRepresentatives.size();
        ParcelableSparseArray<SalesRepresentative> array = new ParcelableSparseArray<>(size);
        for (int i = 0; i < size; i++) {
            JsonProduction.ProductionDetails.SalesRepresentative salesRepresentative = salesRepresentatives.get(i);
            // The key is not the representative's own id but the value macroRegions holds for its
            // macroRegionId. E.g. macroRegions {3: 1} files a representative of region 3 under key
            // 1. If get returns null for an unknown region, unboxing it to an int key throws
            // NullPointerException.
            array.append(macroRegions.get(salesRepresentative.macroRegionId), new SalesRepresentative(salesRepresentative.name, salesRepresentative.email, salesRepresentative.phoneNumber, salesRepresentative.macroRegionId));
        }
        return array;
    }

    static int[] convertStringArrayToIntArray(@NonNull String[] array) {
        int[] arr = new int[array.length];
        for (int i = 0, size = array.length; i < size; i++) {
            // ["1", "20"] gives [1, 20]; a non-numeric entry throws NumberFormatException.
            arr[i] = Integer.valueOf(array[i]);
        }
        return arr;
    }

    /**
     * A stored value of -1 and a missing id both return -1, so callers can't tell them apart.
     */
    public static int getValueFromArray(ParcelableSparseArray<Integer> array, int id) {
        // -1 stands for a null array or a missing id.
        return array != null ? array.get(id, -1) : -1;
    }


}
