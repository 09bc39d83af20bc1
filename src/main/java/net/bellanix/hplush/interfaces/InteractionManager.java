/*
 * Declares the user actions that drive the flow: product details, calculations, reports, loading a
 * user, logging in and sending. Login and both sends return Observables for callers to subscribe
 * to.
 */
package net.bellanix.hplush.interfaces;

import rx.Observable;

public interface InteractionManager {

    void loadProductDetailsStage(int position);

    void startNewCalculation();

    void onFinishReport();

    void onGenerateReport();

    void loadUser(UserData userData);

    void cancelSending();

    void onAddCalculation();

    void onClearCalculations();

    void onFinishedSending();

    void onOrdersSent();

    Observable<UserData> login(CharSequence id, CharSequence nip);

    Observable<String> sendOrders();

    Observable<String> sendReport();
}
