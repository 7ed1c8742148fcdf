package app.ads;

import android.content.SharedPreferences;

/**
 * Cache of the "keyvalues_v2" preferences; callers set it on first use.
 */
public final class PrefsHolder {
    /**
     * This is null until a caller sets it, so a reader must check it or set it first.
     */
    public static SharedPreferences prefs;
}
