/*
 * Represents one offer tile in a list: it binds the offer's name and image URL, and on click asks
 * the interaction manager to open the details stage for its product id. It declares the same
 * Glide-based "android:imageResource" adapter, which skips null URLs.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import net.bellanix.hplush.interfaces.InteractionManager;

public class OfferItemViewModel extends ViewModel {

  public final View.OnClickListener onClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // productId is the index that OfferViewModel assigns from the offer list, so the details
      // stage receives a position, not a catalogue id.
      interactionManager.loadProductDetailsStage(productId);
    }

  };

  private final int productId;
  private final InteractionManager interactionManager;
  private final String name;
  private final String imageUrl;

  @BindingAdapter("android:imageResource")
  public static void setImageResource(ImageView imageView, String imageUrl) {
    if (imageUrl != null) {
      Glide.with(imageView.getContext())
              .load(imageUrl)
              .into(imageView);
    }
  }

  public OfferItemViewModel(int productId, String name, String imageUrl, InteractionManager interactionManager) {
    // Passes null, so this model never touches dataManager.
    super(null);
    this.interactionManager = interactionManager;
    this.productId = productId;
    this.name = name;
    this.imageUrl = imageUrl;
  }

  @Bindable
  public String getName() {
    return name;
  }

  @Bindable
  public String getImageUrl() {
    return imageUrl;
  }
}
