/*
 * Keeps one drawer row's views in step with a NavigationItemViewModel. Setting the view model
 * registers this binding as its observer in slot 0, so later property changes arrive in
 * onFieldChange, which turns each known property into a dirty bit. A rebind then reads the view
 * model once and writes only the views whose bits are set: the row's click listener, the icon
 * through the view model's static setImageResource, and the title text. The setter, the change
 * callback and executeBindings all share mDirtyFlags, and every access to it holds the binding's
 * lock.
 */
package net.bellanix.hplush.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.viewmodels.NavigationItemViewModel;

/**
 * Binds one drawer entry to a NavigationItemViewModel: its icon, its title and its click.
 */
public class NavigationMenuItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final TextView titleText;

    @Nullable
    private NavigationItemViewModel mNavigationItemViewModel;
    /**
     * Bit 1 means the view model was replaced or all of it changed, bit 2 the icon id, bit 4 the
     * title, and bit 8 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public NavigationMenuItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot; slot 0 holds the item view model.
        super(bindingComponent, root, 1);
        // Three slots with no id table: the root row, the icon and the title, found by their
        // binding tags.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag((Object) null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag((Object) null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag((Object) null);
        this.setRootTag(root);
        // Sets bit 8 so the first pass binds every view even if no view model is ever set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // If the id matches but the object is another type, the cast throws ClassCastException;
        // any other id returns false and changes nothing.
        if (BR.navigationItemViewModel == variableId) {
            this.setNavigationItemViewModel((NavigationItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setNavigationItemViewModel(@Nullable NavigationItemViewModel navigationItemViewModel) {
        // Moves observation from the previous view model to the new one; passing null only stops
        // observing.
        this.updateRegistration(0, navigationItemViewModel);
        this.mNavigationItemViewModel = navigationItemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies listeners of the binding itself, apart from the view rebind requested next.
        this.notifyPropertyChanged(BR.navigationItemViewModel);
        super.requestRebind();
    }

    @Nullable
    public NavigationItemViewModel getNavigationItemViewModel() {
        return this.mNavigationItemViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        // BR._all is handled like a new view model and refreshes every view; an unknown field id
        // returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BR.iconId) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps changes that arrive during this pass for
            // the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NavigationItemViewModel navigationItemViewModel = this.mNavigationItemViewModel;
        View.OnClickListener onClick = null;
        int value0 = 0;
        String value1 = null;
        // With a null view model the defaults stay: no click listener, icon id 0 and a null title,
        // so the row is cleared.
        if (navigationItemViewModel != null) {
            // Read on every pass but applied only under mask 9 (bits 1 and 8), so a property-only
            // change never resets the listener.
            onClick = navigationItemViewModel.onClick;
            // Mask 11 is bits 1, 2 and 8; after only an icon change the flags are 2, and 2 & 11 =
            // 2 rebinds the icon while 2 & 13 = 0 leaves the title alone.
            if ((dirtyFlags & 11L) != 0L) {
                value0 = navigationItemViewModel.getIconId();
            }
            if ((dirtyFlags & 13L) != 0L) {
                value1 = navigationItemViewModel.getTitle();
            }
        }
        if ((dirtyFlags & 9L) != 0L) {
            this.container.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 11L) != 0L) {
            NavigationItemViewModel.setImageResource(this.icon, value0);
        }
        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, value1);
        }
    }

    @NonNull
    public static NavigationMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NavigationMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NavigationMenuItemBinding) DataBindingUtil.inflate(inflater, R.layout.navigation_menu_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NavigationMenuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NavigationMenuItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout fails with a RuntimeException before any slots are
        // mapped.
        if (!"layout/navigation_menu_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavigationMenuItemBinding(bindingComponent, view);
    }
}
