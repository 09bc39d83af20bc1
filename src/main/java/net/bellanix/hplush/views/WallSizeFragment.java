/*
 * Shows the wall-size input stage. newInstance sets the wall-size stage title and stores the data
 * manager in the arguments. bindView binds a WallSizeViewModel to the stage's layout, and binds an
 * InputListener that is given the next stage index.
 */
package net.bellanix.hplush.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.bellanix.hplush.databinding.FragmentCalculatorWallSizeBinding;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.listeners.InputListener;
import net.bellanix.hplush.utils.Constants;
import net.bellanix.hplush.viewmodels.WallSizeViewModel;

public class WallSizeFragment extends BaseFragment {

  public static WallSizeFragment newInstance(@NonNull DataManager dataManager) {
    WallSizeFragment fragment = new WallSizeFragment();
    fragment.setTitleId(Constants.STAGE_WALL_SIZE);
    fragment.setArguments(createBundle(dataManager));
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout comes from the calculation-layout table at the wall-size stage index.
    // attachToRoot is false because the fragment manager attaches the view.
    View rootView =
        inflater.inflate(Constants.CALCULATION_LAYOUTS[Constants.STAGE_WALL_SIZE], container, false);
    bindView(rootView);
    return rootView;
  }

  private void bindView(View rootView) {
    FragmentCalculatorWallSizeBinding viewBinding = DataBindingUtil.bind(rootView);
    WallSizeViewModel viewModel = new WallSizeViewModel(dataManager);
    viewBinding.setViewModel(viewModel);
    // This is the same InputListener type the zip-code stage uses, here given this view model and
    // thisStage + 1; with thisStage at 1, that is 2.
    viewBinding.setListener(
        new InputListener(viewModel, viewManager, thisStage + 1));
    // Flushes the bindings so the input fields show the model's values before the view is
    // returned.
    viewBinding.executePendingBindings();
  }
}
