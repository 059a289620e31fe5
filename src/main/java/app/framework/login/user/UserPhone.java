package app.framework.login.user;

import android.content.Context;
import android.content.SharedPreferences;

import base.util.AppEnv;

/** The phone number bound to the signed-in user (kept on the device): its country code and number, empty when none. */
public final class UserPhone {
    private UserPhone() {
    }

    private static SharedPreferences preferences() {
        return AppEnv.application.getSharedPreferences("user_phone", Context.MODE_PRIVATE);
    }

    public static String getCountryCode() {
        return preferences().getString("country_code", "");
    }

    public static String getPhoneNumber() {
        return preferences().getString("phone_number", "");
    }
}
