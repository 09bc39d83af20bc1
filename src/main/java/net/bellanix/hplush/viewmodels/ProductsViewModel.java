/*
 * Builds the list of products that match the current filter, ordered by a composite key, with one
 * ProductsItemViewModel per product sharing the same data, dialog and view managers. When no
 * product matches, a no-products warning dialog is shown instead and the list stays empty.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.util.Log;
import android.util.SparseArray;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.DialogManager;
import net.bellanix.hplush.interfaces.ViewManager;
import net.bellanix.hplush.models.Product;
import net.bellanix.hplush.views.CustomDialogFragment;

public class ProductsViewModel extends ViewModel {

  public final ObservableList<ProductsItemViewModel> items = new ObservableArrayList<>();
  public final ItemBinding<ProductsItemViewModel> singleItemView =
          ItemBinding.of(BR.productViewModel, R.layout.products_item);
  private final ViewManager viewManager;
  private final DialogManager dialogManager;

  public ProductsViewModel(DataManager dataManager, ViewManager viewManager, DialogManager dialogManager) {
    super(dataManager);
    this.viewManager = viewManager;
    this.dialogManager = dialogManager;
    addProducts();
  }

  private void addProducts() {
    SparseArray<Product> productsList = dataManager.getFilteredProductsList();
    // Null and empty results both lead to the warning.
    if (productsList == null || productsList.size() <= 0) {
      dialogManager.showDialog(CustomDialogFragment.WARNING_NO_PRODUCTS, null, null);
    } else {
      productsList = sort(productsList);
      for (int i = 0, size = productsList.size(); i < size; i++) {
        Product product = productsList.valueAt(i);
        items.add( new ProductsItemViewModel(dataManager, product, dialogManager, viewManager));
      }
    }
  }

  /**
   * Packs priority, facility, type, precision class and profiling ids into one decimal key;
   * SparseArray keeps keys ascending, so valueAt walks products in that order. Priority 1,
   * facility 2, type 3, class 4 and profiling 5 give key 12345. Each field keeps its own digit
   * only while its id is 0 to 9.
   */
  private SparseArray<Product> sort(SparseArray<Product> products) {
    int size = products.size();
    final int FACTORY_MULTIPLY = 1000;
    final int TYPE_MULTIPLY = 100;
    final int CLASS_MULTIPLY = 10;
    final int PRIORITY_MULTIPLY = 10000;
    SparseArray<Product> sortedProducts = new SparseArray<>(size);
    for (int i = 0; i < size; i++) {
      Product product = products.valueAt(i);
      int key = (product.getProductPriority() * PRIORITY_MULTIPLY +
              product.getProductionFacilityId() * FACTORY_MULTIPLY +
              product.getProductTypeId() * TYPE_MULTIPLY +
              product.getPrecisionClassId() * CLASS_MULTIPLY +
              product.getProfilingTypeId());
      // When a later product yields a key already present, it is logged and not added, so it does
      // not appear in the list.
      if ((sortedProducts.indexOfKey(key)) >= 0) {
        Log.e("ProductsViewModel, sort", "key clash");
      } else {
        // append also accepts a key smaller than the last one and still keeps the array sorted.
        sortedProducts.append(key, product);
      }
    }
    return sortedProducts;
  }
}
