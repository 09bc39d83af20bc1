/*
 * Binds the views of the fragment_calculator_lintels layout to a LintelsViewModel and a
 * LintelsAndFittingsListener. Setters and observed changes set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, reads only the view-model values
 * whose bits are set, and pushes them into the text field, the spinner, the recycler list and
 * three buttons. The view model and its two observable lists are watched under local ids 2, 1 and
 * 0, so their changes arrive through onFieldChange, while the listener is read only when it is
 * replaced.
 */
package net.bellanix.hplush.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.listeners.LintelsAndFittingsListener;
import net.bellanix.hplush.viewmodels.LintelsViewModel;

public class FragmentCalculatorLintelsBinding extends android.databinding.ViewDataBinding  {

    /**
     * With no included layouts and no id-only views, mapBindings finds every bound view through
     * its binding tag alone.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @android.support.annotation.NonNull
    public final android.widget.EditText inputCalculator;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView list;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.Button mboundView3;
    @android.support.annotation.NonNull
    private final android.widget.Button mboundView4;
    @android.support.annotation.NonNull
    private final android.widget.Button mboundView6;
    @android.support.annotation.NonNull
    public final android.widget.Spinner spinnerList;
    @Nullable
    private LintelsAndFittingsListener mListener;
    @Nullable
    private LintelsViewModel mViewModel;

    /**
     * Maps the seven tagged views of the root into fields by their binding index, clears each tag
     * once resolved, and ends with invalidateAll so the first pass computes every expression. The
     * 3 passed to super is the number of observable slots, matching local ids 0 to 2 used by
     * updateRegistration.
     */
    public FragmentCalculatorLintelsBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.inputCalculator = (android.widget.EditText) bindings[2];
        this.inputCalculator.setTag(null);
        this.list = (android.support.v7.widget.RecyclerView) bindings[5];
        this.list.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.spinnerList = (android.widget.Spinner) bindings[1];
        this.spinnerList.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still waiting to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by its BR id and returns false for an id this layout does not declare. A
     * value of the wrong type for a known id fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((LintelsAndFittingsListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((LintelsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener and marks bit 0x8, which drives only the four click-listener
     * assignments. The listener is not registered for observation, so changes to its fields show
     * up only after it is set again or the binding is invalidated.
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
    public void setViewModel(@Nullable LintelsViewModel viewModel) {
        // Moves observation slot 2 from the previous view model to the new one, or to nothing when
        // null, so its property changes reach onFieldChange case 2.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is part of every view-model mask, so a new view model refreshes all values
            // derived from it but not the click listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public LintelsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((android.databinding.ObservableList<net.bellanix.hplush.viewmodels.ListItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelSpinnerItems((android.databinding.ObservableList<net.bellanix.hplush.viewmodels.SpinnerItemViewModel<java.lang.String>>) object, fieldId);
            case 2 :
                return onChangeViewModel((net.bellanix.hplush.viewmodels.LintelsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A list change reported as BR._all marks bit 0x1, which re-runs the recycler adapter binding;
     * other field ids are ignored.
     */
    private boolean onChangeViewModelItems(android.databinding.ObservableList<net.bellanix.hplush.viewmodels.ListItemViewModel> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A list change reported as BR._all marks bit 0x2, which re-runs the spinner adapter binding.
     */
    private boolean onChangeViewModelSpinnerItems(android.databinding.ObservableList<net.bellanix.hplush.viewmodels.SpinnerItemViewModel<java.lang.String>> ViewModelSpinnerItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Gives each observed property its own bit so only dependent views update: itemsCount 0x10
     * (input text), textWatcher 0x20, inputError 0x40 (field error), firstItem 0x80 (remove-button
     * visibility and add-button label). BR._all marks 0x4, refreshing all of them; unlisted ids
     * return false and cause no rebind.
     */
    private boolean onChangeViewModel(net.bellanix.hplush.viewmodels.LintelsViewModel ViewModel, int fieldId) {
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
        // The flags are copied and zeroed under the same lock the setters use, so a change landing
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding<net.bellanix.hplush.viewmodels.ListItemViewModel> viewModelSingleItemView = null;
        android.view.View.OnClickListener listenerOnNextClick = null;
        java.lang.CharSequence viewModelItemsCount = null;
        java.lang.String viewModelFirstItemMboundView4AndroidStringButtonAddMboundView4AndroidStringButtonAddNext = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<net.bellanix.hplush.viewmodels.SpinnerItemViewModel<java.lang.String>> viewModelSpinnerSingleItemView = null;
        android.view.View.OnClickListener listenerOnAddClick = null;
        int viewModelFirstItemViewINVISIBLEViewVISIBLE = 0;
        android.text.TextWatcher viewModelTextWatcher = null;
        // mViewModel and mListener are read once into locals, so the whole pass uses one
        // consistent pair even if a setter runs meanwhile.
        net.bellanix.hplush.viewmodels.LintelsViewModel viewModel = mViewModel;
        net.bellanix.hplush.listeners.LintelsAndFittingsListener listener = mListener;
        android.view.View.OnClickListener listenerOnFocusChange = null;
        boolean viewModelFirstItem = false;
        android.view.View.OnClickListener listenerOnRemoveClick = null;
        android.databinding.ObservableList<net.bellanix.hplush.viewmodels.ListItemViewModel> viewModelItems = null;
        java.lang.String viewModelInputErrorInputCalculatorAndroidStringInputErrorJavaLangObjectNull = null;
        boolean viewModelInputError = false;
        android.databinding.ObservableList<net.bellanix.hplush.viewmodels.SpinnerItemViewModel<java.lang.String>> viewModelSpinnerItems = null;
        me.tatarka.bindingcollectionadapter2.BindingListViewAdapter.ItemIds<net.bellanix.hplush.viewmodels.SpinnerItemViewModel<java.lang.String>> viewModelSpinnerItemIds = null;

        // 0x108 is the listener bit plus the full-refresh bit. With a null listener all four
        // handlers stay null, and the later setOnClickListener calls clear the clicks.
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
        // 0x1f7 is every bit except the listener bit 0x8, so a listener-only change skips all
        // view-model reads.
        if ((dirtyFlags & 0x1f7L) != 0) {


            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.singleItemView
                        viewModelSingleItemView = viewModel.singleItemView;
                        // read viewModel.items
                        viewModelItems = viewModel.items;
                    }
                    // Re-points observation slot 0 at the list just read, or clears it when the
                    // view model is null, so a replaced list stops reporting and the new one is
                    // watched.
                    updateRegistration(0, viewModelItems);
            }
            if ((dirtyFlags & 0x124L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textWatcher
                        viewModelTextWatcher = viewModel.getTextWatcher();
                    }
            }
            // Example: firstItem true gives the add button the button_add string and makes the
            // remove button INVISIBLE, keeping its space. False gives button_add_next and makes it
            // VISIBLE. A null view model leaves firstItem false.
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


                    // read viewModel.firstItem ? @string/button_add : @string/button_add_next
                    viewModelFirstItemMboundView4AndroidStringButtonAddMboundView4AndroidStringButtonAddNext = viewModelFirstItem ? mboundView4.getResources().getString(R.string.button_add) : mboundView4.getResources().getString(R.string.button_add_next);
                    // read viewModel.firstItem ? View.INVISIBLE : View.VISIBLE
                    viewModelFirstItemViewINVISIBLEViewVISIBLE = viewModelFirstItem ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x144L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputError
                        viewModelInputError = viewModel.getInputError();
                    }
                if((dirtyFlags & 0x144L) != 0) {
                    if(viewModelInputError) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.inputError ? @string/input_error : null
                    viewModelInputErrorInputCalculatorAndroidStringInputErrorJavaLangObjectNull = (viewModelInputError) ? inputCalculator.getResources().getString(R.string.input_error) : null;
            }
            // The item count is shown as the text of inputCalculator.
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
                    // Re-points observation slot 1 at the current spinner list, or clears it when
                    // the view model is null.
                    updateRegistration(1, viewModelSpinnerItems);
            }
        }
        // Views are written only after all reads, and each write reuses its read's mask. For
        // example, flags 0x40 from an inputError change pass only the 0x144 check, so setError is
        // the only write.
        if ((dirtyFlags & 0x114L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputCalculator, viewModelItemsCount);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            net.bellanix.hplush.utils.ViewTools.setTextWatcher(this.inputCalculator, viewModelTextWatcher);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            this.inputCalculator.setError(viewModelInputErrorInputCalculatorAndroidStringInputErrorJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Only the full-refresh bit reaches this, so the layout manager is installed once per
            // invalidateAll rather than on every list change.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.list, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // Runs for list, view-model or full-refresh changes; with a null view model both the
            // item binding and the list passed are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.list, viewModelSingleItemView, viewModelItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            // Clicks on the root layout go to the listener's onFocusChange handler.
            this.mboundView0.setOnClickListener(listenerOnFocusChange);
            this.mboundView3.setOnClickListener(listenerOnRemoveClick);
            this.mboundView4.setOnClickListener(listenerOnAddClick);
            this.mboundView6.setOnClickListener(listenerOnNextClick);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.mboundView3.setVisibility(viewModelFirstItemViewINVISIBLEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelFirstItemMboundView4AndroidStringButtonAddMboundView4AndroidStringButtonAddNext);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            // The spinner uses spinner_item_dropdown for its dropdown rows and the view model's
            // spinnerItemIds for item ids.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.spinnerList, viewModelSpinnerSingleItemView, (java.lang.Integer) null, viewModelSpinnerItems, (me.tatarka.bindingcollectionadapter2.BindingListViewAdapter)null, R.layout.spinner_item_dropdown, viewModelSpinnerItemIds, (me.tatarka.bindingcollectionadapter2.BindingListViewAdapter.ItemIsEnabled)null);
        }
    }

    @NonNull
    public static FragmentCalculatorLintelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCalculatorLintelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and attach flag, then creates
        // this binding for it.
        return DataBindingUtil.<FragmentCalculatorLintelsBinding>inflate(inflater, R.layout.fragment_calculator_lintels, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCalculatorLintelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCalculatorLintelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then checks and binds the resulting root.
        return bind(inflater.inflate(R.layout.fragment_calculator_lintels, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCalculatorLintelsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCalculatorLintelsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's binding tag. Any other view, including an untagged
        // one, throws RuntimeException naming the tag it found.
        if (!"layout/fragment_calculator_lintels_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCalculatorLintelsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
