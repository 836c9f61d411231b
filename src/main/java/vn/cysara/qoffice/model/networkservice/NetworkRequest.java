package vn.cysara.qoffice.model.networkservice;

import android.app.Activity;
import android.content.Context;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vn.cysara.qoffice.utils.NetworkUtil;

/**
 * Runs a request on Schedulers.io() and calls back on the main thread. On failure the error is
 * first handled by NetworkUtil.getErrorsMessage (toast, logout on 401), and its result code
 * reaches the caller: -1 offline, the HTTP status for an HTTP error, 0 otherwise. That handling
 * needs an Activity; with any other context the code is 0 and nothing is shown. An exception
 * thrown by onSuccess is reported the same way.
 */
public class NetworkRequest {

    public <T> Subscription performAsyncRequest(Context context, Observable<T> observable,
                                                Action1<? super T> onSuccess,
                                                Action1<Integer> onErrorCode) {
        return subscribe(observable, onSuccess,
                throwable -> onErrorCode.call(handleError(context, throwable, false)));
    }

    /**
     * Like the four-argument form, but onError also receives the Throwable itself, after
     * onErrorCode, e.g. to read the HTTP status of an HttpException.
     */
    public <T> Subscription performAsyncRequest(Context context, Observable<T> observable,
                                                Action1<? super T> onSuccess,
                                                Action1<Integer> onErrorCode,
                                                Action1<Throwable> onError) {
        return subscribe(observable, onSuccess, throwable -> {
            onErrorCode.call(handleError(context, throwable, false));
            onError.call(throwable);
        });
    }

    /**
     * For the login call: an HTTP error other than 401 shows the wrong-account message.
     */
    public <T> Subscription performAsyncRequestLogin(Context context, Observable<T> observable,
                                                     Action1<? super T> onSuccess,
                                                     Action1<Integer> onErrorCode) {
        return subscribe(observable, onSuccess,
                throwable -> onErrorCode.call(handleError(context, throwable, true)));
    }

    private <T> Subscription subscribe(Observable<T> observable, Action1<? super T> onSuccess,
                                       Action1<Throwable> onError) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }

    private int handleError(Context context, Throwable throwable, boolean isLogin) {
        if (!(context instanceof Activity)) {
            return 0;
        }
        return NetworkUtil.getErrorsMessage(context, throwable, isLogin);
    }
}
