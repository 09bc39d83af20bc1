/*
 * Lets a view model report whether its current input is valid.
 */
package net.bellanix.hplush.interfaces;

public interface ViewModelTextValidator {

    boolean checkInputValidity();
}
