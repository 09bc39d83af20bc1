/*
 * Builds the login screen. newInstance tags the fragment with the login stage title and stores the
 * data manager in its arguments. onCreateView inflates the login layout and binds a LoginViewModel
 * to it, together with a LoginListener.
 */
package net.bellanix.hplush.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.bellanix.hplush.R;
import net.bellanix.hplush.databinding.FragmentLoginBinding;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.listeners.LoginListener;
import net.bellanix.hplush.utils.Constants;
import net.bellanix.hplush.viewmodels.LoginViewModel;

public class LoginFragment extends BaseFragment {

  public static LoginFragment newInstance(@NonNull DataManager dataManager) {
    LoginFragment fragment = new LoginFragment();
    fragment.setTitleId(Constants.STAGE_LOGIN);
    fragment.setArguments(createBundle(dataManager));
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view to the
    // container.
    View rootView = inflater.inflate(R.layout.fragment_login, container, false);
    bindView(rootView);
    return rootView;
  }

  private void bindView(View rootView) {
    FragmentLoginBinding viewBinding = DataBindingUtil.bind(rootView);
    LoginViewModel viewModel = new LoginViewModel(dataManager);
    viewBinding.setViewModel(viewModel);
    // The listener is handed the same view model the layout displays, plus the interaction, view
    // and dialog managers inherited from BaseFragment.
    viewBinding.setListener(
        new LoginListener(viewModel, interactionManager, viewManager, dialogManager));
    // Flushes pending binding work now, so the view already shows the model's values when it is
    // returned instead of waiting for the next frame.
    viewBinding.executePendingBindings();
  }
}
