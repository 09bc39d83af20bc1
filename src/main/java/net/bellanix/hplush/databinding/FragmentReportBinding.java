/*
 * Binds the report form layout to a ReportListener and an observable ReportViewModel. The
 * constructor captures the root container, the two text fields, the button and three filler views.
 * The setters and the view-model change callbacks only set dirty bits and request a rebind.
 * executeBindings later takes and clears those bits under the lock, reads just the values they
 * cover, and writes them into the views. The static inflate and bind methods create the binding,
 * and bind accepts only a root view tagged as this layout.
 */
package net.bellanix.hplush.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.listeners.ReportListener;
import net.bellanix.hplush.viewmodels.ReportViewModel;

public class FragmentReportBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Lists the views found by id rather than by binding tag; it is filled in the static block at
     * the end of the class.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final View lowerFiller;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final Button button;
    @NonNull
    public final View middleFiller;
    @NonNull
    public final EditText reportEmail;
    @NonNull
    public final EditText reportPhone;
    @NonNull
    public final View upperFiller;

    @Nullable
    private ReportListener mListener;
    @Nullable
    private ReportViewModel mViewModel;
    /**
     * Pending-change bits. Bit 1 is the view model, bit 2 the listener, bits 4 to 128 single
     * view-model properties, and bit 256 a full rebind. The field starts at -1 (every bit), and
     * the constructor's invalidateAll call replaces that with 256.
     */
    private long mDirtyFlags = -1L;

    public FragmentReportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observed local fields the base class tracks; slot 0
        // holds the view model.
        super(bindingComponent, root, 1);
        // Collects the views into a 7-entry array: the tagged views at indices 0 to 3, and the
        // fillers at indices 4 to 6 taken from viewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds);

        this.lowerFiller = (View) bindings[6];
        this.container = (LinearLayout) bindings[0];
        // Once each tagged view is captured, its lookup tag is cleared; the fillers, found by id,
        // are left as they are.
        this.container.setTag((Object)null);
        this.button = (Button) bindings[3];
        this.button.setTag((Object)null);
        this.middleFiller = (View) bindings[5];
        this.reportEmail = (EditText) bindings[1];
        this.reportEmail.setTag((Object)null);
        this.reportPhone = (EditText) bindings[2];
        this.reportPhone.setTag((Object)null);
        this.upperFiller = (View) bindings[4];
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        this.setRootTag(root);
        // Schedules the first executeBindings, so the views are filled even if no variable is ever
        // set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 256 is part of every mask in executeBindings, so all sections rerun. Any other
            // pending bits are overwritten, but 256 already covers them.
            this.mDirtyFlags = 256;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or change callback until executeBindings takes and clears
            // the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns false for an unknown variable id. A value of the wrong type for a known id fails the
     * cast and throws.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        if (BR.listener == variableId) {
            this.setListener((ReportListener) variable);
        } else if (BR.viewModel == variableId) {
            this.setViewModel((ReportViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setListener(@Nullable ReportListener listener) {
        // Bit 2 reruns only the click-listener section of executeBindings (mask 258).
        this.mListener = listener;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Nullable
    public ReportListener getListener() {
        return this.mListener;
    }

    public void setViewModel(@Nullable ReportViewModel viewModel) {
        // Moves observation slot 0 to the new view model, or stops it for null, so later property
        // changes on it reach onFieldChange.
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ReportViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Slot 0 is the only observed field here; a true return tells the base class that a rebind is
     * needed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModel((ReportViewModel)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps each changed view-model property to its own dirty bit, so only the matching view is
     * refreshed. BR._all sets bit 1, which every view-model mask includes, so every view-model
     * section reruns. Unrecognised ids return false and schedule nothing.
     */
    private boolean onChangeViewModel(ReportViewModel viewModel, int fieldId) {
        if(fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else if(fieldId == BR.emailAddress) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else if(fieldId == BR.emailTextWatcher) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else if(fieldId == BR.emailInputError) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else if(fieldId == BR.phoneNumber) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else if(fieldId == BR.phoneTextWatcher) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else if(fieldId != 43) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change arriving while the
            // views are updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ReportListener listener = this.mListener;
        boolean viewModelPhoneInputError = false;
        View.OnClickListener listenerOnClick = null;
        boolean viewModelEmailInputError = false;
        String emailInputErrorText = null;
        TextWatcher viewModelEmailTextWatcher = null;
        String viewModelEmailAddress = null;
        String viewModelPhoneNumber = null;
        TextWatcher viewModelPhoneTextWatcher = null;
        String phoneInputErrorText = null;
        View.OnClickListener listenerOnFocusChange = null;
        ReportViewModel viewModel = this.mViewModel;
        // Mask 258 is the listener bit 2 plus the rebind bit 256. With a null listener, both click
        // handlers stay null and are removed from the views below.
        if ((dirtyFlags & 258L) != 0L && listener != null) {
            listenerOnClick = listener.onClick;
            listenerOnFocusChange = listener.onFocusChange;
        }

        // Mask 509 is the union of every view-model mask below (bits 1, 4 to 128 and 256), so this
        // whole block is skipped when only the listener changed.
        if ((dirtyFlags & 509L) != 0L) {
            // With a null view model the error flag stays false, giving a null error text that
            // clears any error on reportPhone.
            if ((dirtyFlags & 385L) != 0L) {
                if (viewModel != null) {
                    viewModelPhoneInputError = viewModel.isPhoneInputError();
                }

                if (viewModelPhoneInputError) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }

                phoneInputErrorText = viewModelPhoneInputError ? this.reportPhone.getResources().getString(R.string.phone_input_error) : null;
            }

            // Mask 273 is 256+16+1, where bit 16 comes from BR.emailInputError.
            if ((dirtyFlags & 273L) != 0L) {
                if (viewModel != null) {
                    viewModelEmailInputError = viewModel.isEmailInputError();
                }

                if (viewModelEmailInputError) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }

                emailInputErrorText = viewModelEmailInputError ? this.reportEmail.getResources().getString(R.string.email_input_error) : null;
            }

            // Each getter runs only when its own bit, the view-model bit or the rebind bit is set.
            // For example, 265 is 256+8+1 with bit 8 from BR.emailTextWatcher. Each value stays
            // null when there is no view model.
            if ((dirtyFlags & 265L) != 0L && viewModel != null) {
                viewModelEmailTextWatcher = viewModel.getEmailTextWatcher();
            }

            if ((dirtyFlags & 261L) != 0L && viewModel != null) {
                viewModelEmailAddress = viewModel.getEmailAddress();
            }

            if ((dirtyFlags & 289L) != 0L && viewModel != null) {
                viewModelPhoneNumber = viewModel.getPhoneNumber();
            }

            if ((dirtyFlags & 321L) != 0L && viewModel != null) {
                viewModelPhoneTextWatcher = viewModel.getPhoneTextWatcher();
            }
        }

        // Runs even when both handlers are null, which removes click handling from the container
        // and the button.
        if ((dirtyFlags & 258L) != 0L) {
            this.container.setOnClickListener(listenerOnFocusChange);
            this.button.setOnClickListener(listenerOnClick);
        }

        // Each view write uses the same mask as the read that produced its value, so a view is
        // never set from a value that was not read in this pass.
        if ((dirtyFlags & 261L) != 0L) {
            TextViewBindingAdapter.setText(this.reportEmail, viewModelEmailAddress);
        }

        if ((dirtyFlags & 265L) != 0L) {
           net.bellanix.hplush.utils.ViewTools.setTextWatcher(this.reportEmail, viewModelEmailTextWatcher);
        }

        if ((dirtyFlags & 273L) != 0L) {
           this.reportEmail.setError(emailInputErrorText);
        }

        if ((dirtyFlags & 289L) != 0L) {
            TextViewBindingAdapter.setText(this.reportPhone, viewModelPhoneNumber);
        }

        if ((dirtyFlags & 321L) != 0L) {
            net.bellanix.hplush.utils.ViewTools.setTextWatcher(this.reportPhone, viewModelPhoneTextWatcher);
        }

        if ((dirtyFlags & 385L) != 0L) {
            this.reportPhone.setError(phoneInputErrorText);
        }
    }

    @NonNull
    public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; the four-argument overload lets DataBindingUtil
        // attach the view to root when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentReportBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_report, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the layout-tag check applies here
        // too.
        return bind(inflater.inflate(R.layout.fragment_report, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FragmentReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentReportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from any other layout before the constructor's casts run. Calling equals
        // on the literal means a null tag also gives this RuntimeException rather than a
        // NullPointerException.
        if (!"layout/fragment_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FragmentReportBinding(bindingComponent, view);
        }
    }

    static {
        includes = null;
        // There are no included layouts. The three fillers carry no binding expressions, so they
        // are located through this id-to-slot map at slots 4 to 6.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.upperFiller, 4);
        viewsWithIds.put(R.id.middleFiller, 5);
        viewsWithIds.put(R.id.lowerFiller, 6);
    }
}
