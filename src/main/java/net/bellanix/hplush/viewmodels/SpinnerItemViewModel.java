/*
 * Holds one spinner entry: its position, its value, and an optional suffix used only when
 * formatting the text.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.Bindable;

public class SpinnerItemViewModel<T> extends ViewModel {

    private final int index;
    private final String suffix;
    private final T name;

    public SpinnerItemViewModel(int index, T name, String suffix) {
        super(null);
        this.index = index;
        this.name = name;
        this.suffix = suffix;
    }

    @Bindable
    public int getIndex() { return index; }
    @Bindable
    public String getItemValueAsText() { return suffix == null ? String.valueOf(name) : name + suffix; }

    public T getItemValue() { return name; }
}
