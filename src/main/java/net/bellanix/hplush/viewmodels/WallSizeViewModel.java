/*
 * Keeps a wall size typed as text in step with the current Calculation and exposes bindable error
 * and edit-mode flags for the layout. The watcher from getTextWatcher stores the latest text in
 * temp and raises the shrinked-view flag for the span of each edit. checkInputValidity then parses
 * temp through verifyValue, which stores an accepted size and sets the error flag through
 * switchIsError.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.Bindable;
import android.text.Editable;
import android.text.TextWatcher;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.ViewModelTextValidator;
import net.bellanix.hplush.models.Calculation;

public class WallSizeViewModel extends ViewModel implements ViewModelTextValidator {

	/**
	 * Latest text, written by getWallSize from the stored size and by the watcher on each edit; it
	 * stays null until either of them runs.
	 */
	private   CharSequence temp;
	private   boolean isError = false;
	private   boolean isEditMode = false;

	private final Calculation calculation;

	private static final String NUMBER_MATCHER = "[\\d]+.[\\d]+";

	public WallSizeViewModel(DataManager dataManager) {
		super(null);

		calculation = dataManager.getCurrentCalculation();
	}

	@Bindable
	public String getWallSize() {

		String wallSize = null;
		// Zero means no size yet, so the getter returns null and the field shows empty; setting
		// temp here lets a stored size be validated even if the user never edits it.
		if (calculation.getWallSize() != 0) {
			temp = String.valueOf(calculation.getWallSize());
			wallSize = temp.toString();
		}
		return  wallSize;
	}


	@Bindable
	public boolean getInputError() {
		return isError;
	}

	@Bindable
	public boolean isShrinkedView() {
		return isEditMode;
	}

	@Bindable
	public TextWatcher getTextWatcher() {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				isEditMode = true;
				notifyPropertyChanged(BR.shrinkedView);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
				isEditMode = false;
				notifyPropertyChanged(BR.shrinkedView);
			}
		};
	}

	/**
	 * A positive value is stored and clears the error. Empty text resets a stored size to 0. Zero
	 * or negative leaves it unchanged. Text Float.parseFloat rejects, such as a lone ".", is an
	 * error.
	 */
	private boolean verifyValue(String inputString) {

		if (inputString != null && inputString.length() > 0) {
				float wallSize;

				try {
					wallSize = Float.parseFloat(inputString);
				} catch (NumberFormatException e) {
					return switchIsError(true);
				}
				if (wallSize > 0) {
					calculation.setWallSize(wallSize);
					return switchIsError(false);
				}
		} else if (calculation.getWallSize() > 0) {
			calculation.setWallSize(0);
			return switchIsError(true);
		}

		return switchIsError(true);
	}

	/**
	 * Returns true only for a false argument, so callers can pass its result on as "input
	 * accepted"; binding is notified only when the flag actually flips, e.g. true while already
	 * true returns false without a notification.
	 */
	private boolean switchIsError(boolean errorSwitch) {
		if (errorSwitch != isError) {
			isError = errorSwitch;

			notifyPropertyChanged(BR.inputError);

			if (errorSwitch)
				return false;

		} else {
			if (errorSwitch)
				return false;
		}

		return true;
	}

	@Override
	public boolean checkInputValidity() {

		// A null temp means nothing was stored and nothing was typed, which counts as invalid
		// without touching the error flag.
		return  temp != null && verifyValue(temp.toString());
	}


}
