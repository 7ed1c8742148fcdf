package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.renritor.instasave.igsave.ins.MyApp;

import app.ads.AppHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Small shared helpers called from the Home observers and LoadErrorConsumer.
 */
public final class Outlines {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Checks the owner and the value for null, then returns the value. */
    public static boolean checkedTrue(Object owner, String ownerName, Boolean value, String valueName) {
        // Throws when the owner or the value is null, naming it by the given string.
        Intrinsics.checkNotNullParameter(owner, ownerName);
        Intrinsics.checkNotNullExpressionValue(value, valueName);
        return value.booleanValue();
    }

    /** The app context; the strings name the preference read that follows (context, key, default). */
    public static Context checkedAppContext(String contextName, String key, String keyName, String defValue, String defValueName) {
        // The strings are not read; the result is MyApp's app context.
        return MyApp.getAppContext();
    }

    public static String getPrefString(SharedPreferences prefs, String key, String defValue) {
        // Gives defValue when the key is absent; a non-string value under the key makes getString
        // throw.
        return prefs.getString(key, defValue);
    }

    public static void appendAndLog(StringBuilder builder, String text, AppHelper helper) {
        // The builder keeps the appended text, so a second call logs it twice.
        helper.logMessage(builder.append(text).toString());
    }
}
