/*
 * Holds the state of the fittings screen, where the user builds a list of fitting types with
 * counts. The constructor loads fitting names filtered by the product height of the current
 * calculation, rebuilds rows from fittings already on the current order, and fills the spinner
 * from the same names in the same index order. The count the user types arrives through the text
 * watcher; checkInputValidity should pass before addItem parses it, and storeItems writes the rows
 * back to the order.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Spinner;

import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.ListManager;
import net.bellanix.hplush.models.ExtraProducts;
import net.bellanix.hplush.models.Order;
import net.bellanix.hplush.utils.Converters;
import net.bellanix.hplush.utils.ParcelableSparseArray;

public class FittingsViewModel extends ViewModel implements ListManager {

    /**
     * Maps fitting type id to name; spinner positions index into it, so position i is the entry at
     * index i, not key i.
     */
    private final ParcelableSparseArray<String> fittingsNames;
    public final ObservableList<ListItemViewModel>  items = new ObservableArrayList<>();
    public final ItemBinding<ListItemViewModel> singleItemView =
            ItemBinding.of(BR.listItemViewModel, R.layout.lintels_fittings_item);
    public final ObservableList<SpinnerItemViewModel<String>>  spinnerItems = new ObservableArrayList<>();
    public final ItemBinding<SpinnerItemViewModel<String>> spinnerSingleItemView =
            ItemBinding.of(BR.spinnerItem, R.layout.spinner_item);
    /**
     * Uses the spinner position as the item id.
     */
    public final BindingListViewAdapter.ItemIds<SpinnerItemViewModel<String>> spinnerItemIds = (position, item) -> {
        Log.d("getItemId", "pos: " + position);
        return position;
    };

    /**
     * Text typed for the next row's count: empty at start and null after each add.
     */
    private CharSequence itemsCount;
    private boolean isError = false;

    public FittingsViewModel(DataManager dataManager) {
        super(dataManager);

        // Names must be loaded first, because addListItems looks up each stored row's name in
        // them.
        fittingsNames = getNames(dataManager);

        addListItems(dataManager.getCurrentOrder().getFittings());
        addSpinnerItems();
        itemsCount = "";
    }

    private ParcelableSparseArray<String> getNames(DataManager dataManager) {
        Order order = dataManager.getCurrentOrder();
        ExtraProducts fittings = dataManager.getProducts().getUFittings();
        int filter = order.getCurrentCalculation().getProduct().getHeight();

        return fittings.getNames(filter);
    }

    private void addListItems(ParcelableSparseArray<Integer> fittingsList){
        if (fittingsList != null) {
            final int length = fittingsList.size();
            for (int i = 0; i < length; i++) {
                final int typeId = fittingsList.keyAt(i);
                items.add(items.size(), new ListItemViewModel(typeId, fittingsNames.get(typeId), fittingsList.valueAt(i)));
            }
        }
    }

    private void addSpinnerItems(){
        for (int i = 0, length = fittingsNames.size(); i < length; i++) {
            spinnerItems.add(new SpinnerItemViewModel<>(i, fittingsNames.valueAt(i), ""));
        }
    }

    private void notifyOnEmptyList(){
        // Fires firstItem only when at most one item remains. That covers adding the first item
        // and removing down to one or none.
        if (items.size() <= 1)
            notifyPropertyChanged(BR.firstItem);
    }

    @Bindable
    public CharSequence getItemsCount(){
        return itemsCount; }

    @Bindable
    public boolean getInputError(){
        return isError; }

    @Bindable
    public TextWatcher getTextWatcher(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the text without notifying, so typing updates only the model and not the
                // bound field.
                itemsCount = s;
            }

            @Override
            public void afterTextChanged(Editable s) { }
        };
    }

    @Bindable
    public boolean isFirstItem(){
        return items.size() == 0;
    }

    private boolean verifyValue(String s){
        // Any non-null, non-empty text counts as valid; switchIsError updates the flag and returns
        // that validity.
        return ((s!= null) && ((s.length()>0)))? switchIsError(false): switchIsError(true);
    }

    private boolean switchIsError(boolean error){
        // inputError is notified only when the error state actually flips.
        if(error != isError) {
            isError = error;
            notifyPropertyChanged(BR.inputError);
            return !error;
        }
        // Returns true for valid input whether or not the flag changed.
        return !error;
    }

    @Override
    public boolean checkInputValidity() {
        // A null count, as right after addItem, fails without touching the error flag.
        return  (itemsCount != null && verifyValue(itemsCount.toString()));
    }

    @Override
    public void addItem(Spinner spinner) {
        Log.d("item", "item: " + spinner.getSelectedItemPosition() + " clicked");

        int selected = spinner.getSelectedItemPosition();
        // Parses the typed count, so itemsCount must hold an integer here; the selected spinner
        // position picks both the key and the name from fittingsNames.
        items.add(items.size(), new ListItemViewModel(fittingsNames.keyAt(selected), fittingsNames.valueAt(selected), Integer.valueOf(itemsCount.toString())));
        // Clearing the count and notifying itemsCount empties the bound input and makes
        // isLastItemAdded return true.
        itemsCount = null;
        notifyPropertyChanged(BR.itemsCount);
        notifyOnEmptyList();
    }

    @Override
    public void removeItem() {
        int count = items.size();
        if( count > 0) {
            // Only the most recently added row is removed.
            items.remove(count-1);
            notifyOnEmptyList();
        }
    }

    @Override
    public boolean storeItems() {
        // With no rows, the order's fittings are left as they were and false is returned.
        if (!items.isEmpty()) {
            dataManager.getCurrentOrder().setFittings(Converters.convertListItemViewModelsToArray(items.toArray(new ListItemViewModel[items.size()])));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isLastItemAdded() {
        // True when no count is pending, that is, nothing has been typed since the last add or
        // since start.
        return itemsCount == null || itemsCount.length() == 0;
    }
}
