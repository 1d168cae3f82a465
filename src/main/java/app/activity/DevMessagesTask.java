/*
 * Shared context for the click handlers of the developer-message list. CancelClickListener reads
 * its activity and dialog manager, and OkayClickListener reads its message list and activity.
 */
package app.activity;

import app.dialog.DevMessageStore;
import app.dialog.DialogManager;
import app.dialog.ViewFactory;

/**
 * What the developer-message list works on: the messages, the dialog that shows them and the
 * activity.
 */
public class DevMessagesTask implements ViewFactory.Marker {

	public final DevMessageStore.DevMessageList messages;
	public final DialogManager dialogManager;
	public final DebugMenuActivity activity;

	public DevMessagesTask(DebugMenuActivity owner, DevMessageStore.DevMessageList messages,
			DialogManager dialogManager, DebugMenuActivity activity) {
		// The fields are final, so one task serves every button of one list.
		this.messages = messages;
		this.dialogManager = dialogManager;
		this.activity = activity;
	}
}
