/*
 * Shows the orders screen. newInstance sets the send-orders stage title and stores the data
 * manager in the arguments. onCreateView inflates the orders layout and binds an OrdersViewModel
 * to it, with an OrdersListener.
 */
package net.bellanix.hplush.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.bellanix.hplush.R;
import net.bellanix.hplush.databinding.FragmentOrdersBinding;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.listeners.OrdersListener;
import net.bellanix.hplush.utils.Constants;
import net.bellanix.hplush.viewmodels.OrdersViewModel;

public class OrdersFragment extends BaseFragment {

  public static OrdersFragment newInstance(DataManager dataManager) {
    OrdersFragment fragment = new OrdersFragment();
    fragment.setTitleId(Constants.STAGE_SEND_ORDERS);
    fragment.setArguments(createBundle(dataManager));
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the view to the container.
    View rootView = inflater.inflate(R.layout.fragment_orders, container, false);
    bindView(rootView);
    return rootView;
  }

  private void bindView(View rootView) {
    FragmentOrdersBinding viewBinding = DataBindingUtil.bind(rootView);
    OrdersViewModel viewModel = new OrdersViewModel(dataManager);
    viewBinding.setViewModel(viewModel);
    // The listener gets the view model with the interaction and dialog managers; unlike some
    // sibling fragments, it is not given the view manager.
    viewBinding.setListener(new OrdersListener(viewModel, interactionManager, dialogManager));
    // Pushes the bound values to the views now, before onCreateView returns.
    viewBinding.executePendingBindings();
  }
}
