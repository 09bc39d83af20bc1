/*
 * Binds an orders view model and a click-listener holder to a layout with a RecyclerView and a
 * button. The view model (slot 1) and its items list (slot 0) are observed, but the listener
 * object is only stored, so a change inside it is applied only after setListener or invalidateAll.
 * Each input sets its own bit in mDirtyFlags: 0x1 items, 0x2 model, 0x4 listener, 0x8 full
 * refresh. executeBindings reads and clears those bits, then sets the list's layout manager, its
 * adapter and the button's click handler, each only when a bit in its mask is set.
 */
package net.bellanix.hplush.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.listeners.OrdersListener;
import net.bellanix.hplush.viewmodels.OrdersViewModel;

public class FragmentOrdersBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.Button mboundView2;
    // variables
    @Nullable
    private OrdersListener mListener;
    @Nullable
    private OrdersViewModel mViewModel;

    public FragmentOrdersBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots are reserved: 0 for the items list and 1 for the view model; the
        // listener needs none.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.list = (android.support.v7.widget.RecyclerView) bindings[1];
        this.list.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with only the full-refresh bit 0x8 and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Both listener and viewModel are accepted; any other id returns false, and a wrong type
        // fails the cast.
        if (BR.listener == variableId) {
            setListener((OrdersListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((OrdersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable OrdersListener Listener) {
        // No registration happens here, so later changes to the listener's onClick field are not
        // seen until the next bind with bit 0x4 or 0x8 set.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public OrdersListener getListener() {
        return mListener;
    }

    public void setViewModel(@Nullable OrdersViewModel ViewModel) {
        // Registering slot 1 drops the old model's listener and follows the new one.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public OrdersViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((android.databinding.ObservableList<net.bellanix.hplush.viewmodels.OrdersItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModel((OrdersViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(android.databinding.ObservableList<net.bellanix.hplush.viewmodels.OrdersItemViewModel> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(OrdersViewModel ViewModel, int fieldId) {
        // Only BR._all is handled, with the same bit 0x2 that setViewModel uses.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The lock makes the read and clear one step, so a change during binding sets a fresh
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listenerOnClick = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<net.bellanix.hplush.viewmodels.OrdersItemViewModel> viewModelSingleItemView = null;
        net.bellanix.hplush.listeners.OrdersListener listener = mListener;
        android.databinding.ObservableList<net.bellanix.hplush.viewmodels.OrdersItemViewModel> viewModelItems = null;
        net.bellanix.hplush.viewmodels.OrdersViewModel viewModel = mViewModel;

        // 0xc is listener 0x4 plus full 0x8; with a null listener, listenerOnClick stays null.
        if ((dirtyFlags & 0xcL) != 0) {
            if (listener != null) {
                // read listener.onClick
                listenerOnClick = listener.onClick;
            }
        }
        // 0xb is items 0x1, model 0x2 and full 0x8, so a listener-only change (0x4 & 0xb is zero)
        // leaves the adapter untouched.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.singleItemView
                viewModelSingleItemView = viewModel.singleItemView;
                // read viewModel.items
                viewModelItems = viewModel.items;
            }
            // Moves the slot 0 listener to the list the model now holds, or leaves the slot empty
            // when the model or its items are null.
            updateRegistration(0, viewModelItems);
        }
        // Only a full refresh sets 0x8, so the linear layout manager is installed on the first
        // bind and after invalidateAll, not on each data change.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.list, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Passing null for the adapter, item ids and view holder factory leaves them to the
            // library; a change in the list (0x1) calls this setter again.
            BindingRecyclerViewAdapters.setAdapter(this.list, viewModelSingleItemView, viewModelItems, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null listenerOnClick removes any click handler from the button.
            this.mboundView2.setOnClickListener(listenerOnClick);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true.
        return (FragmentOrdersBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, net.bellanix.hplush.R.layout.fragment_orders, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds through the tag check below.
        return bind(inflater.inflate(net.bellanix.hplush.R.layout.fragment_orders, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOrdersBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrdersBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root view without this layout's tag is rejected with a RuntimeException.
        if (!"layout/fragment_orders_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrdersBinding(bindingComponent, view);
    }
}
