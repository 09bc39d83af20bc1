/*
 * Shows the report-generation stage. newInstance sets the report stage title and stores the data
 * manager in the arguments. bindView binds a ReportViewModel to the layout for that stage, plus a
 * ReportListener that can reach the view model and the view, interaction and dialog managers.
 */
package net.bellanix.hplush.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.bellanix.hplush.databinding.FragmentReportBinding;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.listeners.ReportListener;
import net.bellanix.hplush.utils.Constants;
import net.bellanix.hplush.viewmodels.ReportViewModel;

public class ReportFragment extends BaseFragment {

  public static ReportFragment newInstance(@NonNull DataManager dataManager) {
    ReportFragment fragment = new ReportFragment();
    fragment.setTitleId(Constants.STAGE_GENERATE_REPORT);
    fragment.setArguments(createBundle(dataManager));
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout is taken from the calculation-layout table at the report stage index.
    // attachToRoot is false because the fragment manager attaches the view.
    View rootView =
        inflater.inflate(Constants.CALCULATION_LAYOUTS[Constants.STAGE_GENERATE_REPORT], container, false);
    bindView(rootView);
    return rootView;
  }

  private void bindView(View rootView) {
    FragmentReportBinding binding = DataBindingUtil.bind(rootView);
    ReportViewModel viewModel = new ReportViewModel(dataManager);
    binding.setViewModel(viewModel);
    // The listener gets the view manager first and the view model second, followed by the
    // interaction and dialog managers.
    binding.setListener(
        new ReportListener(viewManager, viewModel, interactionManager, dialogManager));
    // Flushes pending bindings so the report view is filled in before onCreateView returns it.
    binding.executePendingBindings();
  }
}
