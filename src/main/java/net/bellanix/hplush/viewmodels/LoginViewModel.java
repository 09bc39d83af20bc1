/*
 * Validates the login form: the login and NIP fields feed tempLogin and tempNip through text
 * watchers, and checkInputValidity checks their lengths and sets per-field error flags that the
 * layout binds to. A separate status message set through setLoginStatus reports the result of a
 * login attempt, and isLoggedIn checks whether the DataManager already holds user data.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.Bindable;
import android.text.Editable;
import android.text.TextWatcher;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.ViewModelTextValidator;

public class LoginViewModel extends ViewModel implements ViewModelTextValidator {

    private CharSequence tempLogin;
    private CharSequence tempNip;
    private boolean isLoginError = false;
    private boolean isNipError;
    /**
     * Null means no login-process error; any message makes isLoginProcessError return true.
     */
    private String loginErrorMessage = null;

    public LoginViewModel(DataManager dataManager) {
        super(dataManager);
    }

    @Bindable
    public String getLoginStatus(){
        return loginErrorMessage;
    }

    public void setLoginStatus(String message) {
        loginErrorMessage = message;
        notifyPropertyChanged(BR.loginError);
    }

    @Bindable
    public boolean isLoginProcessError() {
        return (loginErrorMessage!=null);
    }

    @Bindable
    public CharSequence getLogin() { return tempLogin; }

    @Bindable
    public CharSequence getNip() { return tempNip; }


    @Bindable
    public boolean isLoginError(){
        return isLoginError;
    }

    @Bindable
    public boolean isNipError(){
        return isNipError;
    }

    @Bindable
    public TextWatcher getLoginTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // shrinkedView is notified both before and after each edit.
                notifyPropertyChanged(BR.shrinkedView);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the text without notifying the login property; edits only re-raise
                // shrinkedView.
                tempLogin = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyPropertyChanged(BR.shrinkedView);
            }
        };
    }

    @Bindable
    public TextWatcher getNipTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                notifyPropertyChanged(BR.shrinkedView);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tempNip = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyPropertyChanged(BR.shrinkedView);
            }
        };
    }

    private boolean matchLogin(){
        if (tempLogin != null){
            String loginStr = tempLogin.toString();
            // The login is accepted only at exactly 7 characters; null or any other length sets
            // the error.
            if( loginStr.length() == 7) return setLoginError(false);
        }
        return setLoginError(true);
    }

    private boolean matchNip(){
        if (tempNip != null){
            String nipStr = tempNip.toString();
            // The NIP is accepted at exactly 10 characters of any kind; null or another length
            // sets the error.
            if( nipStr.length() == 10) return setNipError(false);
        }
        return setNipError(true);
    }

    private boolean setLoginError(boolean hasErrors){
        // Notifies on every call, even when the flag keeps its value.
        isLoginError = hasErrors;
        notifyPropertyChanged(BR.loginError);
        return !hasErrors;
    }

    private boolean setNipError(boolean hasErrors){
        isNipError = hasErrors;
        notifyPropertyChanged(BR.nipError);
        return !hasErrors;
    }


    @Override
    public boolean checkInputValidity() {
        // Both checks run before the result is combined, so both error flags are updated together;
        // for example a 6-character login with a 10-character NIP gives false with only the login
        // flagged.
        boolean loginTest = matchLogin();
        boolean nipTest = matchNip();

        return loginTest & nipTest;
    }

    public boolean isLoggedIn() {
        return dataManager.getUserData() != null;
    }
}
