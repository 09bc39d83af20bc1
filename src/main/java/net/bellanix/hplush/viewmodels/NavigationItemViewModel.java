/*
 * Model for one navigation entry: it shows a title and an icon and, when clicked, asks the
 * ViewManager to load the entry's stage.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

import net.bellanix.hplush.interfaces.ViewManager;

public class NavigationItemViewModel extends ViewModel{

    private final ViewManager viewManager;
    private final String title;
    private final int stage;
    private final int iconResource;

    public NavigationItemViewModel(int stage, String title, int iconResource, ViewManager viewManager) {
        super(null);
        this.viewManager = viewManager;
        this.stage = stage;
        this.title = title;
        this.iconResource = iconResource;
    }

    @BindingAdapter("android:imageResource")
    public static void setImageResource(ImageView imageView, @DrawableRes int resource) {
        // A zero resource id is skipped, so the image keeps whatever it already shows.
        if (resource != 0) {
            imageView.setImageResource(resource);
        }
    }

    @Bindable
    public String getTitle() {
        return title;
    }
    @Bindable
    public int getIconId() {
        return iconResource;
    }

    /**
     * Created once for each item; in ViewManagerImpl, loadStage stores the stage and switches the
     * view straight away.
     */
    public final View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            viewManager.loadStage(stage);
        }
    };
}
