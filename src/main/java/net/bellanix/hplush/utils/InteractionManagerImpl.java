/*
 * Carries out user actions for the screens: it moves the ViewManager between stages, changes the
 * DataManager's orders and user, and tells the ActivityCallback about the login state. login,
 * sendReport and sendOrders return Observables that call the ApiService on a new thread and
 * deliver results on the Android main thread, failing with an exception whose message can be
 * shown. A finished report and a completed send both end in startNewCalculation, which resets the
 * calculations and returns to the zip code stage.
 */
package net.bellanix.hplush.utils;

import android.support.annotation.NonNull;
import android.util.Log;

import java.io.IOException;

import net.bellanix.hplush.R;
import net.bellanix.hplush.interfaces.ActivityCallback;
import net.bellanix.hplush.interfaces.ApiService;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.InteractionManager;
import net.bellanix.hplush.interfaces.UserData;
import net.bellanix.hplush.interfaces.ViewManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InteractionManagerImpl implements InteractionManager {
    private final ApiService api;
    private final DataManager dataManager;
    private final ActivityCallback activityCallback;
    private final ViewManager viewManager;

    public InteractionManagerImpl(@NonNull ApiService api,
                                  @NonNull DataManager dataManager,
                                  @NonNull ActivityCallback activityCallback,
                                  @NonNull ViewManager viewManager) {
        this.api = api;
        this.dataManager = dataManager;
        this.activityCallback = activityCallback;
        this.viewManager = viewManager;
    }

    public void onClearCalculations() {
        Log.d("Activity", "onClearCalculation click");
        startNewCalculation();
    }

    public void onAddCalculation() {
        Log.d("Activity", "onAddCalculation click");
        // With DataManagerImpl this always succeeds, so a new calculation always opens at the wall
        // thickness stage.
        if (dataManager.addNewCalculation()) {
            viewManager.loadStage(Constants.STAGE_WALL_THICKNESS);
        }
    }

    public void onGenerateReport() {
        Log.d("Activity", "onGenerateReport click");
        // Report generation starts with the lintels dialog; DialogManagerImpl then leads through
        // fittings to the report.
        viewManager.loadStage(Constants.STAGE_LINTELS_DIALOG);
    }

    public void startNewCalculation() {
        if (dataManager.resetCalculations()) {
            viewManager.setCurrentStage(Constants.STAGE_ZIP_CODE);
            viewManager.switchStage();
        }
    }

    public void loadProductDetailsStage(int position) {
        // The chosen position is stored in the DataManager before the offer details stage is
        // switched in.
        dataManager.setProductForDetails(position);
        viewManager.setCurrentStage(Constants.STAGE_OFFER_DETAILS);
        viewManager.switchStage();
    }

    public void loadUser(UserData data) {
        // A null user, or one the DataManager refuses, logs out and clears the Store's user, so
        // the same call serves both login and logout.
        if (data == null || !dataManager.userLogIn(data)) {
            dataManager.userLogout();
            activityCallback.switchUserLoggedState(false);
        } else {
            activityCallback.switchUserLoggedState(true);
        }
    }

    public void onFinishedSending() {
        viewManager.loadStage(Constants.STAGE_SALES_REP_DIALOG);
    }

    public void onFinishReport() {
        Log.d("Activity", "onFinishReport click");
        // The order is saved by finishReport before the calculations are reset for the next one.
        dataManager.finishReport();
        startNewCalculation();
    }

    public void onOrdersSent() {
        // Removes the selected orders from the Store and starts over with a fresh calculation.
        dataManager.clearOrders();
        startNewCalculation();
    }

    public void cancelSending() {
        api.cancelTask();
    }

    /**
     * Network errors become a "connection error" exception and a null user becomes "invalid data";
     * a valid user is delivered with onNext.
     */
    public Observable<UserData> login(final CharSequence id,
                                      final CharSequence nip) {
        Log.d("Interactor", "logging in");
        return Observable.create(new Observable.OnSubscribe<UserData>() {
            @Override
            public void call(Subscriber<? super UserData> subscriber) {

                UserData data = null;
                try {
                    data = api.loginUser(id, nip);
                } catch (IOException e) {
                    subscriber.onError(new Exception("connection error"));
                    // The return stops the null check below from sending a second signal after
                    // onError.
                    return;
                }

                if (data != null) {
                    subscriber.onNext(data);

                } else {
                    subscriber.onError(new Exception("invalid data"));
                }
            }
        })
                   .subscribeOn(Schedulers.newThread())
                   .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> sendReport() {
        Log.d("Interactor", "send report");
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                // An offline device fails before the ApiService is called, with the no internet
                // access message.
                if (Utils.isOnline(activityCallback.getContext())) {
                    // 0 means success, -1 a sending failure, anything else a failure creating the report
                    final int code = api.sendReport(dataManager);
                    if (code == 0) {
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError
                                   (new IOException
                                              (code == -1 ?
                                               activityCallback.getContext()
                                                      .getString(R.string.error_sending_report) :
                                               activityCallback.getContext()
                                                      .getString(R.string.error_creating_report)));
                    }
                } else {
                    subscriber.onError(new IOException(activityCallback.getContext()
                                                              .getString(R.string.no_internet_access)));
                }

            }
        })
                   .subscribeOn(Schedulers.newThread())
                   .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> sendOrders() {
        Log.d("Interactor", "send orders");
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                if (Utils.isOnline(activityCallback.getContext())) {
                    final int code = api.sendOrders(dataManager);
                    // Any non-zero code is reported with the same order sending error.
                    if (code == 0) {
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new IOException(activityCallback.getContext()
                                                                   .getString(R.string.error_sending_order)));
                    }
                } else {
                    subscriber.onError(new IOException(activityCallback.getContext()
                                                               .getString(R.string.no_internet_access)));
                }

            }
        })
                   .subscribeOn(Schedulers.newThread())
                   .observeOn(AndroidSchedulers.mainThread());
    }
}
