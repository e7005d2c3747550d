/*
 * Static helpers shared across the app: an inclusive random integer, device and account lookups,
 * and typed reads and writes on one private SharedPreferences file named SHARED_PREFERENCES. Every
 * write uses commit, which saves synchronously before returning, and every read falls back to a
 * default when the key is unset: an empty string, false, or true for the sound setting.
 */
package studio.elmelin.storage;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Random;

public class AppHelper {
	/**
	 * Returns a value in [min, max] inclusive: nextInt(max - min + 1) yields 0 to max - min, then
	 * min is added; for example min 1 and max 6 give 1 to 6. If max is below min, nextInt throws.
	 */
	public static int randomInt(int min, int max) {
		Random x = new Random();
		return x.nextInt((max - min) + 1) + min;
	}

	/**
	 * Returns the first account of type com.google, or null when there is none.
	 */
	private static Account getGoogleAccount(AccountManager manager) {
		Account[] accounts = manager.getAccountsByType("com.google");
		return accounts.length > 0 ? accounts[0] : null;
	}

	public static String getAndroidId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), 
                Settings.Secure.ANDROID_ID);
		return androidId!=null?androidId:"";
	}
	public static void saveString(Context c, String k, String s)
	{
		SharedPreferences settings = c.getSharedPreferences(
				"SHARED_PREFERENCES", Context.MODE_PRIVATE);
	    SharedPreferences.Editor prefEditor = settings.edit();      
		prefEditor.putString(k, s);
	    prefEditor.commit();		
	}
	
	public static String SOUND_KEY = "SOUND";
	public static String MEMBERID_KEY = "MEMBERID";
	public static String LANGUAGE_KEY = "LANGUAGE";
	public static String RECORD_KEY = "record";
	
	public static void saveBoolean(Context c, String k, boolean b)
	{
		SharedPreferences settings = c.getSharedPreferences(
				"SHARED_PREFERENCES", Context.MODE_PRIVATE);
	    SharedPreferences.Editor prefEditor = settings.edit();      
		prefEditor.putBoolean(k, b);
	    prefEditor.commit();			
	}
	
	public static boolean getBoolean(Context c, String k)
	{
		SharedPreferences settings = c.getSharedPreferences(
				"SHARED_PREFERENCES", Context.MODE_PRIVATE);
		// Only SOUND_KEY defaults to true when unset, so sound is on for new installs; every other
		// flag, such as noAd, defaults to false.
		if(k.equals(SOUND_KEY))
			return settings.getBoolean(k, true);
		else
		return settings.getBoolean(k, false);
	}	
	public static String getAccountName(Context c)
	{
		String username ="";
		Account googleAccount = AppHelper.getGoogleAccount(AccountManager.get(c));
		if (googleAccount != null) {
		  username = googleAccount.name; 
		  username = username!=null?username:"";
		}
		return username;
	}
	public static String getString(Context c, String k)
	{
		SharedPreferences settings = c.getSharedPreferences(
				"SHARED_PREFERENCES", Context.MODE_PRIVATE);
	    return settings.getString(k, "");	
	}
	public static String getPhoneNumber(Context c)
	{
		TelephonyManager tMgr =(TelephonyManager)c.getSystemService(Context.TELEPHONY_SERVICE);
		String mPhoneNumber = tMgr.getLine1Number();
		return mPhoneNumber!=null?mPhoneNumber:"";
	}
	
	/**
	 * Counters are kept as strings: the stored value, default "0", is parsed, incremented and
	 * written back, so "4" becomes "5"; a non-numeric stored value makes parseInt throw.
	 */
	public static void incrementAdFail(Context c)
	{
		SharedPreferences preferences = c.getSharedPreferences(
				"SHARED_PREFERENCES", Context.MODE_PRIVATE);
	    SharedPreferences.Editor prefEditor = preferences.edit(); 
	    int i= Integer.parseInt(preferences.getString("adFail", "0"));
	    prefEditor.putString("adFail", i+1+"");
	    prefEditor.commit(); 
	}
	public static void incrementAdLoaded(Context c)
	{
		SharedPreferences preferences = c.getSharedPreferences(
				"SHARED_PREFERENCES", Context.MODE_PRIVATE);
	    SharedPreferences.Editor prefEditor = preferences.edit(); 
	    int i= Integer.parseInt(preferences.getString("adLoaded", "0"));
	    prefEditor.putString("adLoaded", i+1+"");
	    prefEditor.commit(); 
	}	
}
