/*
 * Keeps one stored order's row in step with an OrdersItemViewModel. Setting the view model
 * registers this binding as its observer in slot 0, and onFieldChange maps its checked, orderId
 * and orderDate changes to separate dirty bits. executeBindings takes a snapshot of those bits,
 * reads the view model, and writes only the matching views: the row's click listener, the check
 * box state, the id text and the date text. The dirty bits are shared by setter, change callback
 * and rebind, and each access holds the binding's lock.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.viewmodels.OrdersItemViewModel;

/**
 * Binds one stored order to an OrdersItemViewModel: its check mark, id and date, and its click.
 */
public class OrdersItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final CheckBox checkBox;
    @NonNull
    private final TextView idText;
    @NonNull
    private final TextView dateText;

    @Nullable
    private OrdersItemViewModel mOrdersItemViewModel;
    /**
     * Bit 1 is a new or wholly changed view model, bit 2 the checked state, bit 4 the order id,
     * bit 8 the order date, and bit 16 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public OrdersItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot; slot 0 holds the item view model.
        super(bindingComponent, root, 1);
        // Four slots: the root row, the check box, the id text and the date text.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag((Object) null);
        this.checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag((Object) null);
        this.idText = (TextView) bindings[2];
        this.idText.setTag((Object) null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag((Object) null);
        this.setRootTag(root);
        // Bit 16 ensures the first pass writes all four views even without a view model.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The cast throws ClassCastException for an object of another type under this id; other
        // ids return false.
        if (BR.orderViewModel == variableId) {
            this.setOrdersItemViewModel((OrdersItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setOrdersItemViewModel(@Nullable OrdersItemViewModel orderViewModel) {
        // Switches observation to the new view model; null just drops the old observer.
        this.updateRegistration(0, orderViewModel);
        this.mOrdersItemViewModel = orderViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies observers of the binding; the view refresh comes from the rebind that follows.
        this.notifyPropertyChanged(BR.orderViewModel);
        super.requestRebind();
    }

    @Nullable
    public OrdersItemViewModel getOrdersItemViewModel() {
        return this.mOrdersItemViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes from any slot but 0 are ignored.
        if (localFieldId != 0) {
            return false;
        }
        // BR._all refreshes every view like a replaced view model; an unknown field id returns
        // false, so nothing is rebound.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BR.checked) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == BR.orderId) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == BR.orderDate) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits together under the lock keeps mid-pass changes for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OrdersItemViewModel orderViewModel = this.mOrdersItemViewModel;
        View.OnClickListener onClick = null;
        boolean value0 = false;
        String value1 = null;
        String value2 = null;
        // A null view model leaves the defaults: no listener, unchecked, and null id and date
        // texts, which clears the row.
        if (orderViewModel != null) {
            // Read every pass but set only under mask 17 (bits 1 and 16), so field changes never
            // swap the listener.
            onClick = orderViewModel.onClick;
            // Mask 19 is bits 1, 2 and 16; the same pattern gives 21 for the id and 25 for the
            // date.
            if ((dirtyFlags & 19L) != 0L) {
                value0 = orderViewModel.isChecked();
            }
            if ((dirtyFlags & 21L) != 0L) {
                value1 = orderViewModel.getOrderId();
            }
            // After only a date change the flags are 8: 8 & 25 = 8 rewrites the date, while 8 & 19
            // and 8 & 21 are 0 and the check box and id stay as they are.
            if ((dirtyFlags & 25L) != 0L) {
                value2 = orderViewModel.getOrderDate();
            }
        }
        if ((dirtyFlags & 17L) != 0L) {
            this.container.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 19L) != 0L) {
            // Sets the check box from the view model's state only; user taps are not written back
            // here.
            this.checkBox.setChecked(value0);
        }
        if ((dirtyFlags & 21L) != 0L) {
            TextViewBindingAdapter.setText(this.idText, value1);
        }
        if ((dirtyFlags & 25L) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, value2);
        }
    }

    @NonNull
    public static OrdersItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrdersItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OrdersItemBinding) DataBindingUtil.inflate(inflater, R.layout.orders_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OrdersItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrdersItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root not tagged for orders_item is rejected with a RuntimeException.
        if (!"layout/orders_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrdersItemBinding(bindingComponent, view);
    }
}
