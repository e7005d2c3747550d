/*
 * Process-wide static settings plus a locale switch. setLocale reads the saved language code and
 * applies French for fr, Italian for it and English for anything else to the context's resources.
 * UploadTask reads startTime and packageName to build its request code.
 */
package studio.elmelin.storage;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import java.util.Locale;

public class AppLocale
{
    /**
     * Zero means unset, and UploadTask then asks the server for a times value instead of using
     * elapsed milliseconds.
     */
    public static long startTime = 0L;
    public static String packageName = "studio.elmelin.moneydrop";
    public static boolean languageChanged = false;

    public static void setLocale(Context paramContext)
    {
        String strLanguage = AppHelper.getString(paramContext, AppHelper.LANGUAGE_KEY);
        Log.e("langCode", "" + strLanguage);

        Configuration objConfiguration = new Configuration(paramContext.getResources().getConfiguration());
        if (strLanguage.equals("fr"))
            objConfiguration.locale = Locale.FRENCH;
        else if (strLanguage.equals("it"))
            objConfiguration.locale = Locale.ITALIAN;
        else
            objConfiguration.locale = Locale.ENGLISH;

        paramContext.getResources().updateConfiguration(objConfiguration, paramContext.getResources().getDisplayMetrics());
    }
}
