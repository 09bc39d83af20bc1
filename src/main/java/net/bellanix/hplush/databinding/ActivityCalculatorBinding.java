/*
 * Wraps the inflated activity_calculator layout so callers get its drawer layout, toolbar and
 * drawer container as typed fields instead of looking them up. Construction maps the views once,
 * tags the root with this binding and marks it dirty. Because the layout has no variables, each
 * later rebind only clears the dirty flag. inflate goes through DataBindingUtil with the layout
 * id, while bind wraps a view that is already inflated and refuses any view whose tag does not
 * mark this layout.
 */
package net.bellanix.hplush.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import net.bellanix.hplush.R;

/**
 * Binds activity_calculator: the drawer layout at its root, the toolbar and the drawer view, found by id.
 */
public class ActivityCalculatorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the array mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.FrameLayout navigationDrawerView;
    @NonNull
    public final DrawerLayout drawerLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 1 and
     * executeBindings sets it to 0, which is the state hasPendingBindings tests for.
     */
    private long mDirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the toolbar lands in slot 1 and the drawer container in slot 2.
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.navigation_drawer_view, 2);
    }

    public ActivityCalculatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two id-mapped views.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.drawerLayout = (DrawerLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, leaving the view's tag free
        // afterwards.
        this.drawerLayout.setTag((Object) null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.navigationDrawerView = (android.widget.FrameLayout) bindings[2];
        // Stores this binding on the root so it can be looked up from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * The layout has no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing in the layout depends on data, so a rebind only marks the binding clean.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCalculatorBinding) DataBindingUtil.inflate(inflater, R.layout.activity_calculator, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCalculatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCalculatorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from any other layout fails here with a RuntimeException instead of a
        // wrong cast later.
        if (!"layout/activity_calculator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCalculatorBinding(bindingComponent, view);
    }
}
