/*
 * Edits a postal code split over two fields and, on validation, turns it into a number with
 * production facility ids stored in the current Calculation. The field getters first seed
 * tempOutput from the stored code text split at "-", and serve the typed text when that split
 * gives one part. While the left field has focus, its watcher copies both typed values into
 * tempOutput once two characters are in and calls notifyChange, which re-runs the focusChanger
 * adapter that moves focus to a view whose bound text has two characters. checkInputValidity joins
 * both parts with "-" and hands the result to matchZipCode.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.ViewModelTextValidator;
import net.bellanix.hplush.models.Calculation;

public class ZipCodeViewModel extends ViewModel implements ViewModelTextValidator {

	private boolean isError = false;
	private boolean isEditMode = false;
	/**
	 * Written only by the listener from getFocusListener; it gates the left watcher's refresh so
	 * text set while that field lacks focus does not trigger it.
	 */
	private boolean leftHasFocus;
	private CharSequence tempInputLeft;
	private CharSequence tempInputRight;
	private String tempInput;
	/**
	 * Null until getOutputZip first splits the stored code; after that it is reused, and only
	 * updateStrings changes its contents.
	 */
	private String[] tempOutput;

	private final Calculation calculation;

	private static final String ZIP_CODE_MATCHER = "\\d\\d\\d\\d\\d";

	public ZipCodeViewModel(DataManager dataManager) {
		super(dataManager);

		calculation = dataManager.getCurrentCalculation();

		if (calculation.isZipCodeEmpty())
			isError = false;
	}

	@BindingAdapter("android:focusChanger")
	public static void setFocusChanger(final View view, String newText) {
		if (newText != null && newText.length() == 2
				&& !view.hasFocus()) {
			view.requestFocus();
		}
	}

	@Bindable
	public String getZipCodeLeft() {
		String output = null;

		// With a two-part stored code the left value comes from tempOutput and is copied into
		// tempInputLeft, so a later join in checkInputValidity sees it even if it was never typed.
		if (getOutputZip()) {
			output = tempOutput[0];
			tempInputLeft = tempOutput[0];
		} else {
			if (tempInputLeft != null)
				output = tempInputLeft.toString();
		}

		return output;
	}

	@Bindable
	public String getZipCodeRight() {
		String output = null;

		if (getOutputZip()) {
			output = tempOutput[1];
			tempInputRight = tempOutput[1];
		} else {
			if (tempInputRight != null)
				output = tempInputRight.toString();
		}

		return output;
	}

	@Bindable
	public boolean isInputError() {
		return isError;
	}

	@Bindable
	public boolean isShrinkedView() {
		return isEditMode;
	}

	@Bindable
	public boolean isEditable() {
		return dataManager.isFirstCalculation();
	}

	@Bindable
	public TextWatcher getTextWatcherLeft() {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				isEditMode = true;
				notifyPropertyChanged(BR.shrinkedView);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				tempInputLeft = s;

				if (leftHasFocus && tempInputLeft.length() == 2) {
					updateStrings();
					notifyChange();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				isEditMode = false;
				notifyPropertyChanged(BR.shrinkedView);
			}
		};
	}

	private void updateStrings() {
		tempOutput[0] = tempInputLeft != null ? tempInputLeft.toString() : "";
		// A one-part split has no slot for the right value, so it is written only when a second
		// element exists.
		if (tempOutput.length > 1)
			tempOutput[1] = tempInputRight != null ? tempInputRight.toString() : "";
	}

	@Bindable
	public View.OnFocusChangeListener getFocusListener() {
		return new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				leftHasFocus = hasFocus;
			}
		};
	}

	@Bindable
	public TextWatcher getTextWatcherRight() {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				isEditMode = true;
				notifyPropertyChanged(BR.shrinkedView);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				tempInputRight = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
				isEditMode = false;
				notifyPropertyChanged(BR.shrinkedView);
			}
		};
	}

	private boolean matchZipCode() {

		boolean isMatched = false;

		int zipCodeNumeric = 0;
		if (tempInput != null) {
			String zipCodeDigits = removeSpaces(tempInput);
			// Spaces and dashes are dropped first, so "12-345" becomes "12345", passes, and is
			// parsed to 12345 for the facility lookup; a code with no facilities stays unmatched.
			if (zipCodeDigits.length() == 5 && zipCodeDigits.matches(ZIP_CODE_MATCHER)) {
				zipCodeNumeric = Integer.valueOf(zipCodeDigits);
				int[] productionFacilitiesIds = dataManager.getFacilitiesIds(zipCodeNumeric);
				if (productionFacilitiesIds != null && productionFacilitiesIds.length > 0) {
					setZipCodeData(zipCodeNumeric, productionFacilitiesIds);
					isMatched = true;
				}
			} else if (calculation.isZipCodeEmpty()) {
				// Bad input while no code is stored resets the code to 0 and the facility ids to
				// null before reporting the error.
				setZipCodeData(0, null);
				return setError(true);
			}
		}

		return  isMatched? setError(false): setError(true);
	}

	private void setZipCodeData(int zipCodeNumeric, int[] productionFacilitiesIds) {
		calculation.setZipCode(zipCodeNumeric);
		calculation.setProductionFacilitiesIds(productionFacilitiesIds);
	}

	private String removeSpaces(String input) {
		return input.replaceAll(" ", "").replaceAll("-", "");
	}

	/**
	 * Unlike WallSizeViewModel, this notifies binding every time, even when the flag keeps its
	 * value; the result is true only when there is no error.
	 */
	private boolean setError(boolean isError) {
		this.isError = isError;
		notifyPropertyChanged(BR.inputError);
		return !this.isError;
	}

	@Override
	public boolean checkInputValidity() {

		// When either part is still null, the last joined text, if any, is checked again.
		if (tempInputLeft != null && tempInputRight != null)
			tempInput = tempInputLeft.toString() + "-" + tempInputRight.toString();

		return matchZipCode();
	}

	private boolean getOutputZip() {

		// Split once and cached: a stored text of "12-345" gives ["12", "345"] and a result of
		// true, while text without a dash gives one part and false.
		if (tempOutput == null)
			tempOutput = calculation.getZipCodeAsText().split("-");

		return (tempOutput.length > 1);
	}
}
