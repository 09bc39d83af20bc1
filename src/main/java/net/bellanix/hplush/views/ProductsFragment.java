/*
 * Shows the products-list stage of the calculator. newInstance sets the products stage title and
 * stores the data manager in the arguments. bindView attaches a ProductsViewModel, built with the
 * data, view and dialog managers, to the layout inflated for that stage.
 */
package net.bellanix.hplush.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.bellanix.hplush.databinding.FragmentCalculatorProductsListBinding;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.utils.Constants;
import net.bellanix.hplush.viewmodels.ProductsViewModel;

public class ProductsFragment extends BaseFragment {

  public static ProductsFragment newInstance(@NonNull DataManager dataManager) {
    ProductsFragment fragment = new ProductsFragment();
    fragment.setTitleId(Constants.STAGE_PRODUCTS);
    fragment.setArguments(createBundle(dataManager));
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout comes from the calculation-layout table, indexed by the products stage.
    // attachToRoot is false because the fragment manager adds the view itself.
    View rootView =
        inflater.inflate(Constants.CALCULATION_LAYOUTS[Constants.STAGE_PRODUCTS], container, false);
    bindView(rootView);
    return rootView;
  }

  private void bindView(View rootView) {
    FragmentCalculatorProductsListBinding viewBinding = DataBindingUtil.bind(rootView);
    // The view model is given the view and dialog managers directly; no separate listener is bound
    // for this layout.
    ProductsViewModel viewModel = new ProductsViewModel(dataManager, viewManager, dialogManager);
    viewBinding.setViewModel(viewModel);
    // Applies the bound values at once, so the list view has its model before the view is
    // returned.
    viewBinding.executePendingBindings();
  }
}
