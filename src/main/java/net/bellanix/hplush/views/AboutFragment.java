/*
 * Shows the static about screen. newInstance sets the stage title and the argument bundle from the
 * data manager. onCreateView inflates and binds the layout.
 */
package net.bellanix.hplush.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.bellanix.hplush.R;
import net.bellanix.hplush.databinding.FragmentAboutBinding;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.utils.Constants;

public class AboutFragment extends BaseFragment {
  public static AboutFragment newInstance(DataManager dataManager) {
    AboutFragment fragment = new AboutFragment();
    fragment.setTitleId(Constants.STAGE_ABOUT);
    fragment.setArguments(createBundle(dataManager));
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_about, container, false);
    FragmentAboutBinding viewBinding = DataBindingUtil.bind(rootView);
    // Runs the pending bindings now rather than on the next frame, so the returned view already
    // holds its bound values.
    viewBinding.executePendingBindings();
    return rootView;
  }
}
