/*
 * Holds device properties, an app name, two timestamps and two counters, and saves them through
 * Java's Externalizable mechanism. populate fills the properties and stamps the sign-in time.
 * writeExternal writes a version number and then the fields in a fixed order, and readExternal
 * reads them back in that order, skipping any field the stored version lacks.
 */
package java42.lang;

import android.content.Context;

import androidx.annotation.Keep;

import core.foundation.common.info.DeviceProperties;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

@Keep
public class J42PhotoEncodedInfo implements Externalizable {
	private static final long serialVersionUID = 42424242L;
	/**
	 * Written first by writeExternal; readExternal reads counterDebugPopulate only when the stored
	 * value is at least 2.
	 */
	private static int version = 2;

	private final Context context = null;

	public int counter = 0;
	public long createdMS = System.currentTimeMillis();
	public long lastSignInTimeMS = System.currentTimeMillis();

	public HashMap<String, String> propertiesDevice = null;
	public int counterDebugPopulate = 0;

	public void populate(final Context context, final String appName, boolean incrementDebugPopulate) {
		propertiesDevice = DeviceProperties.collect(context, false);
		propertiesDevice.put("AppName", appName);
		int i = counterDebugPopulate;
		if (incrementDebugPopulate) {
			i++;
			counterDebugPopulate = i;
		}
		counterDebugPopulate = i;
		this.lastSignInTimeMS = System.currentTimeMillis();
	}

	@Override
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		int versionFromSerializedFile = in.readInt();
		if (versionFromSerializedFile >= 1) {
			this.counter = in.readInt();
			this.createdMS = in.readLong();
			this.lastSignInTimeMS = in.readLong();
			propertiesDevice = (HashMap) in.readObject();
		}
		if (versionFromSerializedFile >= 2) {
			counterDebugPopulate = in.readInt();
		}
	}

	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		out.writeInt(version);
		// Pre-increment means every save also bumps the in-memory counter: a counter of 3 writes 4
		// and stays 4.
		out.writeInt(++this.counter);
		out.writeLong(this.createdMS);
		out.writeLong(this.lastSignInTimeMS);
		out.writeObject(propertiesDevice);
		out.writeInt(counterDebugPopulate);
	}

}
