/*
 * Binds one list-item layout to a ListItemViewModel, showing the model's type and count strings in
 * two text views inside a container. Setting the model or any of its property changes only sets
 * dirty bits and requests a rebind. executeBindings then reads and writes just the text views
 * those bits cover. The static inflate and bind methods create the binding, and bind accepts only
 * a root tagged as this layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.viewmodels.ListItemViewModel;

public class LintelsFittingsItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView typeText;

    @Nullable
    private ListItemViewModel mListItemViewModel;
    /**
     * Bit 1 is the item model, bit 2 BR.type, bit 4 the field id 2, and bit 8 a full rebind. The
     * field starts at -1, and the constructor's invalidateAll call replaces that with 8.
     */
    private long mDirtyFlags = -1L;

    public LintelsFittingsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Collects the three tagged views into a 3-entry array: the container at 0, typeText at 1
        // and countText at 2.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag((Object)null);
        this.countText = (TextView) bindings[2];
        this.countText.setTag((Object)null);
        this.typeText = (TextView) bindings[1];
        this.typeText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 is part of every mask in executeBindings, so both text views are rewritten.
            this.mDirtyFlags = 8;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only BR.listItemViewModel is accepted; any other id returns false and leaves the binding
     * unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        if (BR.listItemViewModel == variableId) {
            this.setListItemViewModel((ListItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setListItemViewModel(@Nullable ListItemViewModel listItemViewModel) {
        // Moves observation slot 0 to the new item model, so its property changes reach
        // onFieldChange. A null model stops observation, and the later pass clears both texts.
        this.updateRegistration(0, listItemViewModel);
        this.mListItemViewModel = listItemViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.listItemViewModel);
        super.requestRebind();
    }

    @Nullable
    public ListItemViewModel getListItemViewModel() {
        return this.mListItemViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeListItemViewModel((ListItemViewModel)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * BR._all sets bit 1, which refreshes both texts; BR.type sets bit 2 and refreshes only
     * typeText. Unrecognised ids return false and schedule nothing.
     */
    private boolean onChangeListItemViewModel(ListItemViewModel listItemViewModel, int fieldId) {
        if(fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else if(fieldId == BR.type) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else if(fieldId != 2) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change during the view update
            // sets new bits and is applied in a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ListItemViewModel listItemViewModel = this.mListItemViewModel;
        String listItemViewModelCount = null;
        String listItemViewModelType = null;

        // Mask 15 is every bit, so the reads are skipped only when nothing is pending.
        if ((dirtyFlags & 15L) != 0L) {
            // For example, if only bit 2 is pending, mask 13 misses and the count is neither read
            // nor written, while mask 11 (8+2+1) reads and writes the type.
            if ((dirtyFlags & 13L) != 0L && listItemViewModel != null) {
                listItemViewModelCount = listItemViewModel.getCount();
            }

            if ((dirtyFlags & 11L) != 0L && listItemViewModel != null) {
                listItemViewModelType = listItemViewModel.getType();
            }
        }

        // Writes null text when the model is null, so the view is emptied rather than left showing
        // the previous item.
        if ((dirtyFlags & 11L) != 0L) {
            TextViewBindingAdapter.setText(this.typeText, listItemViewModelType);
        }

        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, listItemViewModelCount);
        }
    }

    @NonNull
    public static LintelsFittingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LintelsFittingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LintelsFittingsItemBinding) DataBindingUtil.inflate(inflater, R.layout.lintels_fittings_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LintelsFittingsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LintelsFittingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the layout-tag check applies here
        // too.
        return bind(inflater.inflate(R.layout.lintels_fittings_item, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static LintelsFittingsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LintelsFittingsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from another layout before the constructor casts its tagged children; a
        // null tag also takes this path.
        if (!"layout/lintels_fittings_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new LintelsFittingsItemBinding(bindingComponent, view);
        }
    }

    static {
        // No included layouts and no id-only views; every captured view is found by its binding
        // tag.
        includes = null;
        viewsWithIds = null;
    }
}
