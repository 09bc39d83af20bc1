/*
 * Opening screen that loads product data before the first calculation. onCreate starts the load
 * with a timeout that depends on connectivity and caches the observable, and onResume subscribes
 * this fragment to it while the screen is visible. Completion starts a new calculation through the
 * interaction manager. An error shows a retry/cancel dialog: retry makes a fresh load and cancel
 * finishes the activity.
 */
package net.bellanix.hplush.views;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.bellanix.hplush.R;
import net.bellanix.hplush.databinding.FragmentIntroBinding;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.DialogCallbacks;
import net.bellanix.hplush.utils.Constants;
import net.bellanix.hplush.utils.Utils;
import net.bellanix.hplush.viewmodels.IntroViewModel;

import rx.Observable;
import rx.Observer;

public class IntroFragment extends BaseFragment implements Observer<String> {

	private IntroViewModel viewModel;
	private String warning = null;
	private Observable<String> cache;
	private int timeOut;

	public static IntroFragment newInstance(@NonNull DataManager dataManager) {
		IntroFragment fragment = new IntroFragment();
		fragment.setTitleId(Constants.STAGE_INTRO);
		fragment.setArguments(createBundle(dataManager));
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Offline, the timeout doubles from 3000 to 6000 and a local data warning is passed to the
		// view model in bindView.
		if (Utils.isOnline(getActivity()))
			timeOut = 3000;
		else {
			warning = getString(R.string.local_data_warning);
			timeOut = 6000;
		}

		// cache() runs the load once and replays its outcome to each later subscriber, so
		// resubscribing on every resume does not restart it.
		cache = dataManager.loadData(getActivity(), timeOut).cache();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_intro, container, false);
		bindView(rootView);
		return rootView;
	}

	private void bindView(View rootView) {
		FragmentIntroBinding binding = DataBindingUtil.bind(rootView);
		viewModel = new IntroViewModel(dataManager);
		viewModel.setWarningMsg(warning);
		binding.setViewModel(viewModel);
		binding.executePendingBindings();
	}

	@Override
	public void onResume() {
		super.onResume();
		// bindToLifecycle ends the subscription at the event matching the one it was made in, here
		// onPause.
		if (cache != null)
			cache
				.compose(bindToLifecycle())
				.subscribe(this);
	}

	@Override
	public void onCompleted() {
		Log.d("IntroFragment", "onCompleted");

		loadNextStage();
	}

	@Override
	public void onError(Throwable e) {

		Log.d("IntroFragment", "handling errors");

		int messageId;
		// The whole exception message must match, so "no internet connection" picks the
		// no-internet text, while a null message or one without "internet" picks the generic
		// loading error.
		messageId = e.getMessage() != null && e.getMessage().matches(".*internet.*")? R.string.no_internet_access: R.string.data_loading_error;
		viewModel.setWarningMsg("Brak danych o produktach");

		dialogManager.showDialog(CustomDialogFragment.WARNING_ERROR_LOADING_DATA, getString(messageId), new DialogCallbacks() {
			@Override
			public void onPositive(DialogInterface dialog) {
				// Replaces the cached load, so later resumes subscribe to the new attempt instead
				// of replaying the failure.
				cache = dataManager.loadData(getActivity(), timeOut).cache();
				cache
						.compose(bindToLifecycle())
						.subscribe(IntroFragment.this);
			}

			@Override
			public void onNegative(DialogInterface dialog) {
				getActivity().finish();
			}
		});
	}

	/**
	 * Emitted strings are ignored; only completion or an error moves the screen on.
	 */
	@Override
	public void onNext(String s) { }

	private void loadNextStage() {

		interactionManager.startNewCalculation();
	}

}
