/*
 * Common observable base that holds the data manager for every view model; subclasses built with
 * null must never use it.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.BaseObservable;
import android.support.annotation.Nullable;

import net.bellanix.hplush.interfaces.DataManager;

abstract class ViewModel extends BaseObservable {

  final DataManager dataManager;

  ViewModel(@Nullable DataManager dataManager) {
    this.dataManager = dataManager;
  }

}
