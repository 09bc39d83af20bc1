/*
 * Fittings stage: inflates the layout at CALCULATION_LAYOUTS[STAGE_FITTINGS] and binds a
 * FittingsViewModel, handing that model, the view manager and the next stage number to a
 * LintelsAndFittingsListener.
 */
package net.bellanix.hplush.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.bellanix.hplush.databinding.FragmentCalculatorFittingsBinding;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.listeners.LintelsAndFittingsListener;
import net.bellanix.hplush.utils.Constants;
import net.bellanix.hplush.viewmodels.FittingsViewModel;

public class FittingsFragment extends BaseFragment {

	public static FittingsFragment newInstance(@NonNull DataManager dataManager) {
		FittingsFragment fragment = new FittingsFragment();
		fragment.setTitleId(Constants.STAGE_FITTINGS);
		fragment.setArguments(createBundle(dataManager));
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(Constants.CALCULATION_LAYOUTS[Constants.STAGE_FITTINGS], container, false);
		bindView(rootView);
		return rootView;
	}

	private void bindView(View rootView) {
		FragmentCalculatorFittingsBinding binding = DataBindingUtil.bind(rootView);
		// Kept as a local because nothing else in this fragment uses the model after binding.
		FittingsViewModel viewModel = new FittingsViewModel(dataManager);
		binding.setViewModel(viewModel);
		// thisStage is STAGE_FITTINGS from newInstance, so the listener is told to go to
		// STAGE_FITTINGS + 1.
		binding.setListener(new LintelsAndFittingsListener(viewModel, this.viewManager, thisStage + 1));
		binding.executePendingBindings();
	}
}
