/*
 * Shows the zip-code input stage. newInstance sets the zip-code stage title and stores the data
 * manager in the arguments. bindView binds a ZipCodeViewModel to the stage's layout, and binds an
 * InputListener that is given the following stage index.
 */
package net.bellanix.hplush.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.bellanix.hplush.databinding.FragmentCalculatorZipCodeBinding;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.listeners.InputListener;
import net.bellanix.hplush.utils.Constants;
import net.bellanix.hplush.viewmodels.ZipCodeViewModel;

public class ZipCodeFragment extends BaseFragment {

  public static ZipCodeFragment newInstance(@NonNull DataManager dataManager) {
    ZipCodeFragment fragment = new ZipCodeFragment();
    fragment.setTitleId(Constants.STAGE_ZIP_CODE);
    fragment.setArguments(createBundle(dataManager));
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout comes from the calculation-layout table at the zip-code stage index. attachToRoot
    // is false because the fragment manager adds the view itself.
    View rootView =
        inflater.inflate(Constants.CALCULATION_LAYOUTS[Constants.STAGE_ZIP_CODE], container, false);
    bindView(rootView);
    return rootView;
  }

  private void bindView(View rootView) {
    FragmentCalculatorZipCodeBinding viewBinding = DataBindingUtil.bind(rootView);
    ZipCodeViewModel viewModel = new ZipCodeViewModel(dataManager);
    viewBinding.setViewModel(viewModel);
    // This is the same InputListener type the wall-size stage uses, here given this view model and
    // thisStage + 1; with thisStage at 0, that is 1.
    viewBinding.setListener(
        new InputListener(viewModel, viewManager, thisStage + 1));
    // Applies the bindings now, so the zip-code field shows its model value before the view is
    // returned.
    viewBinding.executePendingBindings();
  }
}
