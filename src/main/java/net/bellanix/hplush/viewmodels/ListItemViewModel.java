/*
 * Immutable row model for one lintel or fitting entry with its type id, display name and count; it
 * has no DataManager. getCount gives the count as text for binding, while getCountAsInt and
 * getTypeId return the raw values.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.Bindable;

public class ListItemViewModel extends ViewModel {


    private final int typeId;
    private final String type;
    private final int count;

    ListItemViewModel(int typeId, String name, int amount) {
        super(null);
        this.type = name;
        this.count = amount;
        this.typeId = typeId;
    }

    @Bindable
    public String getType(){
        return type;
    }
    @Bindable
    public String getCount(){
        return Integer.toString(count);
    }

    public int getCountAsInt(){
        return count;
    }

    public int getTypeId(){
        return typeId;
    }

}
