/*
 * Holds the app data and build number that DevMessageLoader reads, along with DevMessageList.
 * DevMessageList is a set of parallel arrays in which one index describes one message. Every array
 * has the same length, fixed at construction, and a slot is shown only when its valid flag is
 * true.
 */
package app.dialog;

import app.ui.ToolbarMenuItem;
import app.util.ObjectDumper;
import app.util.StringBufferSink;

import com.symevex.android42.application.J42ApplicationMain_DATA;

public class DevMessageStore
    {
    public J42ApplicationMain_DATA app;
    public LocalizedResources settings = LocalizedResources.getInstance();
    public final int buildVersion;

    public DevMessageStore(J42ApplicationMain_DATA app, int buildVersion)
        {
        super();
        this.app = app;
        this.buildVersion = buildVersion;
        }

    public static class DevMessageList
        {
        public enum MessageType { UNKNOWN, APPSTORE, APPBETA, INFO }

        /**
         * Number of slots, valid or not; it equals every array's length.
         */
        public final int count;
        public final String[] appStoreIds;
        public final String[] titles;
        public final String[] texts;
        public final short[] msgIds, msgVersions;
        public final long[] keys;
        public final MessageType[] types;
        public final boolean[] valid;
        public final boolean[] unread;
        /**
         * The menu items passed in are not stored.
         */
        public DevMessageList(int capacity, ToolbarMenuItem primary, ToolbarMenuItem secondary)
            {
            count = capacity;
            appStoreIds = new String[capacity];
            titles = new String[capacity];
            texts = new String[capacity];
            msgIds = new short[capacity];
            msgVersions = new short[capacity];
            keys = new long[capacity];
            types = new MessageType[capacity];
            valid = new boolean[capacity];
            unread = new boolean[capacity];
            }

        /**
         * Matches the exact enum name, case-sensitive. APPBETA maps to APPBETA, while appbeta or
         * an empty string leave UNKNOWN.
         */
        public void setType(int index, String typeName)
            {
            types[index] = MessageType.UNKNOWN;
            if (typeName.equals(MessageType.APPSTORE.name()))
                {
                types[index] = MessageType.APPSTORE;
                }
            else
            if (typeName.equals(MessageType.APPBETA.name()))
                {
                types[index] = MessageType.APPBETA;
                }
            else
            if (typeName.equals(MessageType.INFO.name()))
                {
                types[index] = MessageType.INFO;
                }
            }

        @Override
        public String toString()
            {
            // Dumps the fields through ObjectDumper into a buffer and returns its text.
            StringBuffer sb = new StringBuffer();
            ObjectDumper.dump(false, this, false, new StringBufferSink(sb));
            return sb.toString();
            }
        }
    }
