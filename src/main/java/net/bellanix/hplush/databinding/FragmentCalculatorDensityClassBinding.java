/*
 * Binds a layout of a root LinearLayout, a Spinner and a Button to a DensityClassViewModel and a
 * SpinnerListener. Setters and observable change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes a snapshot of those bits and clears them, and pushes to the
 * views only the parts whose bits are set. Observable slot 0 tracks the view model's spinner item
 * list and slot 1 tracks the view model itself. The static inflate and bind helpers build an
 * instance only for a view tagged as this layout.
 */
package net.bellanix.hplush.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.listeners.SpinnerListener;
import net.bellanix.hplush.viewmodels.DensityClassViewModel;
import net.bellanix.hplush.viewmodels.SpinnerItemViewModel;
import net.bellanix.hplush.viewmodels.SpinnerViewModel;

public class FragmentCalculatorDensityClassBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	private final android.widget.LinearLayout boundLayout;
	@NonNull
	private final android.widget.Button boundButton;
	@Nullable
	private SpinnerListener mListener;
	@Nullable
	private DensityClassViewModel mViewModel;

	@NonNull
	public final android.widget.Spinner list;
	/**
	 * Bit meanings are 1 for the spinner item list, 2 for the view model, 4 for the listener, 8
	 * for selectedItem and 16 for a full invalidation. The initial -1 has every bit set until the
	 * constructor's invalidateAll replaces it with 16.
	 */
	private long mDirtyFlags = -1L;

	public FragmentCalculatorDensityClassBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// The 2 is the number of observable slots: 0 for spinnerItems and 1 for the view model,
		// matching the indices used by updateRegistration and onFieldChange.
		super(bindingComponent, root, 2);
		// Three views are mapped by index: 0 is the root layout, 1 the spinner and 2 the button.
		// Each tag is then cleared.
		Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.list = (android.widget.Spinner) bindings[1];
		this.list.setTag(null);
		this.boundLayout = (android.widget.LinearLayout) bindings[0];
		this.boundLayout.setTag(null);
		this.boundButton = (android.widget.Button) bindings[2];
		this.boundButton.setTag(null);

		this.setRootTag(root);

		this.invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// Setting only 16 is enough because every mask tested in executeBindings includes bit
			// 16.
			this.mDirtyFlags = (16L);
		}
		this.requestRebind();
	}

	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}
	}

	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (BR.listener == variableId) {
			this.setListener((SpinnerListener) variable);
		} else if (BR.viewModel == variableId) {
			this.setViewModel((DensityClassViewModel) variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	public void setListener(@Nullable SpinnerListener listener) {
		this.mListener = listener;
		synchronized (this) {
			this.mDirtyFlags |= 4L;
		}

		this.notifyPropertyChanged(BR.listener);
		super.requestRebind();
	}

	@Nullable
	public SpinnerListener getListener() {
		return this.mListener;
	}

	public void setViewModel(@Nullable DensityClassViewModel viewModel) {
		// Re-points slot 1 at the new view model before storing it, so that model's property
		// changes reach onFieldChange.
		this.updateRegistration(1, viewModel);
		this.mViewModel = viewModel;
		synchronized (this) {
			this.mDirtyFlags |= 2L;
		}

		this.notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Nullable
	public DensityClassViewModel getViewModel() {
		return this.mViewModel;
	}

	/**
	 * A true result marks the binding as needing a rebind. Slots other than 0 and 1 return false.
	 */
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean changed = false;
		switch (localFieldId) {
			case 0:
				changed = this.onChangeViewModelSpinnerItems((ObservableList) object, fieldId);
				break;
			case 1:
				changed = this.onChangeViewModel((DensityClassViewModel) object, fieldId);
		}
		return changed;
	}

	private boolean onChangeViewModelSpinnerItems(ObservableList<SpinnerItemViewModel<String>> spinnerItems, int fieldId) {
		// Only whole-object notifications mark the list dirty. Any other field id is ignored.
		if (fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeViewModel(DensityClassViewModel viewModel, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 2L;
			}

			return true;
		} else if (fieldId == BR.selectedItem) {
			synchronized (this) {
				this.mDirtyFlags |= 8L;
			}

			return true;
		} else {
			return false;
		}
	}

	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// The snapshot is taken and cleared under the lock, so changes arriving while views
			// are updated set fresh bits for the next pass instead of being lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		SpinnerListener listener = this.mListener;
		Object listenerOnClickObj = null;
		int viewModelSelectedItem = 0;
		BindingListViewAdapter.ItemIds<SpinnerItemViewModel<String>> viewModelItemIds = null;
		ObservableList<SpinnerItemViewModel<String>> viewModelSpinnerItems = null;
		ItemBinding<net.bellanix.hplush.viewmodels.SpinnerItemViewModel<java.lang.String>> viewModelSingleItemView = null;
		DensityClassViewModel viewModel = this.mViewModel;
		// Mask 20 is 16|4: a listener change or a full invalidation.
		if ((20L & dirtyFlags) != 0L && listener != null) {
			listenerOnClickObj = listener.onClick;
		}

		boolean bindSelectedItem = false;
		if ((27L & dirtyFlags) != 0L) {
			// Mask 19 is 16|2|1. For example, a change to the item list sets bit 1, and 1&19 is
			// nonzero so the adapter is rebuilt, while 1&26 is 0 so the selection stays untouched.
			if ((19L & dirtyFlags) != 0L) {
				if (viewModel != null) {
					viewModelSingleItemView = viewModel.singleItemView;
					viewModelItemIds = viewModel.itemIds;
					viewModelSpinnerItems = viewModel.spinnerItems;
				}

				// Runs even when the view model is null, moving slot 0 to the current list or to
				// null.
				this.updateRegistration(0, viewModelSpinnerItems);
			}

			if ((26L & dirtyFlags) != 0L && viewModel != null) {
				viewModelSelectedItem = viewModel.getSelectedItem();
			}
		}

		// Mask 26 is 16|8|2. With a null view model the selection passed on stays 0.
		if ((26L & dirtyFlags) != 0L) {
			bindSelectedItem = true;
		}

		if (bindSelectedItem) {
			SpinnerViewModel.setSpinnerDefaultItem(this.list, viewModelSelectedItem);
		}

		if ((19L & dirtyFlags) != 0L) {
			// Dropdown rows use spinner_item_dropdown. The item binding, list and ids all come
			// from the view model, or are null when there is none.
			BindingCollectionAdapters.setAdapter(this.list, viewModelSingleItemView, (Integer) null, viewModelSpinnerItems, (BindingListViewAdapter) null, R.layout.spinner_item_dropdown, viewModelItemIds, (BindingListViewAdapter.ItemIsEnabled) null);
		}

		if ((20L & dirtyFlags) != 0L) {
			// With a null listener the cast value is null, so the button is left with no click
			// listener.
			this.boundButton.setOnClickListener((View.OnClickListener) listenerOnClickObj);
		}

	}

	public static FragmentCalculatorDensityClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static FragmentCalculatorDensityClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return (FragmentCalculatorDensityClassBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_calculator_density_class, root, attachToRoot, bindingComponent);
	}

	public static FragmentCalculatorDensityClassBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static FragmentCalculatorDensityClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates without a parent and then goes through bind, which checks the layout tag.
		return bind(inflater.inflate(R.layout.fragment_calculator_density_class, null, false), bindingComponent);
	}

	public static FragmentCalculatorDensityClassBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static FragmentCalculatorDensityClassBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Guards against binding a view from another layout and throws a RuntimeException that
		// reports the actual tag.
		if (!"layout/fragment_calculator_density_class_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
		} else {
			return new FragmentCalculatorDensityClassBinding(bindingComponent, view);
		}
	}

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}
}
