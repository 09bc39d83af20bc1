/*
 * Holds the state of the lintels screen, where the user builds a list of lintel types with counts.
 * The constructor loads lintel names filtered by the height of the current calculation's product,
 * restores rows from lintels already on the current order, and fills the spinner from the same
 * names in index order. Counts are typed into a field watched by getTextWatcher;
 * checkInputValidity should pass before addItem parses the count, and storeItems copies the rows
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

public class LintelsViewModel extends ViewModel implements ListManager {

    /**
     * Type id to lintel name; spinner position i refers to the entry at index i of this map.
     */
    private final ParcelableSparseArray<String> lintelsNames;

    public final ObservableList<ListItemViewModel> items = new ObservableArrayList<>();
    public final ItemBinding<ListItemViewModel> singleItemView =
            ItemBinding.of(BR.listItemViewModel, R.layout.lintels_fittings_item);
    public final ObservableList<SpinnerItemViewModel<String>> spinnerItems = new ObservableArrayList<>();
    public final ItemBinding<SpinnerItemViewModel<String>> spinnerSingleItemView =
            ItemBinding.of(BR.spinnerItem, R.layout.spinner_item);
    /**
     * The spinner position doubles as the item id.
     */
    public final BindingListViewAdapter.ItemIds<SpinnerItemViewModel<String>> spinnerItemIds = (position, item) -> {
        Log.d("getItemId", "pos: " + position);
        return position;
    };

    /**
     * Pending count text for the next row; starts empty and is set to null once a row is added.
     */
    private CharSequence itemsCount;
    private boolean isError = false;

    public LintelsViewModel(DataManager dataManager) {
        super(dataManager);

        // Must run before addListItems, which reads names from this map for the order's stored
        // rows.
        lintelsNames = getNames(dataManager);

        addListItems( dataManager.getCurrentOrder().getLintels());
        addSpinnerItems();
        itemsCount = "";
    }

    private ParcelableSparseArray<String> getNames(DataManager dataManager) {
        Order order = dataManager.getCurrentOrder();
        ExtraProducts lintels = dataManager.getProducts().getLintels();
        int filter = order.getCurrentCalculation().getProduct().getHeight();

        return lintels.getNames(filter);
    }

    private void addSpinnerItems(){
        for (int i = 0, length = lintelsNames.size(); i < length; i++) {
            spinnerItems.add(new SpinnerItemViewModel<>(i, lintelsNames.valueAt(i), ""));
        }
    }

    private void addListItems(ParcelableSparseArray<Integer> lintels){
        if (lintels != null) {
            final int length = lintels.size();
            for (int i = 0; i < length; i++) {
                final int typeId = lintels.keyAt(i);
                items.add(items.size(), new ListItemViewModel(typeId, lintelsNames.get(typeId), lintels.valueAt(i)));
            }
        }
    }

    @Override
    public void addItem(Spinner spinner) {
        Log.d("item", "item: " + spinner.getSelectedItemPosition() + " clicked");

        int selected = spinner.getSelectedItemPosition();
        // Integer.valueOf needs itemsCount to hold an integer, which checkInputValidity only
        // partly checks by requiring non-empty text; the key and name both come from the spinner's
        // selected index.
        items.add(items.size(), new ListItemViewModel(lintelsNames.keyAt(selected), lintelsNames.valueAt(selected), Integer.valueOf(itemsCount.toString())));
        // Nulling the count and notifying itemsCount clears the bound input field.
        itemsCount = null;
        notifyPropertyChanged(BR.itemsCount);
        notifyOnEmptyList();
    }

    private void notifyOnEmptyList(){
        // firstItem is raised only at sizes 0 or 1, that is, when the list moves between empty
        // and one row.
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
                // Only the model is updated here; no property change is raised while typing.
                itemsCount = s;
            }

            @Override
            public void afterTextChanged(Editable s) { }
        };
    }

    @Bindable
    public boolean isFirstItem(){
        return items.isEmpty();
    }

    private boolean verifyValue(String s){
        // Non-null, non-empty text is valid; the result is whatever switchIsError returns.
        return ((s!= null) && ((s.length()>0)))? switchIsError(false): switchIsError(true);
    }

    private boolean switchIsError(boolean error){
        // Avoids notifying inputError when the error state is unchanged.
        if(error != isError) {
            isError = error;
            notifyPropertyChanged(BR.inputError);
            return !error;
        }
        // The return value is the validity, independent of whether a notification was sent.
        return !error;
    }

    @Override
    public boolean checkInputValidity() {
        // A null count fails at once and leaves the error flag unchanged.
        return  (itemsCount != null && verifyValue(itemsCount.toString()));
    }

    @Override
    public void removeItem() {
        int count = items.size();
        if( count > 0) {
            // Drops the last row only.
            items.remove(count-1);
            notifyOnEmptyList();
        }
    }

    @Override
    public boolean storeItems() {
        // An empty list writes nothing to the order and returns false, so any lintels stored
        // earlier remain.
        if (!items.isEmpty()){
        dataManager.getCurrentOrder().setLintels(Converters.convertListItemViewModelsToArray(items.toArray(new ListItemViewModel[items.size()])));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isLastItemAdded() {
        // True when no count is waiting to be added, for example right after addItem.
        return itemsCount == null || itemsCount.length() == 0;
    }
}
