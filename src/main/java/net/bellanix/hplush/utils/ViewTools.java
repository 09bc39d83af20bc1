package net.bellanix.hplush.utils;

import android.content.Context;
import android.databinding.adapters.ListenerUtil;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import net.bellanix.hplush.R;

/**
 * View helpers.
 */
public class ViewTools {

    private ViewTools() {
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Bindings call this on every rebind: the watcher set last time is removed, so each field
     * keeps one watcher, from the model bound now.
     */
    public static void setTextWatcher(TextView view, TextWatcher watcher) {
        TextWatcher old = ListenerUtil.trackListener(view, watcher, R.id.textWatcher);
        if (old != null) {
            view.removeTextChangedListener(old);
        }
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }
}
