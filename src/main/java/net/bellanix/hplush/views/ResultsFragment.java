/*
 * Shows the results stage of the calculator. newInstance sets the results stage title and stores
 * the data manager in the arguments. onCreateView inflates the results layout from the
 * calculation-layout table, and bindView binds a ResultsViewModel to it with a ResultListeners
 * object.
 */
package net.bellanix.hplush.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.bellanix.hplush.databinding.FragmentCalculatorResultsBinding;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.listeners.ResultListeners;
import net.bellanix.hplush.utils.Constants;
import net.bellanix.hplush.viewmodels.ResultsViewModel;

public class ResultsFragment extends BaseFragment {

  public static ResultsFragment newInstance(@NonNull DataManager dataManager) {
    ResultsFragment fragment = new ResultsFragment();
    fragment.setTitleId(Constants.STAGE_RESULTS);
    fragment.setArguments(createBundle(dataManager));
    return fragment;
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The entry at the results stage index must be the layout that generates
    // FragmentCalculatorResultsBinding. attachToRoot is false because the fragment manager adds
    // the view.
    View rootView = inflater.inflate(Constants.CALCULATION_LAYOUTS[Constants.STAGE_RESULTS], container, false);
    bindView(rootView);
    return rootView;
  }

  private void bindView(View rootView) {
    FragmentCalculatorResultsBinding viewBinding = DataBindingUtil.bind(rootView);
    ResultsViewModel viewModel = new ResultsViewModel(dataManager);
    viewBinding.setViewModel(viewModel);
    // This layout's listener variable is plural, so the setter is setListeners. Its object is
    // handed only the interaction manager, not the view model.
    viewBinding.setListeners(
        new ResultListeners(interactionManager));
    // Applies the bindings immediately, before the view goes back to the fragment manager.
    viewBinding.executePendingBindings();
  }
}
