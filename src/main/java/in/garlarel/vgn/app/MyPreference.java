/*
 * Wraps two private SharedPreferences files: one for the logged-in user's id, customer number,
 * role, name and token, and one for app-level flags such as first launch. Every key is
 * Base64-encoded before use, and every write goes through apply(), so it is saved asynchronously.
 * clearUser empties only the user file, leaving the first-launch flag intact.
 */
package in.garlarel.vgn.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class MyPreference {

	private static final String PREF_USER = "user";
	private static final String PREF_MISC = "misc";
	private static final String ID = "id";
	private static final String NAME = "name";
	private static final String CUSTOMER_NO = "customer_no";
	private static final String ROLE = "role";
	private static final String TOKEN = "token";
	private static final String FIRST_TIME = "first_time";

	private SharedPreferences mPreferencesUser;
	private SharedPreferences mPreferencesMisc;

	public MyPreference(Context context) {
		mPreferencesUser = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
		mPreferencesMisc = context.getSharedPreferences(PREF_MISC, Context.MODE_PRIVATE);
	}

	/**
	 * Returns -1 when no id is stored; the customer number and role getters use the same default.
	 */
	public int getId() {
		return mPreferencesUser.getInt(encode(ID), -1);
	}

	public void setId(int id) {
		mPreferencesUser.edit().putInt(encode(ID), id).apply();
	}

	public int getCustomerNo() {
		return mPreferencesUser.getInt(encode(CUSTOMER_NO), -1);
	}

	public void setCustomerNo(int customerNo) {
		mPreferencesUser.edit().putInt(encode(CUSTOMER_NO), customerNo).apply();
	}

	public int getRole() {
		return mPreferencesUser.getInt(encode(ROLE), -1);
	}

	public void setRole(int role) {
		mPreferencesUser.edit().putInt(encode(ROLE), role).apply();
	}

	/**
	 * Null when absent, as for getToken, so callers can tell no user is logged in.
	 */
	public String getName() {
		return mPreferencesUser.getString(encode(NAME), null);
	}

	public void setName(String name) {
		mPreferencesUser.edit().putString(encode(NAME), name).apply();
	}

	public String getToken() {
		return mPreferencesUser.getString(encode(TOKEN), null);
	}

	public void setToken(String token) {
		mPreferencesUser.edit().putString(encode(TOKEN), token).apply();
	}

	/**
	 * Defaults to true until setFirstTime(false) is stored.
	 */
	public boolean isFirstTime() {
		return mPreferencesMisc.getBoolean(encode(FIRST_TIME), true);
	}

	public void setFirstTime(boolean isFirstTime) {
		mPreferencesMisc.edit().putBoolean(encode(FIRST_TIME), isFirstTime).apply();
	}

	/**
	 * ErrorHandler calls this on an expired session, before returning to the splash screen.
	 */
	public void clearUser() {
		mPreferencesUser.edit().clear().apply();
	}

	/**
	 * Uses the platform charset; NO_WRAP keeps a trailing newline out of the key, so "id" is
	 * stored as "aWQ=".
	 */
	private String encode(String raw) {
		return Base64.encodeToString(raw.getBytes(), Base64.NO_WRAP);
	}
}
