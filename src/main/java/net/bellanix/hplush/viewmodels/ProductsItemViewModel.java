/*
 * Represents one product choice in a list. It builds the product's summary line and its size,
 * facility and priority fields for binding, and on click makes the product the current
 * calculation's product. If the product carries a message longer than five characters, a dialog
 * shows it; otherwise the view manager moves to the next step. The calculation and production
 * details are fetched once in the constructor and reused by every getter and click.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.Bindable;
import android.view.View;

import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.DialogManager;
import net.bellanix.hplush.interfaces.ViewManager;
import net.bellanix.hplush.models.Calculation;
import net.bellanix.hplush.models.Product;
import net.bellanix.hplush.models.ProductionDetails;
import net.bellanix.hplush.utils.Converters;
import net.bellanix.hplush.views.CustomDialogFragment;

public class ProductsItemViewModel extends ViewModel {

  /**
   * Held from construction, so if the data manager later replaces its current calculation, this
   * item does not update it.
   */
  private final Calculation calculation;
  private final ProductionDetails productionDetails;
  private final Product product;
  private final DialogManager dialogManager;
  private final ViewManager viewManager;

  public final View.OnClickListener onClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // The product is set before either branch, so the calculation already holds it whether the
      // dialog opens or the next step loads.
      setCalculationProduct();
      String productMessage = product.getMessage();
      if (productMessage != null && productMessage.length() > 5) {
        dialogManager.showDialog(CustomDialogFragment.WARNING_EXTRA_PRODUCT, productMessage, null);
      } else {
        viewManager.loadNextStep();
      }
    }
  };

  public ProductsItemViewModel(DataManager dataManager, Product product
          , DialogManager dialogManager, ViewManager viewManager) {
    super(dataManager);
    this.calculation = dataManager.getCurrentCalculation();
    this.productionDetails = dataManager.getProducts().getProductionDetails();
    this.product = product;
    this.dialogManager = dialogManager;
    this.viewManager = viewManager;
  }

  @Bindable
  public String getProductId() { return String.valueOf(product.getProductId()); }

  @Bindable
  public String getProductName() {
    return getProductSummary();
  }

  @Bindable
  public String getLength() {
    // Returned with a leading space: length 599 gives " 599".
    return " " + product.getLength();
  }

  @Bindable
  public String getHeight() {
    return " " + product.getHeight();
  }

  @Bindable
  public String getProductionFacility() {
    return productionDetails.getProductionFacility(product.getProductionFacilityId()).getName();
  }

  @Bindable
  public boolean isRecommended() {
    return product.getProductPriority() == Product.PRIORITY_RECOMMENDED;
  }

  @Bindable
  public boolean isDefaultFacility() {
	return product.getProductPriority() == Product.PRIORITY_PREFERRED;
  }

  private void setCalculationProduct() {
    calculation.setProduct(product);
  }

  /**
   * Joins id lookups into one line of the form "H+H <type> <class> <density>-<profiling>
   * <width>/<height>/<length>"; width 240, height 199 and length 599 end it with "240/199/599".
   */
  private String getProductSummary() {
    // Looked up once here because the formatted density is also derived from the precision class.
    String precisionClass = productionDetails.getPrecisionClass(product.getPrecisionClassId());
    return "H+H " + productionDetails.getProductType(product.getProductTypeId())
                    + " " + precisionClass
                    + " " + Converters.getFormattedDensity(precisionClass, productionDetails, product)
                    + "-" + productionDetails.getProfilingType(product.getProfilingTypeId())
                    + " " + product.getWidth()
                    + "/" + product.getHeight()
                    + "/" + product.getLength();
  }
}
