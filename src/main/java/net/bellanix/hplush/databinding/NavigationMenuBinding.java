/*
 * Binds the navigation menu layout to a NavigationViewModel, feeding its item list and item layout
 * binding to a RecyclerView. The binding observes two things: the view model itself in slot 1, and
 * the view model's current ObservableList in slot 0, which is re-registered on each pass. Changes
 * set dirty bits and request a rebind. executeBindings reads the view model's fields and hands
 * them to the BindingRecyclerViewAdapters helpers. The static inflate and bind methods create the
 * binding, and bind accepts only a root tagged as this layout.
 */
package net.bellanix.hplush.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.viewmodels.NavigationItemViewModel;
import net.bellanix.hplush.viewmodels.NavigationViewModel;

public class NavigationMenuBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final RecyclerView menuItems;
    @NonNull
    private final LinearLayout container;

    @Nullable
    private NavigationViewModel mViewModel;
    /**
     * Bit 1 is the items list, bit 2 the view model, and bit 4 a full rebind. The field starts at
     * -1, and the constructor's invalidateAll call replaces that with 4.
     */
    private long mDirtyFlags = -1L;

    public NavigationMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed slots: 0 for the items list and 1 for the view model.
        super(bindingComponent, root, 2);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag((Object)null);
        this.menuItems = (RecyclerView) bindings[1];
        this.menuItems.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone is the only state that also resets the layout manager; mask 7 includes
            // it, so the adapter is set again too.
            this.mDirtyFlags = 4;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        if (BR.viewModel == variableId) {
            this.setViewModel((NavigationViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable NavigationViewModel viewModel) {
        // Uses slot 1, leaving slot 0 for the list that executeBindings registers once it has read
        // the view model.
        this.updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public NavigationViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Routes a change by slot: slot 0 is the list, slot 1 the view model. Other slots return
     * false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelItems((ObservableList)object, fieldId);
            case 1:
                return this.onChangeViewModel((NavigationViewModel)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only the BR._all id marks the list dirty (bit 1); any other id is ignored and schedules no
     * rebind.
     */
    private boolean onChangeViewModelItems(ObservableList<NavigationItemViewModel> viewModelItems, int fieldId) {
        if(fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Any BR._all change on the view model sets bit 2, which rereads both the items and the item
     * binding.
     */
    private boolean onChangeViewModel(NavigationViewModel viewModel, int fieldId) {
        if(fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock means changes during the update set new
            // bits for a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ItemBinding<NavigationItemViewModel> viewModelSingleItemView = null;
        ObservableList<NavigationItemViewModel> viewModelItems = null;
        NavigationViewModel viewModel = this.mViewModel;
        // Mask 7 covers the list, view model and rebind bits, so any pending change rereads the
        // fields; both stay null when there is no view model.
        if ((dirtyFlags & 7L) != 0L) {
            if (viewModel != null) {
                viewModelSingleItemView = viewModel.singleItemView;
                viewModelItems = viewModel.items;
            }
            // Points slot 0 at whichever list the view model holds now, so a replaced list is
            // observed and the old one is not. A null list stops list observation.
            this.updateRegistration(0, viewModelItems);
        }

        // Runs only on a full rebind, so changes to the view model or the list do not replace the
        // layout manager.
        if ((dirtyFlags & 4L) != 0L) {
            BindingRecyclerViewAdapters.setLayoutManager(this.menuItems, LayoutManagers.linear());
        }

        if ((dirtyFlags & 7L) != 0L) {
            // Passes the item binding and list; the null arguments leave the choice of adapter,
            // item ids and view holder factory to BindingRecyclerViewAdapters.
            BindingRecyclerViewAdapters.setAdapter(this.menuItems, viewModelSingleItemView, viewModelItems,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

    @NonNull
    public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NavigationMenuBinding) DataBindingUtil.inflate(inflater, R.layout.navigation_menu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the layout-tag check applies here
        // too.
        return bind(inflater.inflate(R.layout.navigation_menu, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static NavigationMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NavigationMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from another layout before the constructor casts its tagged children; a
        // null tag also ends here.
        if (!"layout/navigation_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new NavigationMenuBinding(bindingComponent, view);
        }
    }

    static {
        // No included layouts and no id-only views; both the container and the RecyclerView are
        // found by their binding tags.
        includes = null;
        viewsWithIds = null;
    }
}
