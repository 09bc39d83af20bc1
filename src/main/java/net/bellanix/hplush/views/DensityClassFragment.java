/*
 * Density class stage: inflates the layout at CALCULATION_LAYOUTS[STAGE_DENSITY_CLASS] and binds a
 * DensityClassViewModel together with a SpinnerListener that leads to the next stage. On each
 * resume it refreshes every binding and, during the first calculation, shows the density info
 * dialog while no class has been chosen.
 */
package net.bellanix.hplush.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.bellanix.hplush.databinding.FragmentCalculatorDensityClassBinding;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.listeners.SpinnerListener;
import net.bellanix.hplush.utils.Constants;
import net.bellanix.hplush.viewmodels.DensityClassViewModel;

/**
 * The title id and layout index are both STAGE_DENSITY_CLASS and must stay in step.
 */
public class DensityClassFragment extends BaseFragment {

	private DensityClassViewModel viewModel;

	public static DensityClassFragment newInstance(@NonNull DataManager dataManager) {
		DensityClassFragment fragment = new DensityClassFragment();
		fragment.setTitleId(Constants.STAGE_DENSITY_CLASS);
		fragment.setArguments(createBundle(dataManager));
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(Constants.CALCULATION_LAYOUTS[Constants.STAGE_DENSITY_CLASS], container, false);
		bindView(rootView);
		return rootView;
	}

	private void bindView(View rootView) {
		FragmentCalculatorDensityClassBinding binding = DataBindingUtil.bind(rootView);
		viewModel = new DensityClassViewModel(dataManager);
		binding.setViewModel(viewModel);
		// thisStage comes from setTitleId in newInstance, so the listener targets
		// STAGE_DENSITY_CLASS + 1.
		binding.setListener(new SpinnerListener(this.viewManager, viewModel, thisStage + 1));
		binding.executePendingBindings();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Re-reads every bound property so values changed while the fragment was paused are shown.
		viewModel.notifyChange();

		if (dataManager.isFirstCalculation()) {
			// A negative id marks that no class is chosen, so the dialog comes back on each resume
			// until one is picked.
			if (dataManager.getCurrentCalculation().getDensityClassId() < 0)
				viewManager.showWarningDialog(CustomDialogFragment.INFO_DENSITY, null);
		}
	}
}
