/*
 * Bundles the product catalogue, the ProductionDetails lookup tables and two ExtraProducts lists
 * for lintels and U-fittings. The details resolve a product's ids into text for getProductSummary.
 * The catalogue is also filtered by facility or by the order's current calculation. filterProducts
 * changes the Product objects it visits, setting a recommended priority on those whose facility is
 * on the calculation's list. The whole bundle passes through Parcel, with writeToParcel and the
 * Parcel constructor in matching order.
 */
package net.bellanix.hplush.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import net.bellanix.hplush.utils.Converters;
import net.bellanix.hplush.utils.ParcelableSparseArray;

public class Products implements Parcelable {

  private final ParcelableSparseArray<Product> productList;
  private final ProductionDetails productionDetails;
  private final ExtraProducts lintels;
  private final ExtraProducts uFittings;

  public Products(ParcelableSparseArray<Product> productList,
                  ProductionDetails productionDetails,
                  ExtraProducts lintels, ExtraProducts uFittings) {
    this.productList = productList;
    this.productionDetails = productionDetails;
    this.lintels = lintels;
    this.uFittings = uFittings;
  }

  public Product get(int id) {
    return productList.get(id);
  }

  public ParcelableSparseArray<Product> getProductList() {
    return productList;
  }

  public int size() {
    return productList.size();
  }

  public ProductionDetails getProductionDetails() {
    return productionDetails;
  }

  public String getProductSummary(Product product) {
    // The summary is a fixed prefix, then type, precision class, formatted density, "-" and
    // profiling type, then the dimensions. Example: width 240, length 599 and height 199 end the
    // string with " 240x599x199".
    String precisionClass = productionDetails.getPrecisionClass(product.getPrecisionClassId());

    return "H+H " + productionDetails.getProductType(product.getProductTypeId())
           + " " + precisionClass
           + " " + Converters.getFormattedDensity(precisionClass, productionDetails, product)
           + "-" + productionDetails.getProfilingType(product.getProfilingTypeId())
               + " " + product.getWidth()
               + "x" + product.getLength()
               + "x" + product.getHeight();
  }

  public ParcelableSparseArray<Product> getProducts() {
    return productList;
  }

  /**
   * Collects the products made in the given facility.
   *
   * @param productionFacilityId {@link ProductionFacility} id
   * @return A new list of the facility's products, keyed by their index in the product list.
   */
  public ParcelableSparseArray<Product> getProductsFromFacility(int productionFacilityId) {
    // Keys in the result are positions in productList, not the products' own keys. Because i only
    // grows, append keeps the keys ascending. The capacity of 1 is only a starting size.
    ParcelableSparseArray<Product> list = new ParcelableSparseArray<>(1);

    for (int i = 0, size = productList.size(); i < size; i++) {
      Product product = productList.valueAt(i);
      if (product.getProductionFacilityId() == productionFacilityId) {
        list.append(i, product);
      }
    }

    return list;
  }

  public ExtraProducts getLintels() {
    return lintels;
  }

  public ExtraProducts getUFittings() {
    return uFittings;
  }

  /**
   * Picks the products matching the width and density class of the order's current calculation.
   * Except for the first calculation, products already on the order are skipped.
   *
   * @param initialProductsList products to filter
   * @param order               that holds calculation object
   * @return products matching the criteria of the current calculation
   */
  public ParcelableSparseArray<Product> filterProducts(SparseArray<Product> initialProductsList,
                                                       Order order) {
    // The input is walked from last to first, and each hit is appended under key = current size.
    // The output is therefore keyed 0..n-1 in reverse input order. Example: matching inputs keyed
    // 10, 20 and 30 come out as {0: p30, 1: p20, 2: p10}.
    ParcelableSparseArray<Product> filteredProducts = new ParcelableSparseArray<>(0);

    Calculation calculation = order.getCurrentCalculation();
    boolean isFirstCalculation = order.isFirstCalculation();
    for (int i = initialProductsList.size() - 1; i >= 0; i--) {
      Product product = initialProductsList.valueAt(i);

      if (isMatchingRequirements(calculation, product)) {
        // Priority is set before the on-order check, so a matching product skipped because it is
        // already on the order is still marked.
        colorizePriority(true, calculation, product);
        if (isFirstCalculation || !order.isProductOnList(product)) {
          filteredProducts.append(filteredProducts.size(), product);
        }
      }
    }

    return filteredProducts;
  }

  private boolean isMatchingRequirements(Calculation calculation, Product product) {
    // The product matches only when both its width and its density class id equal the
    // calculation's values.
    int width = calculation.getWidthId();
    int densityClassId = calculation.getDensityClassId();
    int pDensityId = product.getDensityClassId();
    int pWidth = product.getWidth();

    return (pWidth == width && pDensityId == densityClassId);
  }

  private void colorizePriority(boolean prioritize,
                                Calculation currentCalculation,
                                Product product) {
    // With prioritize false nothing happens. The method only ever sets the recommended priority
    // and never clears one set earlier.
    if (prioritize) {
      if (currentCalculation.isOnList(product.getProductionFacilityId())) {
        product.setProductPriority(Product.PRIORITY_RECOMMENDED);
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(productList, flags);
    dest.writeParcelable(productionDetails, flags);
    dest.writeParcelable(lintels, flags);
    dest.writeParcelable(uFittings, flags);
  }

  protected Products(Parcel in) {
    // The read order mirrors writeToParcel: products, details, lintels, then U-fittings.
    productList = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
    productionDetails = in.readParcelable(ProductionDetails.class.getClassLoader());
    lintels = in.readParcelable(ExtraProducts.class.getClassLoader());
    uFittings = in.readParcelable(UFittings.class.getClassLoader());
  }

  public static final Creator<Products> CREATOR = new Creator<Products>() {
    @Override public Products createFromParcel(Parcel in) {return new Products(in);}

    @Override public Products[] newArray(int size) {return new Products[size];}
  };
}
