/*
 * Holds the id-keyed lookup tables that turn the ids carried by products into names, sizes,
 * classes, facilities, sales representatives and grout data. fromMappedJson builds it once from
 * the mapped JSON, and each list becomes a sparse array through ArrayConverters. Facilities are
 * joined with their customer services there, and sales representatives with the macro regions. The
 * query methods use these tables to pick facilities serving given macro regions, a facility by
 * name fragment, a representative for a region and the densities available for a wall width.
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package net.bellanix.hplush.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.List;
import java.util.regex.Pattern;

import net.bellanix.hplush.models.json.JsonProduction;
import net.bellanix.hplush.utils.ArrayConverters;
import net.bellanix.hplush.utils.ParcelableSparseArray;
import net.bellanix.hplush.utils.Utils;

public class ProductionDetails implements Parcelable {

  private final ParcelableSparseArray<String> productNames;
  private final ParcelableSparseArray<Integer> densityClasses;
  private final ParcelableSparseArray<Integer> productWidths;
  private final ParcelableSparseArray<Integer> productLengths;
  private final ParcelableSparseArray<Integer> productHeights;
  private final ParcelableSparseArray<String> precisionClasses;
  private final ParcelableSparseArray<ProductionFacility> productionFacilities;
  private final ParcelableSparseArray<CustomerService> customerServices;
  private final ParcelableSparseArray<Integer> macroRegions;
  private final ParcelableSparseArray<SalesRepresentative> salesRepresentatives;
  private final ParcelableSparseArray<String> profilingTypes;
  private final ParcelableSparseArray<Grout> groutUsage;
  private final int promotedFacility;

  private ProductionDetails(
      List<JsonProduction.ProductionDetails.IdValueTypeString> productNames,
      List<JsonProduction.ProductionDetails.IdValueTypeInt> densityClasses,
      List<JsonProduction.ProductionDetails.IdValueTypeInt> productWidths,
      List<JsonProduction.ProductionDetails.IdValueTypeInt> productLengths,
      List<JsonProduction.ProductionDetails.IdValueTypeInt> productHeights,
      List<JsonProduction.ProductionDetails.IdValueTypeString> precisionClasses,
      List<JsonProduction.ProductionDetails.FacilityType> productionFacilities,
      List<JsonProduction.ProductionDetails.IdValueTypeInt> macroRegions,
      List<JsonProduction.ProductionDetails.SalesRepresentative> salesRepresentatives,
      List<JsonProduction.ProductionDetails.CustomerService> customerServices,
      List<JsonProduction.ProductionDetails.IdValueTypeString> profilingTypes,
      List<JsonProduction.ProductionDetails.GroutType> groutUsage,
      int promotedFacility
                             ) {

    this.productNames = ArrayConverters.toStringSparseArray(productNames);
    this.densityClasses = ArrayConverters.toIntegerSparseArray(densityClasses);
    this.productWidths = ArrayConverters.toIntegerSparseArray(productWidths);
    this.productLengths = ArrayConverters.toIntegerSparseArray(productLengths);
    this.productHeights = ArrayConverters.toIntegerSparseArray(productHeights);
    this.precisionClasses = ArrayConverters.toStringSparseArray(precisionClasses);
    // Facilities are built from the raw customer service list, not from the customerServices
    // field. That field is converted separately on the next line, so the two hold independent
    // results.
    this.productionFacilities
        = ArrayConverters.toProductionFacilitiesSparseArray(productionFacilities, customerServices);
    this.customerServices = ArrayConverters.toCustomerServices(customerServices);
    this.macroRegions = ArrayConverters.toIntegerSparseArray(macroRegions);
    // This must come after macroRegions is assigned, because the converter reads
    // this.macroRegions. Swapping the two lines would hand it a still-unset final field.
    this.salesRepresentatives
        = ArrayConverters.toSalesRepresentativesArray(salesRepresentatives, this.macroRegions);
    this.profilingTypes = ArrayConverters.toStringSparseArray(profilingTypes);
    this.groutUsage =  ArrayConverters.toGroutSparseArray(groutUsage);

    this.promotedFacility = promotedFacility;
  }

  public static ProductionDetails fromMappedJson(JsonProduction.ProductionDetails details) {
    // The arguments follow the constructor's parameter order, which is not the field order:
    // macroRegions comes before salesRepresentatives and customerServices. The grout list is read
    // from groutUsageList.
    return new ProductionDetails(
        details.productNames,
        details.densityClasses,
        details.productWidths,
        details.productLengths,
        details.productHeights,
        details.precisionClasses,
        details.productionFacilities,
        details.macroRegions,
        details.salesRepresentatives,
        details.customerServices,
        details.profilingTypes,
        details.groutUsageList,
        details.getPromotedProductionFacility()
        );
  }

  public String getProductType(int productNameId) {
    return productNames.get(productNameId);
  }

  public int getDensityClass(int densityClassId) {
    // The stored Integer is unboxed to int, so a null returned for an unknown id throws
    // NullPointerException here instead of returning a default. getWidth, getLength and getHeight
    // behave the same way.
    return densityClasses.get(densityClassId);
  }

  public String getPrecisionClass(int precisionClassId) {
    return precisionClasses.get(precisionClassId);
  }

  public ProductionFacility getProductionFacility(int productionFacilityId) {
    return productionFacilities.get(productionFacilityId);
  }

  public String getProfilingType(int profilingTypeId) {
    return profilingTypes.get(profilingTypeId);
  }

  public int getWidth(int widthId) {
    return productWidths.get(widthId);
  }

  public int getLength(int lengthId) {
    return productLengths.get(lengthId);
  }

  public int getHeight(int heightId) {
    return productHeights.get(heightId);
  }

  public ParcelableSparseArray<Integer> getDensityClasses() {
    return densityClasses;
  }

  public ParcelableSparseArray<Integer> getWidths() {
    return productWidths;
  }

  public ParcelableSparseArray<Integer> getLengths() {
    return productLengths;
  }

  public ParcelableSparseArray<Integer> getHeights() {
    return productHeights;
  }

  public int getPromotedFacility() {
    return promotedFacility;
  }

  public ParcelableSparseArray<Grout> getGroutUsage() {
    return groutUsage;
  }

  /**
   * @param macroRegionsIds macro regions ids of the current calculation
   * @return list of production facilities whose customer service list contains specific macro
   *     regions id
   */
  public int[] getProductionFacilitiesIds(int[] macroRegionsIds) {
    // There is one slot per facility, in the sparse array's index order. A slot holds the facility
    // key, or -1 when no region matches, before it is handed to Utils.stripArrayOfNegatives.
    // Example: facility keys 3, 5 and 8 where only 5 serves a region give [-1, 5, -1].
    int[] facilitiesIds = new int[productionFacilities.size()];

    for (int i = 0, size = productionFacilities.size(); i < size; i++) {
      facilitiesIds[i] = getFacilityId(macroRegionsIds, i);
    }
    return Utils.stripArrayOfNegatives(facilitiesIds);
  }

  /**
   * Returns the key of the facility at index idx if its customer service covers any of the given
   * region ids, otherwise -1. The scan direction cannot change the result, since every hit returns
   * the same key.
   */
  private int getFacilityId(int[] regionsIds, int idx) {
    ProductionFacility facility = productionFacilities.valueAt(idx);

    for (int i = regionsIds.length - 1; i >= 0; i--) {
      int macroRegionId = regionsIds[i];
      // Region id 0 is skipped and never tested against the facility, so zero entries in
      // regionsIds are inert.
      if (macroRegionId != 0 && facility.contains(macroRegionId)) {
        return productionFacilities.keyAt(idx);
      }
    }
    return -1;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order here is the read order of the Parcel constructor below. Reordering one side
    // without the other assigns tables to the wrong fields.
    dest.writeInt(promotedFacility);
    dest.writeParcelable(densityClasses, 0);
    dest.writeParcelable(precisionClasses, 0);
    dest.writeParcelable(productionFacilities, 0);
    dest.writeParcelable(salesRepresentatives, 0);
    dest.writeParcelable(customerServices, 0);
    dest.writeParcelable(macroRegions, 0);
    dest.writeParcelable(profilingTypes, 0);
    dest.writeParcelable(productNames, 0);
    dest.writeParcelable(productWidths, 0);
    dest.writeParcelable(productLengths, 0);
    dest.writeParcelable(productHeights, 0);
    dest.writeParcelable(groutUsage, 0);
  }

  ProductionDetails(Parcel in) {
    promotedFacility = in.readInt();
    // Every table is read with ParcelableSparseArray's class loader, in exactly the order
    // writeToParcel wrote them.
    densityClasses = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
    precisionClasses = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
    productionFacilities = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
    salesRepresentatives = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
    customerServices = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
    macroRegions = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
    profilingTypes = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
    productNames = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
    productWidths = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
    productLengths = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
    productHeights = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
    groutUsage = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
  }

  public static final Creator<ProductionDetails> CREATOR = new Creator<ProductionDetails>() {
    @Override public ProductionDetails createFromParcel(Parcel source) {
      return new ProductionDetails(source);
    }

    @Override public ProductionDetails[] newArray(int size) {
      return new ProductionDetails[size];
    }
  };

  public SalesRepresentative getSalesRepresentative(int regionId) {
    // This is a linear scan in key order that returns the first representative whose macro region
    // equals regionId. It returns null when none matches, so callers must handle a missing
    // representative.
    for (int i = 0, size = salesRepresentatives.size();
        i < size;
        i++) {
      if (salesRepresentatives.valueAt(i).getMacroRegionId() == regionId) {
        return salesRepresentatives.valueAt(i);
      }
    }

    return null;
  }

  /**
   * This is a case-insensitive containment test done through String.matches, with name quoted so
   * that it is read as plain text. The scan runs from the last index down, so the facility with the
   * highest index wins among several matches. Returns -1 if none match.
   */
  public int getProductionFacilityId(String name) {
    for (int i = productionFacilities.size() - 1; i >= 0; i--) {
      // Because of the quoting, a name such as "a.b" matches only a literal dot, not any
      // character.
      if (productionFacilities.valueAt(i).getName().toLowerCase().matches(".*"
                                                                          + Pattern.quote(name.toLowerCase())
                                                                          + ".*")) {
        return productionFacilities.keyAt(i);
      }
    }
    return -1;
  }

  public ParcelableSparseArray<String> getFilteredDensities(SparseArray<Product> productsList,
                                                            int wallThickness) {
    // Sized to the number of density classes, since the result can hold at most one entry per
    // density class id.
    ParcelableSparseArray<String> list = new ParcelableSparseArray<>(densityClasses.size());

    for (int i = 0, size = productsList.size(); i < size; i++) {
      Product product = productsList.valueAt(i);
      // wallThickness is compared with the product's width value. Products of the same width that
      // share a density class id write to the same key, so duplicates collapse. Example: density
      // ids 2, 2 and 4 yield two entries, keyed 2 and 4, each holding the density class number as
      // text.
      if (product.getWidth() == wallThickness) {
        list.put(product.getDensityClassId(), String.valueOf(
            getDensityClass(product.getDensityClassId())));
      }
    }

    return list;
  }
}
