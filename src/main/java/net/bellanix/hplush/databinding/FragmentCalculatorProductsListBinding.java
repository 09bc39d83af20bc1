/*
 * Binds the recycler list of the fragment_calculator_products_list layout to a ProductsViewModel.
 * setViewModel and observed changes set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits, reads the view model's item binding and items, and installs a
 * linear layout manager and an adapter on the list. The view model is watched under local id 1 and
 * its items list under local id 0.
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
import net.bellanix.hplush.viewmodels.ProductsViewModel;

public class FragmentCalculatorProductsListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView list;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private ProductsViewModel mViewModel;

    /**
     * The 2 passed to super is the observable slot count (0 for items, 1 for the view model). Both
     * tagged views are mapped and untagged, then invalidateAll schedules the first full pass.
     */
    public FragmentCalculatorProductsListBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.list = (android.support.v7.widget.RecyclerView) bindings[1];
        this.list.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit; it is the only bit that reinstalls the layout
                // manager.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than viewModel; a value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProductsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ProductsViewModel viewModel) {
        // Moves observation slot 1 to the new view model, or to nothing when null.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 marks a replaced view model, which re-reads its items and rebinds the
            // adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public ProductsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((android.databinding.ObservableList<net.bellanix.hplush.viewmodels.ProductsItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModel((net.bellanix.hplush.viewmodels.ProductsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A list change reported as BR._all marks bit 0x1, rebinding the adapter for the list.
     */
    private boolean onChangeViewModelItems(android.databinding.ObservableList<net.bellanix.hplush.viewmodels.ProductsItemViewModel> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR._all is handled. A single-property notification returns false and changes nothing,
     * since executeBindings reads only the view model's fields.
     */
    private boolean onChangeViewModel(net.bellanix.hplush.viewmodels.ProductsViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change during the pass queues
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding<net.bellanix.hplush.viewmodels.ProductsItemViewModel> viewModelSingleItemView = null;
        net.bellanix.hplush.viewmodels.ProductsViewModel viewModel = mViewModel;
        android.databinding.ObservableList<net.bellanix.hplush.viewmodels.ProductsItemViewModel> viewModelItems = null;

        // 0x7 covers every bit. With a null view model, the item binding and list both stay null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.singleItemView
                    viewModelSingleItemView = viewModel.singleItemView;
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                }
                // Re-points slot 0 at the current items list, so a replaced list stops reporting.
                updateRegistration(0, viewModelItems);
        }
        // Runs only on a full refresh, so list changes never replace the layout manager.
        if ((dirtyFlags & 0x4L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.list, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: flags 0x1 from a list change pass the 0x7 check and rebind the adapter, but
            // fail 0x4, leaving the layout manager untouched.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.list, viewModelSingleItemView, viewModelItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }

    @NonNull
    public static FragmentCalculatorProductsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCalculatorProductsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCalculatorProductsListBinding>inflate(inflater, R.layout.fragment_calculator_products_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCalculatorProductsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCalculatorProductsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_calculator_products_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCalculatorProductsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCalculatorProductsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's binding tag; otherwise RuntimeException names the tag
        // found.
        if (!"layout/fragment_calculator_products_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCalculatorProductsListBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
