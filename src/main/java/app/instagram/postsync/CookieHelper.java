/*
 * Keeps one login cookie string in a static field backed by the "keyvalues_v2" shared preferences,
 * loading it lazily on read and writing it through on each set. getCookie2 and isCookieEmpty read
 * that copy and setCookie replaces it in memory and on disk. getSessionCookie instead reads the
 * WebView cookie store and returns a value only when it carries both session markers. Both
 * preference paths create PrefsHolder.prefs on demand, so either may run first.
 */
package app.instagram.postsync;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.renritor.instasave.igsave.ins.MyApp;

import app.ads.AppHelper;
import app.ads.PrefsHolder;

public final class CookieHelper {
    /**
     * In-memory copy of the stored cookie; empty means either nothing is loaded yet or nothing is
     * saved.
     */
    public static String cookie = "";
    public static boolean cookieChecked = false;

    public static final String getCookie2() {
        // While the field is empty the stored value is read again, so each call repeats the lookup
        // as long as no cookie is saved; a non-empty field is returned without touching
        // preferences.
        if (TextUtils.isEmpty(cookie)) {
            Context context = MyApp.getAppContext();
            if (PrefsHolder.prefs == null) {
                PrefsHolder.prefs = context.getApplicationContext().getSharedPreferences("keyvalues_v2", 0);
            }
            cookie = PrefsHolder.prefs.getString("cookie", "");
        }
        // only whether a cookie is present is logged, never its value
        AppHelper.INSTANCE.log(new StringBuilder().append("cookie ->").append(TextUtils.isEmpty(cookie) ? "empty" : "set").toString());
        return cookie;
    }

    public static final void setCookie(String string) {
        cookie = string;
        AppHelper.INSTANCE.log("cookie " + (TextUtils.isEmpty(string) ? "empty" : "set"));
        Context context = MyApp.getAppContext();
        if (PrefsHolder.prefs == null) {
            PrefsHolder.prefs = context.getApplicationContext().getSharedPreferences("keyvalues_v2", 0);
        }
        // commit writes synchronously, so the new value is on disk before this method returns.
        PrefsHolder.prefs.edit().putString("cookie", cookie).commit();
    }

    public static final boolean isCookieEmpty() {
        return TextUtils.isEmpty(getCookie2());
    }

    // Returns the WebView cookie for the url only when it holds a logged-in session, else "".
    public static final String getSessionCookie(String url) {
        String cookie = CookieManager.getInstance().getCookie(url);
        // The WebView store gives null when the url has no cookies; null and empty both yield "".
        if (TextUtils.isEmpty(cookie)) {
            return "";
        }
        String str = cookie;
        if (!str.contains("sessionid")) {
            return "";
        }
        // Example: "sessionid=x; ds_user_id=y" is returned whole, while "sessionid=x" alone yields
        // "".
        return !str.contains("ds_user_id") ? "" : cookie;
    }
}
