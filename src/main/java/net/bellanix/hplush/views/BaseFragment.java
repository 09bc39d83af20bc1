/*
 * Shared base for the calculator stage fragments. A factory sets the stage id with setTitleId and
 * stores the DataManager as a Parcelable through createBundle before the fragment is added;
 * onCreate reads it back and throws a NullPointerException if arguments are missing. The
 * interaction, view and dialog managers come from the host CalculatorActivity in onAttach, which
 * runs before onCreate, and are cleared in onDetach.
 */
package net.bellanix.hplush.views;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.trello.rxlifecycle.components.RxFragment;

import net.bellanix.hplush.CalculatorActivity;
import net.bellanix.hplush.interfaces.ActivityCallback;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.DialogManager;
import net.bellanix.hplush.interfaces.InteractionManager;
import net.bellanix.hplush.interfaces.ViewManager;
import net.bellanix.hplush.utils.Constants;

public abstract class BaseFragment extends RxFragment {

	DataManager dataManager;

	InteractionManager interactionManager;

	DialogManager dialogManager;

	ViewManager viewManager;

	private ActivityCallback activityCallback;

	/**
	 * Stage id from setTitleId; subclasses pass thisStage + 1 to their listeners as the next
	 * stage.
	 */
	int thisStage = 0;

	@NonNull
	static Bundle createBundle(@NonNull DataManager dataManager) {
		Bundle args = new Bundle();
		args.putParcelable(Constants.calculatorManager, dataManager);
		return args;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataManager = getArgs().getParcelable(Constants.calculatorManager);
		sendTitleToAnalytics(thisStage);

		 // A retained instance survives configuration changes, so onCreate is not repeated and
		 // fields set by the factory are kept.
		 setRetainInstance(true);
	}

	@NonNull
	private Bundle getArgs() {
		Bundle arguments = getArguments();
		if (arguments == null) {
			throw new NullPointerException("Empty arguments");
		}
		return arguments;
	}

	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
		// The host must be a CalculatorActivity; any other activity makes this cast throw.
		interactionManager = ((CalculatorActivity) context).getInteractionManager();
		viewManager = ((CalculatorActivity) context).getViewManager();
		dialogManager = ((CalculatorActivity) context).getDialogManager();
		activityCallback = (CalculatorActivity) context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		interactionManager = null;
		viewManager = null;
		dialogManager = null;
	}

	void setTitleId(int titleId) {
		thisStage = titleId;
	}

	private void sendTitleToAnalytics(int id) {
		if (viewManager != null) {
			CharSequence title = viewManager.getTitle(id);
			if (title != null) {
				activityCallback.analyticsEvent(title.toString());
			}
		}
	}
}
