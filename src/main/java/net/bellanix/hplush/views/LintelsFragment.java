/*
 * Shows the lintels stage of the calculator. newInstance sets the stage title and packs the data
 * manager into the fragment's arguments. onCreateView inflates the stage's layout, and bindView
 * binds a LintelsViewModel to it along with a listener that is given the index of the following
 * stage.
 */
package net.bellanix.hplush.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.bellanix.hplush.databinding.FragmentCalculatorLintelsBinding;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.listeners.LintelsAndFittingsListener;
import net.bellanix.hplush.utils.Constants;
import net.bellanix.hplush.viewmodels.LintelsViewModel;

public class LintelsFragment extends BaseFragment {

  public static LintelsFragment newInstance(@NonNull DataManager dataManager) {
    LintelsFragment fragment = new LintelsFragment();
    fragment.setTitleId(Constants.STAGE_LINTELS);
    fragment.setArguments(createBundle(dataManager));
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The layout comes from the calculation-layout table, indexed by the same stage constant used
    // for the title. attachToRoot is false because the fragment manager adds the returned view to
    // the container itself.
    View rootView =
        inflater.inflate(Constants.CALCULATION_LAYOUTS[Constants.STAGE_LINTELS], container, false);
    bindView(rootView);
    return rootView;
  }

  private void bindView(View rootView) {
    // bind works on the already inflated view, so the table entry must be the layout that
    // generates FragmentCalculatorLintelsBinding.
    FragmentCalculatorLintelsBinding binding = DataBindingUtil.bind(rootView);
    LintelsViewModel viewModel = new LintelsViewModel(dataManager);
    binding.setViewModel(viewModel);
    // The listener receives the next stage index: if thisStage is 2, it is handed 3.
    binding.setListener(
        new LintelsAndFittingsListener(viewModel, viewManager, thisStage + 1));
    binding.executePendingBindings();
  }
}
