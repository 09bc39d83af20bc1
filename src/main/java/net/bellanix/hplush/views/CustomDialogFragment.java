/*
 * Shows an AlertDialog chosen by an integer id and an optional message, both carried in the
 * fragment arguments so a recreated dialog can be rebuilt. setDialogElements maps the id to a
 * title, message and button labels, and onCreateDialog adds a button only for a non-null label. A
 * click dismisses the dialog and then goes to the DialogCallbacks if setCallbacks supplied them,
 * otherwise to the activity's dialog manager with the id and the button. Callbacks live only in a
 * field, so after recreation clicks go to the dialog manager.
 */
package net.bellanix.hplush.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import net.bellanix.hplush.CalculatorActivity;
import net.bellanix.hplush.R;
import net.bellanix.hplush.interfaces.DialogCallbacks;
import net.bellanix.hplush.interfaces.DialogManager;

public class CustomDialogFragment extends DialogFragment {

	/**
	 * DIALOG_ID_START and DIALOG_ID_END hold the lowest and highest ids, 1 and 16, so
	 * WARNING_ERROR_LOADING_DATA is both the last id and equal to DIALOG_ID_END.
	 */
	public static final int
			INFO_SENDING = 1,
			INFO_SENDING_COMPLETE = 2,
			INFO_LINTELS = 3,
			INFO_FITTINGS = 4,
			INFO_SALES_REP = 5,
			INFO_DENSITY = 6,
			INFO_LOG_IN = 7,
			INFO_CONNECTION_ERROR = 8,
			INFO_LOGIN_DATA_ERROR = 9,
			WARNING_ERROR_SENDING = 10,
			WARNING_LOGOUT = 11,
			WARNING_EXTRA_PRODUCT = 12,
			WARNING_EMPTY_DATA = 13,
			WARNING_NO_PRODUCTS = 14,
			WARNING_NOT_ADDED_DATA = 15,
			DIALOG_ID_START = 1,
			DIALOG_ID_END = 16,
			WARNING_ERROR_LOADING_DATA = 16;


	/**
	 * Filled by setDialogElements from string resources; a label left null means that button is
	 * not added, and an id with no case leaves all four null, giving a dialog with no title, text
	 * or buttons.
	 */
	private String message;
	private String title;
	private String posTitle;
	private String negTitle;

	private DialogCallbacks callbacks;
	private DialogManager dialogManager;

	/**
	 * Only INFO_SALES_REP, WARNING_EXTRA_PRODUCT, WARNING_ERROR_SENDING and
	 * WARNING_ERROR_LOADING_DATA use the message: the first appends it on a new line under its
	 * resource text, and the others show it as given.
	 */
	public static CustomDialogFragment newInstance(int dialogId, String message) {
		CustomDialogFragment frag = new CustomDialogFragment();

		final Bundle args = new Bundle();
		args.putInt("dialog_id", dialogId);
		args.putString("message", message);
		frag.setArguments(args);

		return frag;
	}

	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		dialogManager = null;
	}

	@SuppressLint("InflateParams")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Read here, not in onAttach: a dialog restored with its activity is attached before the
		// activity has made its dialog manager.
		dialogManager = ((CalculatorActivity) getActivity()).getDialogManager();
		// Arguments exist only when the fragment was made through newInstance.
		final int dialogId = getArguments().getInt("dialog_id");
		String message = getArguments().getString("message");

		setDialogElements(dialogId, message);

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		// this.message is the text chosen by setDialogElements, not the raw argument read above.
		dialogBuilder.setTitle(title).setMessage(this.message);

		if (posTitle != null)
			dialogBuilder.setPositiveButton(posTitle, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
					// whichButton is DialogInterface.BUTTON_POSITIVE here and BUTTON_NEGATIVE in
					// the other listener, which lets the dialog manager tell the two buttons apart
					// for one id.
					if (callbacks != null)
						callbacks.onPositive(dialog);
					else
						dialogManager.onButtonClick(dialogId, whichButton);
				}
			});

		if (negTitle != null) {
			dialogBuilder.setNegativeButton(negTitle, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
					if (callbacks != null)
						callbacks.onNegative(dialog);
					else
						dialogManager.onButtonClick(dialogId, whichButton);
				}
			});

			// Only INFO_SENDING and INFO_LOG_IN add the progress layout; both have a cancel label,
			// so this check sits inside the negative-button branch.
			if (dialogId == INFO_SENDING || dialogId == INFO_LOG_IN)
				dialogBuilder.setView(((LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_progress, null));
		}

		return dialogBuilder.create();
	}

	/**
	 * Each case sets only the fields its dialog needs and the rest keep their starting null, so
	 * INFO_DENSITY, for example, gets a single OK button.
	 */
	private void setDialogElements(int dialogId, String message) {
		switch (dialogId) {

			case INFO_CONNECTION_ERROR:
				title = getString(R.string.info);
				this.message = getString(R.string.connection_error);
				posTitle = getString(R.string.retry);
				negTitle = getString(R.string.cancel);
				break;

			case INFO_LOGIN_DATA_ERROR:
				title = getString(R.string.info);
				this.message = getString(R.string.wrong_login_data);
				negTitle = getString(R.string.correct);
				break;

			case INFO_SENDING:
				title = getString(R.string.info);
				this.message = getString(R.string.sending);
				negTitle = getString(R.string.cancel);
				break;

			case INFO_SENDING_COMPLETE:
				title = getString(R.string.info);
				this.message = getString(R.string.sending_complete);
				posTitle = getString(R.string.ok);
				negTitle = null;
				break;

			case INFO_SALES_REP:
				title = getString(R.string.info);
				this.message = getString(R.string.sales_rep_info) + "\n" + message;
				posTitle = getString(R.string.next);
				negTitle = getString(R.string.connect);
				break;

			case INFO_LINTELS:
				title = getString(R.string.info);
				this.message = getString(R.string.lintels_message);
				posTitle = getString(R.string.yes);
				negTitle = getString(R.string.no);
				break;

			case INFO_FITTINGS:
				title = getString(R.string.info);
				this.message = getString(R.string.fittings_message);
				posTitle = getString(R.string.yes);
				negTitle = getString(R.string.no);
				break;

			case INFO_DENSITY:
				this.title = getString(R.string.info);
				this.message = getString(R.string.density_info);
				posTitle = getString(R.string.ok);
				break;

			case WARNING_LOGOUT:
				title = getString(R.string.warning);
				this.message = getString(R.string.logout_warning);
				posTitle = getString(R.string.yes);
				negTitle = getString(R.string.no);
				break;

			case WARNING_EXTRA_PRODUCT:
				title = getString(R.string.warning);
				this.message = message;
				posTitle = getString(R.string.ok);
				negTitle = getString(R.string.cancel);
				break;

			case INFO_LOG_IN:
				title = getString(R.string.info);
				this.message = getString(R.string.login);
				negTitle = getString(R.string.cancel);
				break;

			case WARNING_ERROR_SENDING:
				title = getString(R.string.warning);
				this.message = message;
				posTitle = getString(R.string.retry);
				negTitle = getString(R.string.cancel);
				break;

			case WARNING_EMPTY_DATA:
				title = getString(R.string.warning);
				this.message = getString(R.string.empty_data);
				posTitle = getString(R.string.next);
				negTitle = getString(R.string.cancel);
				break;

			case WARNING_NO_PRODUCTS:
				title = getString(R.string.warning);
				this.message = getString(R.string.no_products);
				negTitle = getString(R.string.prev);
				break;

			case WARNING_NOT_ADDED_DATA:
				title = getString(R.string.warning);
				this.message = getString(R.string.not_added_data);
				negTitle = getString(R.string.prev);
				break;

			case WARNING_ERROR_LOADING_DATA:
				title = getString(R.string.warning);
				this.message = message;
				posTitle = getString(R.string.retry);
				negTitle = getString(R.string.cancel);
				break;
		}
	}

	/**
	 * Must be set before a button is clicked and is not saved in the arguments.
	 */
	public void setCallbacks(DialogCallbacks callbacks) {
		this.callbacks = callbacks;
	}
}
