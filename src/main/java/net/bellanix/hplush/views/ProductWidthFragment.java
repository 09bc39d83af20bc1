/*
 * Shows the product-width stage of the calculator, using the layout and binding registered under
 * the wall-thickness stage. A SpinnerListener is given the next stage index. Unlike the other
 * stage fragments, this one keeps its view model in a field, so that onResume can make the binding
 * re-read every property.
 */
package net.bellanix.hplush.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.bellanix.hplush.databinding.FragmentCalculatorWallThicknessBinding;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.listeners.SpinnerListener;
import net.bellanix.hplush.utils.Constants;
import net.bellanix.hplush.viewmodels.ProductWidthViewModel;

public class ProductWidthFragment extends BaseFragment {

  /**
   * Set in bindView during onCreateView, which the fragment lifecycle runs before onResume, so it
   * is non-null when onResume uses it.
   */
  private ProductWidthViewModel viewModel;

  public static ProductWidthFragment newInstance(@NonNull DataManager dataManager) {
    ProductWidthFragment fragment = new ProductWidthFragment();
    fragment.setTitleId(Constants.STAGE_WALL_THICKNESS);
    fragment.setArguments(createBundle(dataManager));
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView =
        inflater.inflate(Constants.CALCULATION_LAYOUTS[Constants.STAGE_WALL_THICKNESS], container, false);
    bindView(rootView);
    return rootView;
  }

  private void bindView(View rootView) {
    FragmentCalculatorWallThicknessBinding viewBinding = DataBindingUtil.bind(rootView);
    viewModel = new ProductWidthViewModel(dataManager);
    viewBinding.setViewModel(viewModel);
    // The listener receives the view manager, the view model and thisStage + 1; with thisStage at
    // 4, that is 5.
    viewBinding.setListener(
        new SpinnerListener(viewManager, viewModel, thisStage + 1));
    viewBinding.executePendingBindings();
  }

  @Override public void onResume() {
    super.onResume();
    // notifyChange marks every bindable property as changed, so the layout re-reads all of them
    // each time the fragment resumes, not only after creation.
    viewModel.notifyChange();
  }
}
