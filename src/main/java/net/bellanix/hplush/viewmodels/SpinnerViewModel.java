/*
 * Base for spinners whose entries come from a ParcelableSparseArray. The constructor turns each
 * value into a SpinnerItemViewModel in array order and works out which index to preselect, either
 * from a value or from a key. Data binding reads getSelectedItem and applies it through the
 * "android:spinnerDefaultItem" adapter. Subclasses implement onItemSelected to act on the user's
 * choice, and item ids are the positions themselves.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Spinner;

import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.utils.ParcelableSparseArray;

public abstract class SpinnerViewModel<T> extends ViewModel {

    public final ObservableList<SpinnerItemViewModel<T>> spinnerItems = new ObservableArrayList<>();
    public final ItemBinding<SpinnerItemViewModel<T>> singleItemView =
            ItemBinding.of(BR.spinnerItem, R.layout.spinner_item);
    /**
     * Package-visible so subclasses can strip the suffix off the shown text.
     */
    final String suffix;
    /**
     * Set by addItems; getSelectedItem uses it for its fallback.
     */
    private int itemsCount;
    private final int selectedItem;

    /**
     * Finds the key that holds the given value, then that key's index. The suffix goes to addItems
     * as an argument because the field is only assigned afterward.
     */
    SpinnerViewModel(ParcelableSparseArray<T> values, T selectedItem, @Nullable String suffix) {
        super(null);
        addItems(values, suffix);
        this.suffix = suffix;
        this.selectedItem = values.indexOfKey(values.getKeyForValue(selectedItem));
    }

    /**
     * Here the int is a key of the array, not a position: key 5 stored at index 2 preselects 2.
     */
    SpinnerViewModel(ParcelableSparseArray<T> values, @Nullable String suffix, int selectedItem) {
        super(null);
        addItems(values, suffix);
        this.suffix = suffix;
        this.selectedItem = values.indexOfKey(selectedItem);
    }

    public abstract void onItemSelected(Spinner spinner);

    @BindingAdapter("android:spinnerDefaultItem")
    public static void setSpinnerDefaultItem(Spinner spinner, int selectDefaultItem) {
        // Skipped until an adapter with at least one entry is present, so setSelection is never
        // called on an empty spinner.
        if ((spinner.getAdapter() != null) && (spinner.getCount() > 0)) {
            spinner.setSelection(selectDefaultItem);
            Log.d("spinnerDefaultItem", "spinner.getCount() = " + spinner.getCount() + ", default = " + selectDefaultItem);
        }
    }

    @Bindable
    public int getSelectedItem() {
        // When the value was not found (indexOfKey is negative), the middle-ish entry is used
        // instead. 7 items give 2, and 1 item gives -1.
        return (selectedItem < 0) || (selectedItem > itemsCount) ? itemsCount / 2 - 1 : selectedItem;
    }

    private void addItems(SparseArray<T> values, String suffix) {
        itemsCount = values.size();
        for (int i = 0, size = itemsCount; i < size; i++) {
            spinnerItems.add(new SpinnerItemViewModel<>(i, values.valueAt(i), suffix));
        }
    }

    public final BindingListViewAdapter.ItemIds<SpinnerItemViewModel<T>> itemIds = new BindingListViewAdapter.ItemIds<SpinnerItemViewModel<T>>() {
        @Override
        public long getItemId(int position, SpinnerItemViewModel<T> item) {
            Log.d("getItemId", "pos: " + position);
            // Ids equal positions, so they are unique only within the current list contents.
            return position;
        }
    };
}
