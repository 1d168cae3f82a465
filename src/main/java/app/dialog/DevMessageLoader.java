/*
 * Reads the developer message file for the current build, parses its JSON into a DevMessageList,
 * and signals the menu when messages exist. The constructor puts a fresh ThreadGate of count 1 on
 * the app. run works on whatever thread calls it and touches menu items only through
 * runOnUiThread. Each entry's fields are read one by one, with defaults for missing keys; content
 * comes from the device language, then English, then a shared block. A 64-bit key built from
 * build, id and version decides whether a message is unread, and the results go to a callback that
 * stores the list and may schedule an icon spin and a notice.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Color;

import app.data.DataFiles;
import app.logging.Logger;
import app.morse.ui.DelayedRunner;
import app.ui.IconSpinTask;
import app.ui.ToolbarMenuItem;
import app.ui.threads.ThreadGate;
import app.common.ResultCallback;
import app.error.TtsException;

import com.symevex.android42.application.J42ApplicationMain_DATA;

import org.json.JSONArray;
import org.json.JSONObject;

public class DevMessageLoader implements Runnable
    {
    public final Activity activity;
    public final MenuFactory.MenuItemsState config;
    public final DevMessageStore manager;
    public DevMessageLoader(DevMessageStore devMessageStore, MenuFactory.MenuItemsState config, Activity activity)
        {
        this.manager = devMessageStore;
        this.config = config;
        this.activity = activity;
        // Every loader replaces any earlier gate with a fresh one of count 1, before the menu
        // that it loads for releases it.
        devMessageStore.app.developerMessagesThreadGate = new ThreadGate(1);
        }

    public void run()
        {
        // A one-slot array so that the anonymous callback can assign it; a local boolean could not
        // be assigned from inside.
        final boolean[] hasUnread = new boolean[] { false };
        final ToolbarMenuItem primary = config.helpItem;
        final ToolbarMenuItem secondary = config.devMessagesItem;
        final J42ApplicationMain_DATA app = manager.app;
        final int buildVersion = manager.buildVersion;
        final ResultCallback callback = new ResultCallback()
            {
            public Object onResult(Object arg)
                {
                DevMessageStore.DevMessageList messages = (DevMessageStore.DevMessageList)arg;
                if (messages != null)
                    {
                    boolean hasMessages = false;
                    // Stops at the first valid slot. The flag ends false only when every slot is
                    // invalid or the list is empty.
                    for (int i = 0; i != messages.valid.length; ++i)
                        {
                        hasMessages = messages.valid[i];
                        if (hasMessages)
                            {
                            break;
                            }
                        }
                    if (hasMessages)
                        {
                        // The list is stored on the app only when at least one slot is valid;
                        // otherwise the app keeps its earlier value.
                        manager.app.developerMessagesInfo = messages;
                        // Menu items are touched on the UI thread only.
                        activity.runOnUiThread(new Runnable()
                            {
                            public void run()
                                {
                                secondary.menuItem.setVisible(true);
                                }
                            });
                        // The same first-true scan, this time over the unread flags.
                        for (int j = 0; j != messages.unread.length; ++j)
                            {
                            hasUnread[0] = messages.unread[j];
                            if (hasUnread[0])
                                {
                                break;
                                }
                            }
                        if (hasUnread[0])
                            {
                            // Reached only when some valid message is unread. The notifier is
                            // handed to the spin task, which DelayedRunner starts 3000 ms later on
                            // the help item's activity.
                            NewMessageNotifier messageNotifier = new NewMessageNotifier(DevMessageLoader.this, primary, secondary);
                            IconSpinTask spinTask = new IconSpinTask(primary, 4000, Color.YELLOW, messageNotifier);
                            DelayedRunner.runDelayed(primary.activity, 3000, spinTask);
                            }
                        }
                    }
                return null;
                }
            };
        // Language code of the app locale, for example en. It is the first key tried for message
        // content and is part of the no-message event name.
        final String devLang = LocalizedResources.getInstance().getLocale(activity).getLanguage();

            {
            // Messages are looked up per build by the suffix _ plus the build number, for example
            // _42.
            String data = DataFiles.read(J42ApplicationMain_DATA.DataFileType.MESSAGES, "_" + buildVersion);
            try
                {
                DevMessageStore.DevMessageList devMessages = null;
                // Empty data leaves devMessages null; that case is logged below and null is still
                // passed to the callback.
                if (data.length() != 0)
                    {
                    JSONObject messagesRoot = new JSONObject(data);
                    // Expects an object whose root key holds the message array. A missing key
                    // throws to the outer catch, which reports it and skips the callback.
                    JSONArray messageList = messagesRoot.getJSONArray("root");
                    int numMessages = messageList.length();
                    devMessages = new DevMessageStore.DevMessageList(numMessages, primary, secondary);
                    // i and messageIdx rise together on every pass, including failed ones, so they
                    // are always equal; messageIdx is the slot that each field is written to.
                    for (int i = 0, messageIdx = 0; i != numMessages; ++i)
                        {
                        try
                            {
                            JSONObject message = messageList.getJSONObject(messageIdx);
                            // A message without an active field counts as active.
                            boolean valid = true;

                            try
                                {
                                valid = message.getBoolean("active");
                                }
                            catch (Exception e)
                                {
                                // Use default value.
                                }

                            // An inactive message keeps every default, so valid stays false and
                            // the adapter hides it.
                            if (valid)
                                {
                                String type = "";
                                try
                                    {
                                    type = message.getString("msgType");
                                    }
                                catch (Exception e)
                                    {
                                    // Use default.
                                    }
                                // A missing or unrecognized msgType becomes UNKNOWN, which the
                                // adapter shows without buttons.
                                devMessages.setType(messageIdx, type);

                                int id = 0;
                                try
                                    {
                                    id = message.getInt("msgId");
                                    }
                                catch (Exception e)
                                    {
                                    // Use default.
                                    }
                                // Keeps the low 16 bits. For example, 65537 becomes 1 and 40000
                                // becomes the short -25536.
                                devMessages.msgIds[messageIdx] = (short)(id & 0xFFFF);

                                int version = 0;
                                try
                                    {
                                    version = message.getInt("msgVer");
                                    }
                                catch (Exception e)
                                    {
                                    // Use default.
                                    }
                                devMessages.msgVersions[messageIdx] = (short)(version & 0xFFFF);

                                String appStoreLinks = "";
                                try
                                    {
                                    appStoreLinks = message.getString("appStoreId");
                                    }
                                catch (Exception e)
                                    {
                                    // Use default.
                                    }
                                devMessages.appStoreIds[messageIdx] = appStoreLinks;

                                JSONObject content = null;

                                // Content is looked up under the device language, then en, then
                                // all. Each value is read as a string and parsed as its own JSON
                                // object.
                                String appLang = devLang;

                                try
                                    {
                                    content = new JSONObject(message.getString(appLang));
                                    }
                                catch (Exception e)
                                    {
                                    // Use default.
                                    try
                                        {
                                        // English is the default developer message language.
                                        appLang = "en";
                                        content = new JSONObject(message.getString(appLang));
                                        }
                                    catch (Exception e2)
                                        {
                                        // Use default.
                                        try
                                            {
                                            appLang = "all";
                                            content = new JSONObject(message.getString(appLang));
                                            }
                                        catch (Exception e3)
                                            {
                                            // Use default - "no content".
                                            }
                                        }
                                    }

                                // When no language has content, the slot stays invalid and gets no
                                // key.
                                if (content != null)
                                    {
                                    String title = "";
                                    try
                                        {
                                        title = content.getString("title");
                                        }
                                    catch (Exception e)
                                        {
                                        // Use default.
                                        }
                                    devMessages.titles[messageIdx] = title;

                                    String text = "";
                                    try
                                        {
                                        text = content.getString("text");
                                        }
                                    catch (Exception e)
                                        {
                                        // Use default.
                                        }
                                    devMessages.texts[messageIdx] = text;

                                    // The slot is valid only once content was found. A later throw
                                    // is caught below and sets it back to false.
                                    devMessages.valid[messageIdx] = true;

                                    // The build number sits in bits 32 and up, the id in bits 16
                                    // to 31 and the version in bits 0 to 15. For example, build 7,
                                    // id 3 and version 2 give 0x0000000700030002. Masking with
                                    // 0xFFFFL stops a negative short from sign-extending over the
                                    // higher fields.
                                    long key = (long)(buildVersion) << 32 | ((long)devMessages.msgIds[messageIdx] & 0xFFFFL) << 16 | ((long)devMessages.msgVersions[messageIdx] & 0xFFFFL);
                                    devMessages.keys[messageIdx] = key;
                                    // Use the key to decide if we should signal the user that unread messages exist.
                                    boolean unread = app._isDeveloperMessageNew(key);
                                    devMessages.unread[messageIdx] = unread;
                                    }
                                }
                            }
                        catch (Exception e)
                            {
                            // A malformed entry invalidates only its own slot, and parsing goes on
                            // with the next one.
                            devMessages.valid[messageIdx] = false;
                            }
                        messageIdx += 1;
                        }
                    }
                // Null only when the file data was empty.
                if (devMessages == null)
                    {
                    Logger.logLine("J42UN0226D: NoDevMsg bldVer:" + buildVersion);
                    EventStats.getInstance().logEventCount(activity, app, "EVENT_NoDevMsg." + devLang, 1);
                    }
                // Runs on this thread; the callback posts its menu change to the UI thread itself.
                callback.onResult(devMessages);
                }
            catch (Exception e)
                {
                // Bad top-level JSON is reported as a crash and the callback is not called, so the
                // menu is left unchanged.
                Logger.reportCrash(new TtsException("J42UN0310E:", e));
                }
            }
        }
    }
