/*
 * Holds the intro screen's warning message, which is null until set and is shown through data
 * binding; the getter and the setter both log the value.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.Bindable;
import android.util.Log;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.interfaces.DataManager;

public class IntroViewModel extends ViewModel {

    private static final String TAG = "IntroViewModel";
    private String warningMsg;

    public IntroViewModel(DataManager dataManager) {
        super(dataManager);
    }

    @Bindable
    public String getWarningMsg() {
        Log.d(TAG, "getWarning() returned: " + warningMsg);
        return warningMsg;
    }

    public void setWarningMsg(String warningMsg) {
        Log.d(TAG, "setWarningMsg() called with: warningMsg = [" + warningMsg + "]");
        this.warningMsg = warningMsg;
        // Notifies warningMsg so bound views read the new message again.
        notifyPropertyChanged(BR.warningMsg);
    }
}
