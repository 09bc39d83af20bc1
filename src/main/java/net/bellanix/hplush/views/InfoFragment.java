/*
 * Shows the static information screen. newInstance sets the stage title and the argument bundle
 * from the data manager. onCreateView inflates and binds the layout.
 */
package net.bellanix.hplush.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.bellanix.hplush.R;
import net.bellanix.hplush.databinding.FragmentInfoBinding;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.utils.Constants;

public class InfoFragment extends BaseFragment {
  public static InfoFragment newInstance(DataManager dataManager) {
    InfoFragment fragment = new InfoFragment();
    fragment.setTitleId(Constants.STAGE_INFORMATION);
    fragment.setArguments(createBundle(dataManager));
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_info, container, false);
    FragmentInfoBinding viewBinding = DataBindingUtil.bind(rootView);
    // Runs the pending bindings now rather than on the next frame, so the returned view already
    // holds its bound values.
    viewBinding.executePendingBindings();
    return rootView;
  }
}
