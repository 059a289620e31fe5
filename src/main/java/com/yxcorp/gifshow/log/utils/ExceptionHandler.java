package com.yxcorp.gifshow.log.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.yxcorp.gifshow.exception.ServerException;
import com.yxcorp.retrofit.model.KwaiException;

import app.core.utility.Logger;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Handles the errors the code catches: each is logged; a request's error is also told to the
 * user in a toast, with the server's message where it sent one.
 */
public final class ExceptionHandler {
    public static final String TAG = "ExceptionHandler";
    /** The server's code for a request that needs a signed-in user. */
    public static final int ERROR_NEED_LOGIN = 401;
    static final String NETWORK_ERROR = "Network error, please try again";
    static final String NEED_LOGIN = "Please log in first";
    /** Views over which the log-in toast has already been shown. */
    private static final Map<View, Boolean> LOGIN_ALERTED_VIEWS = new WeakHashMap<>();

    private ExceptionHandler() {
    }

    public static void handleCaughtException(Throwable throwable) {
        Logger.error(TAG, "caught", throwable);
    }

    /** Logs the error and shows its message (the server's, or a network error) in a toast. */
    public static void handleException(Context context, Throwable throwable) {
        Logger.error(TAG, "request failed", throwable);
        if (context == null) {
            return;
        }
        showToast(context, getMessage(throwable));
    }

    /** The message the user sees for the error. */
    public static String getMessage(Throwable throwable) {
        String message = null;
        if (throwable instanceof KwaiException) {
            message = ((KwaiException) throwable).errorMessage;
        } else if (throwable instanceof ServerException) {
            message = ((ServerException) throwable).errorMessage;
        }
        return TextUtils.isEmpty(message) ? NETWORK_ERROR : message;
    }

    /** When the error says the user must log in, tells it once in a toast over the view. */
    public static void handleUserNotLoginFirstTimeAlert(Throwable throwable, View view) {
        Logger.error(TAG, "request failed", throwable);
        int code = throwable instanceof KwaiException ? ((KwaiException) throwable).errorCode
                : throwable instanceof ServerException ? ((ServerException) throwable).errorCode : 0;
        if (code == ERROR_NEED_LOGIN && view != null && markLoginAlerted(view)) {
            showToast(view.getContext(), NEED_LOGIN);
        }
    }

    private static synchronized boolean markLoginAlerted(View view) {
        return LOGIN_ALERTED_VIEWS.put(view, Boolean.TRUE) == null;
    }

    private static void showToast(Context context, String message) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, message, Toast.LENGTH_SHORT).show());
        }
    }
}
