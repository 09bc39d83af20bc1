/*
 * Fills a list of offer tiles from the data manager, loading the offers first when none are
 * cached. It subscribes itself as the Observer of that load. Emitted strings are ignored, and
 * completion re-runs addItems to read the now-cached offers. An error shows a warning dialog: the
 * positive button retries the load and the negative button returns to the previous step. Clicks on
 * tiles go to the interaction manager passed in.
 */
package net.bellanix.hplush.viewmodels;

import android.content.DialogInterface;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.DialogCallbacks;
import net.bellanix.hplush.interfaces.InteractionManager;
import net.bellanix.hplush.interfaces.ViewManager;
import net.bellanix.hplush.models.OfferItems;
import net.bellanix.hplush.models.ProductOffer;
import net.bellanix.hplush.views.CustomDialogFragment;

import rx.Observer;

public class OfferViewModel extends ViewModel implements Observer<String> {

  public final ObservableList<OfferItemViewModel> items = new ObservableArrayList<>();
  public final ItemBinding<OfferItemViewModel> singleItemView = ItemBinding.of(BR.offerViewModel, R.layout.offer_item);
  private final InteractionManager interactionManager;
  private final ViewManager viewManager;

  public OfferViewModel(DataManager dataManager, ViewManager viewManager, InteractionManager interactionManager) {
    super(dataManager);
    this.interactionManager = interactionManager;
    this.viewManager = viewManager;
    addItems();
  }

  private void addItems() {
    OfferItems offerItems = dataManager.getOfferItems();
    if (offerItems == null) {
      // The list stays empty until onCompleted calls back into addItems.
      dataManager.loadOffer().subscribe(this);
    } else {
      for (int i = 0, size = offerItems.size(); i < size; i++) {
        ProductOffer productOffer = offerItems.get(i);
        items.add(i, new OfferItemViewModel(i, productOffer.getName()
                , productOffer.getImageUrl(), interactionManager));
      }
    }
  }

  @Override
  public void onCompleted() {
    // Relies on the load having stored the offers in the data manager, since the observable's
    // values are not used.
    addItems();
  }

  @Override
  public void onError(Throwable e) {
    viewManager.showWarningDialog(CustomDialogFragment.WARNING_ERROR_LOADING_DATA, new DialogCallbacks() {
      @Override
      public void onPositive(DialogInterface dialog) {
        // Resubscribes this same view model, so a successful retry ends in onCompleted just as the
        // first load would.
        dataManager.loadOffer().subscribe(OfferViewModel.this);
      }

      @Override
      public void onNegative(DialogInterface dialog) {
        viewManager.loadPrevStep();
      }
    });
  }

  @Override
  public void onNext(String s) {

  }
}
