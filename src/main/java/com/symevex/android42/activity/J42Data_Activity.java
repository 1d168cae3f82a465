package com.symevex.android42.activity;

import androidx.annotation.Keep;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Abstract Data class of j42 Activity
 *
 */
public abstract class J42Data_Activity implements Externalizable
{

	/** Lock guarding the (de)serialization of the activity data. */
	public static final Object LOCK = new Object();

	public abstract int getSize();

	public abstract void setSize( final int size);

	public abstract void writeFields( ObjectOutput objectOutput);

	public abstract void readFields( ObjectInput objectInput);

	@Override
	public void writeExternal( final ObjectOutput objectOutput) throws IOException {
		// The write order is subclass fields, then metaData, then debugData. readExternal must
		// read in the same order.
		synchronized ( LOCK) {
			this.writeFields( objectOutput);
			objectOutput.writeObject( metaData);
			objectOutput.writeObject( debugData);
		}
	}

	@Override
	public void readExternal( final ObjectInput objectInput) throws IOException, ClassNotFoundException {
		// One static lock serves all instances, so only one instance is read or written at a time.
		synchronized ( LOCK) {
			this.readFields( objectInput);

			this.metaData = (D_00) objectInput.readObject();
			try {
				// A failure while reading debug data is tolerated and replaced with empty data. A
				// failure in metaData propagates.
				this.debugData = (D_01) objectInput.readObject();
			} catch ( final Exception e) {
				this.debugData = new D_01();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Debug data, keyed by strings.
	 */
	@Keep
	public static class D_01 implements Serializable {
		/**
		 * Changing this value makes previously written streams fail to deserialize.
		 */
		private static final long serialVersionUID = 3191201902024L;
		/** j42DebugDataCounters data */
		public HashMap<String, Long> j42DebugDataCounters = new HashMap<>();
		/** j42DebugDataStrings data */
		public HashMap<String, Map<String, Long>> j42DebugDataStrings = new HashMap<>();
	}

	/** j42DebugData. */
	public D_01 debugData = new D_01();

	/**
	 * Meta data and common data, keyed by strings.
	 */
	@Keep
	public static class D_00 implements Serializable {
		/** serialVersionUID */
		private static final long serialVersionUID = 3191201902024L;

		/** j42MetaDataCounters identifiers serialized data */
		public HashMap<String, Long> j42MetaDataCounters = new HashMap<>();
		/** j42MetaDataStrings identifiers serialized data */
		public HashMap<String, Map<String, Long>> j42MetaDataStrings = new HashMap<>();

		/** j42CommonDataCounters common counters serialized data */
		public HashMap<String, Long> j42CommonDataCounters = new HashMap<>();
		/** j42CommonDataStrings common strings serialized data */
		public HashMap<String, Map<String, Long>> j42CommonDataStrings = new HashMap<>();
	}

	/** j42MetaData. */
	public D_00 metaData = new D_00();

}
