/*
 * Holds the client's e-mail and phone for the report screen and checks them. The constructor seeds
 * both fields from the current order, or from the user data when the order's value is empty and a
 * user exists. Each returned InputWatcher copies the typed text into one field on every change.
 * checkInputValidity tests both fields and notifies the bound error flags. storeClientData writes
 * the current values onto the order without validating them.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.Bindable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.UserData;
import net.bellanix.hplush.interfaces.ViewModelTextValidator;
import net.bellanix.hplush.models.Order;

/**
 * The client's e-mail and phone on the report screen. They start from the current order, or from
 * the logged-in user, and go onto the order once both are valid.
 */
public class ReportViewModel extends ViewModel implements ViewModelTextValidator {
    /**
     * Used with String.matches, so the whole string must fit: an optional plus, then 9 to 15
     * digits or spaces. For example, "600 700 800" has 11 such characters and passes, while "60a"
     * fails on the letter.
     */
    private static final String PHONE_MATCHER = "\\+?[\\d ]{9,15}";
    private String email;
    private String phone;
    /**
     * Both flags start false, so no error shows before the first check.
     */
    private boolean emailInputError = false;
    private boolean phoneInputError = false;

    public ReportViewModel(DataManager dataManager) {
        super(dataManager);
        Order order = dataManager.getCurrentOrder();
        UserData user = dataManager.getUserData();
        // The order's value is dereferenced first, so getClientEmail must not return null. With no
        // user, an empty order e-mail stays empty.
        email = order.getClientEmail().isEmpty() && user != null ? user.getEmailAddress() : order.getClientEmail();
        phone = order.getClientPhone().isEmpty() && user != null ? user.getPhoneNumber() : order.getClientPhone();
    }

    @Bindable
    public String getEmailAddress() {
        return email;
    }

    @Bindable
    public String getPhoneNumber() {
        return phone;
    }

    @Bindable
    public boolean isEmailInputError() {
        return emailInputError;
    }

    @Bindable
    public boolean isPhoneInputError() {
        return phoneInputError;
    }

    /**
     * Each call builds a new watcher, but every watcher writes into this instance's field, so the
     * last typed text wins.
     */
    @Bindable
    public TextWatcher getEmailTextWatcher() {
        return new InputWatcher(true);
    }

    @Bindable
    public TextWatcher getPhoneTextWatcher() {
        return new InputWatcher(false);
    }

    /**
     * Both fields are checked, so both error flags update on one click.
     */
    @Override
    public boolean checkInputValidity() {
        emailInputError = email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches();
        phoneInputError = phone == null || !phone.matches(PHONE_MATCHER);
        // Both flags are notified so the bound views re-read them after each check, whether or not
        // they changed.
        notifyPropertyChanged(BR.emailInputError);
        notifyPropertyChanged(BR.phoneInputError);
        return !emailInputError && !phoneInputError;
    }

    /**
     * The values go to whichever order getCurrentOrder returns at the time of the call.
     */
    public void storeClientData() {
        Order order = dataManager.getCurrentOrder();
        order.setOrderEmail(email);
        order.setOrderPhone(phone);
    }

    /**
     * Keeps the typed text of one field.
     */
    private class InputWatcher implements TextWatcher {
        private final boolean isEmail;

        InputWatcher(boolean isEmail) {
            this.isEmail = isEmail;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only onTextChanged is used. It copies the field's full text, so the stored value
            // always mirrors the latest edit.
            if (isEmail) {
                email = s.toString();
            } else {
                phone = s.toString();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
