/*
 * Builds one UUID per app install and keeps it in a static field and in private shared
 * preferences, so later instances reuse it. On first run it is derived from ANDROID_ID, else from
 * the telephony device ID, else made random, then saved; getId reads the static value.
 */
package com.belnelor.feifanpay.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceId {

	/**
	 * Shared by all instances and null until a constructor has finished, so getId needs a prior
	 * construction.
	 */
	protected static UUID uuid;

	public DeviceId(Context context) {
		// Double-checked locking: the outer test skips the lock once set, the inner one stops two
		// threads both deriving and saving.
		if (uuid == null) {
			synchronized (DeviceId.class) {
				if (uuid == null) {
					final SharedPreferences preferences = context
							.getSharedPreferences("feifan_pay_device_id.xml",
									Context.MODE_PRIVATE);
					final String id = preferences.getString("feifan_pay_device_id",
							null);

					// A stored value wins, so the ID stays the same across launches even if the
					// sources below later change.
					if (id != null) {
						uuid = UUID.fromString(id);
					} else {
						final String androidId = Settings.Secure.getString(
								context.getContentResolver(),
								Settings.Secure.ANDROID_ID);
						try {
							// One specific ANDROID_ID value is handled like a missing one.
							// nameUUIDFromBytes is name-based, so equal input always yields the
							// same UUID.
							if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
								uuid = UUID.nameUUIDFromBytes(androidId
										.getBytes("utf8"));
							} else {
								final String deviceId = ((TelephonyManager) context
										.getSystemService(Context.TELEPHONY_SERVICE))
										.getDeviceId();
								// Only the random branch is not reproducible; the saved preference
								// is what keeps it stable.
								uuid = deviceId != null ? UUID
										.nameUUIDFromBytes(deviceId
												.getBytes("utf8")) : UUID
										.randomUUID();
							}
						} catch (UnsupportedEncodingException e) {
							throw new RuntimeException(e);
						}

						// commit writes synchronously, so the value is stored before the
						// constructor returns.
						preferences.edit()
								.putString("feifan_pay_device_id", uuid.toString())
								.commit();
					}
				}
			}
		}
	}

	public String getId() {
		return uuid.toString();
	}

}
