/*
 * Persists the login account in a private SharedPreferences file and restores it into
 * RuntimeCache. The phone number and password are DES-encoded with a fixed key, while the offset
 * is stored as given. saveAccount must run before loadAccountToRuntimeCache has anything to
 * restore, and clear wipes the stored values.
 */
package com.telvoto.recycler.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telvoto.recycler.util.security.DESEncryptor;

/**
 *物理本地缓存类
 */
public class PhysicalCache {
	public static class Account {
		private static final String SHAREDPREF = "act";
		private static final String KEY_ACCOUNTT = "act";
		private static final String KEY_PSWD = "pd";
		private static final String KEY_OFFSET = "off";

		/**
		 * 存储用户信息
		 *
		 * @param account 手机号码
		 * @param pswd    密码
		 */
		public static void saveAccount(String account, String pswd, String offset) {
			SharedPreferences sharedpref = getSharedpref();
			SharedPreferences.Editor editor = sharedpref.edit();
			editor.putString(KEY_ACCOUNTT, DESEncryptor.encode(account, SERCRETKEY));
			editor.putString(KEY_PSWD, DESEncryptor.encode(pswd, SERCRETKEY));
			editor.putString(KEY_OFFSET, offset);
			// apply updates the in-memory preferences at once and writes to disk in the
			// background, so a later load in the same process sees the new values.
			editor.apply();
		}

		/**
		 * 将用户信息加载到runtimecache
		 */
		public static void loadAccountToRuntimeCache() {
			SharedPreferences sharedpref = getSharedpref();
			String account = sharedpref.getString(KEY_ACCOUNTT, null);
			String pswd = sharedpref.getString(KEY_PSWD, null);
			String offset=sharedpref.getString(KEY_OFFSET,null);
			// All three values must be present; if any is missing or empty, RuntimeCache is left
			// unchanged.
			if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pswd)||TextUtils.isEmpty(offset)) {
				return;
			}
			RuntimeCache.instant().setPhoneNumber(DESEncryptor.decode(account, SERCRETKEY));
			RuntimeCache.instant().setPassword(DESEncryptor.decode(pswd, SERCRETKEY));
			RuntimeCache.instant().setAccountoffset(offset);

		}

		/**
		 * 清空用户信息
		 */
		public static void clear() {
			SharedPreferences sharedpref = getSharedpref();
			// This clears every key in the file, the offset included.
			sharedpref.edit().clear().apply();
		}

		private static SharedPreferences getSharedpref() {
			return BaseApplication.getAppContext().getSharedPreferences(SHAREDPREF, Context.MODE_PRIVATE);
		}
	}

	/**
	 * The same key encodes in saveAccount and decodes in loadAccountToRuntimeCache, so values
	 * saved under one key are decoded with whatever key is set here later.
	 */
	private final static String SERCRETKEY = "12345678";
}
