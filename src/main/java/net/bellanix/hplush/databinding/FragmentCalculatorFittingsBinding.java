/*
 * Binds the fittings-calculator layout to a FittingsViewModel and a LintelsAndFittingsListener,
 * wiring a spinner, an input field, a recycler list and three buttons. Setters and
 * observable-change callbacks only set bits in a shared dirty-flag word under a lock and request a
 * rebind. executeBindings later snapshots and clears that word, reads just the view-model and
 * listener values whose bits are set, and pushes them to the views. The view model and its two
 * observable lists are watched through three numbered registrations whose ids route changes in
 * onFieldChange. Instances come from the static inflate and bind factories.
 */
package net.bellanix.hplush.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.listeners.LintelsAndFittingsListener;
import net.bellanix.hplush.viewmodels.FittingsViewModel;
import net.bellanix.hplush.viewmodels.ListItemViewModel;
import net.bellanix.hplush.viewmodels.SpinnerItemViewModel;

public class FragmentCalculatorFittingsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final EditText inputCalculator;
    @NonNull
    public final RecyclerView list;
    @Nullable
    private LintelsAndFittingsListener mListener;
    @Nullable
    private FittingsViewModel mViewModel;
    /**
     * Bit map of pending work: 0x1 items list, 0x2 spinner items, 0x4 whole view model, 0x8
     * listener, 0x10 itemsCount, 0x20 textWatcher, 0x40 inputError, 0x80 firstItem, 0x100 full
     * invalidation. It starts with every bit set, but the constructor's invalidateAll replaces it
     * with 0x100 alone.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final Button mboundView4;
    @NonNull
    private final Button mboundView6;
    @NonNull
    public final Spinner spinnerList;

    public FragmentCalculatorFittingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable registrations this binding keeps: ids 0 and 1 for the
        // two view-model lists and 2 for the view model itself, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3);
        // Collects the seven bound views by layout index: 0 root LinearLayout, 1 spinner, 2 input
        // field, 3 and 4 buttons, 5 recycler list, 6 button. Each view's tag is cleared after its
        // cast below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.inputCalculator = (EditText) bindings[2];
        this.inputCalculator.setTag(null);
        this.list = (RecyclerView) bindings[5];
        this.list.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.spinnerList = (Spinner) bindings[1];
        this.spinnerList.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which binds every view because 0x100 is part of every mask
        // tested in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, since 0x100 alone already selects every block in
            // executeBindings, including the layout-manager setup that only this bit triggers.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including one set after the last pass began, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((LintelsAndFittingsListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((FittingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The listener is not observed, so only calling this setter rebinds the click handlers (bit
     * 0x8); its fields are read only during a pass that has that bit or 0x100 set.
     */
    public void setListener(@Nullable LintelsAndFittingsListener listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public LintelsAndFittingsListener getListener() {
        return mListener;
    }
    public void setViewModel(@Nullable FittingsViewModel viewModel) {
        // Moves registration 2 to the new view model so its property changes reach
        // onChangeViewModel through onFieldChange.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in every view-model mask, so all view-model-derived values are reread on
            // the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public FittingsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id passed to updateRegistration; returning true marks
        // the binding dirty, false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((ObservableList<ListItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelSpinnerItems((ObservableList<SpinnerItemViewModel<String>>) object, fieldId);
            case 2 :
                return onChangeViewModel((FittingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableList<ListItemViewModel> viewModelItems, int fieldId) {
        // Only BR._all sets 0x1, which reruns the recycler adapter block guarded by mask 0x105.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpinnerItems(ObservableList<SpinnerItemViewModel<String>> viewModelSpinnerItems, int fieldId) {
        // Only BR._all sets 0x2, which reruns the spinner adapter block guarded by mask 0x106.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(FittingsViewModel viewModel, int fieldId) {
        // A BR._all change dirties everything derived from the view model via 0x4, while a named
        // property sets only its own bit. For example, an inputError change sets 0x40, so only the
        // 0x144 block rereads the error and calls setError. Unknown property ids return false and
        // cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.itemsCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.textWatcher) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.inputError) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.firstItem) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending flags in one locked step; a bit set while this pass runs
        // lands in the cleared word and is handled by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemBinding<ListItemViewModel> viewModelSingleItemView = null;
        TextWatcher viewModelTextWatcher = null;
        // Fields are read once into locals so the whole pass works from one listener and one view
        // model.
        net.bellanix.hplush.listeners.LintelsAndFittingsListener listener = mListener;
        android.view.View.OnClickListener listenerOnNextClick = null;
        boolean viewModelFirstItem = false;
        boolean viewModelInputError = false;
        java.lang.CharSequence viewModelItemsCount = null;
        ObservableList<SpinnerItemViewModel<String>> viewModelSpinnerItems = null;
        BindingListViewAdapter.ItemIds<SpinnerItemViewModel<String>> viewModelSpinnerItemIds = null;
        ItemBinding<SpinnerItemViewModel<String>> viewModelSpinnerSingleItemView = null;
        java.lang.String buttonAddText = null;
        java.lang.String inputErrorText = null;
        net.bellanix.hplush.viewmodels.FittingsViewModel viewModel = mViewModel;
        android.view.View.OnClickListener listenerOnAddClick = null;
        android.view.View.OnClickListener listenerOnFocusChange = null;
        android.view.View.OnClickListener listenerOnRemoveClick = null;
        ObservableList<ListItemViewModel> viewModelItems = null;
        int viewModelFirstItemViewINVISIBLEViewVISIBLE = 0;

        // Runs on a new listener (0x8) or full invalidation (0x100). With a null listener all four
        // handlers stay null, so the clicks are cleared rather than left on the old listener.
        if ((dirtyFlags & 0x108L) != 0) {



                if (listener != null) {
                    // read listener::onNextClick
                    listenerOnNextClick = listener.onNextClick;
                    // read listener::onAddClick
                    listenerOnAddClick = listener.onAddClick;
                    // read listener::onFocusChange
                    listenerOnFocusChange = listener.onFocusChange;
                    // read listener::onRemoveClick
                    listenerOnRemoveClick = listener.onRemoveClick;
                }
        }
        // 0x1f7 is every bit except the listener bit, i.e. anything that could need view-model
        // data.
        if ((dirtyFlags & 0x1f7L) != 0) {


                if ((dirtyFlags & 0x105L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.singleItemView
                            viewModelSingleItemView = viewModel.singleItemView;
                            // read viewModel.items
                            viewModelItems = viewModel.items;
                        }
                        // Re-registers slot 0 on the list just read, so edits to a replaced items
                        // list are observed in place of the old one; with no view model the list
                        // is null.
                        updateRegistration(0, viewModelItems);
                }
                if ((dirtyFlags & 0x124L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.textWatcher
                            viewModelTextWatcher = viewModel.getTextWatcher();
                        }
                }
                // Worked case: isFirstItem() true gives INVISIBLE for the remove button and the
                // button_add string for the add button; false gives VISIBLE and button_add_next. A
                // null view model leaves the flag false, so it binds as a non-first item.
                if ((dirtyFlags & 0x184L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.firstItem
                            viewModelFirstItem = viewModel.isFirstItem();
                        }
                    if((dirtyFlags & 0x184L) != 0) {
                        if(viewModelFirstItem) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x2000L;
                        }
                    }


                    if((dirtyFlags & 0x184L) != 0) {
                        if(viewModelFirstItem) {
                                viewModelFirstItemViewINVISIBLEViewVISIBLE = View.INVISIBLE;
                        }
                        else {
                                viewModelFirstItemViewINVISIBLEViewVISIBLE = View.VISIBLE;
                        }
                    }


                    if((dirtyFlags & 0x184L) != 0) {
                        if(viewModelFirstItem) {
                                // The label is resolved from the add button's own resources.
                                buttonAddText = mboundView4.getResources().getString(R.string.button_add);
                        }
                        else {
                                buttonAddText = mboundView4.getResources().getString(R.string.button_add_next);
                        }
                    }
                }
                if ((dirtyFlags & 0x144L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.inputError
                            viewModelInputError = viewModel.getInputError();
                        }
                    // A null view model leaves the flag false, so no error is shown.
                    if((dirtyFlags & 0x144L) != 0) {
                        if(viewModelInputError) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // True loads the input_error string; false yields null, which the setError
                    // call below uses to remove any shown error.
                    if((dirtyFlags & 0x144L) != 0) {
                        if(viewModelInputError) {
                                inputErrorText = inputCalculator.getResources().getString(R.string.input_error);
                        }
                        else {
                                inputErrorText = null;
                        }
                    }
                }
                if ((dirtyFlags & 0x114L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.itemsCount
                            viewModelItemsCount = viewModel.getItemsCount();
                        }
                }
                if ((dirtyFlags & 0x106L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.spinnerSingleItemView
                            viewModelSpinnerSingleItemView = viewModel.spinnerSingleItemView;
                            // read viewModel.spinnerItems
                            viewModelSpinnerItems = viewModel.spinnerItems;
                            // read viewModel.spinnerItemIds
                            viewModelSpinnerItemIds = viewModel.spinnerItemIds;
                        }
                        // Re-registers slot 1 on the current spinner list so its changes set bit
                        // 0x2.
                        updateRegistration(1, viewModelSpinnerItems);
                }
        }
        // The apply steps reuse the read masks above, so each view is touched only when one of its
        // inputs changed.
        if ((dirtyFlags & 0x114L) != 0) {

            TextViewBindingAdapter.setText(this.inputCalculator, viewModelItemsCount);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            // Goes through the project's ViewTools helper rather than adding the watcher directly.
            net.bellanix.hplush.utils.ViewTools.setTextWatcher(this.inputCalculator, viewModelTextWatcher);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            this.inputCalculator.setError(inputErrorText);
        }
        // Only full invalidation sets the layout manager, so it is installed once per
        // invalidateAll, not on each items change.
        if ((dirtyFlags & 0x100L) != 0) {

            BindingRecyclerViewAdapters.setLayoutManager(this.list, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // No custom adapter, item ids or view-holder factory are supplied, only the item
            // binding and list.
            BindingRecyclerViewAdapters.setAdapter(this.list, viewModelSingleItemView, viewModelItems, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            // The root layout's click goes to onFocusChange; buttons 3, 4 and 6 go to the remove,
            // add and next handlers.
            this.mboundView0.setOnClickListener(listenerOnFocusChange);
            this.mboundView3.setOnClickListener(listenerOnRemoveClick);
            this.mboundView4.setOnClickListener(listenerOnAddClick);
            this.mboundView6.setOnClickListener(listenerOnNextClick);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // INVISIBLE rather than GONE keeps the hidden remove button's space in the layout.
            this.mboundView3.setVisibility(viewModelFirstItemViewINVISIBLEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView4, buttonAddText);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            // The spinner uses the view model's item binding, list and item ids, with
            // spinner_item_dropdown as the dropdown layout and no custom adapter or enabled check.
            BindingCollectionAdapters.setAdapter(this.spinnerList, viewModelSpinnerSingleItemView, (Integer) null, viewModelSpinnerItems, (BindingListViewAdapter) null, R.layout.spinner_item_dropdown, viewModelSpinnerItemIds, (BindingListViewAdapter.ItemIsEnabled) null);
        }
    }
    @NonNull
    public static FragmentCalculatorFittingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCalculatorFittingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, so the cast holds for
        // fragment_calculator_fittings.
        return (FragmentCalculatorFittingsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_calculator_fittings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCalculatorFittingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCalculatorFittingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds through the tag-checking bind method.
        return bind(inflater.inflate(R.layout.fragment_calculator_fittings, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCalculatorFittingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCalculatorFittingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag isn't this layout's root marker, such as a view from a
        // different layout, with a RuntimeException naming the tag found.
        if (!"layout/fragment_calculator_fittings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCalculatorFittingsBinding(bindingComponent, view);
    }
}
