/*
 * Shows the developer message list of a DevMessagesTask in a RecyclerView. The marker given to the
 * constructor must be a DevMessagesTask, because every method casts it. Each slot of the list
 * becomes one row inflated from the entry layout. Slots not marked valid are hidden with GONE;
 * valid ones show a title, text and buttons chosen by message type.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.CancelClickListener;
import app.activity.DevMessagesTask;
import app.activity.OkayClickListener;

import com.symevex.tools.j42morsecodetrainer.R;

public class DevMessageAdapter extends RecyclerView.Adapter
    {
    public final ViewFactory.Marker source;

    public DevMessageAdapter(ViewFactory viewFactory, ViewFactory.Marker marker)
        {
        this.source = marker;
        }

    @Override
    public int getItemCount()
        {
        // Counts every slot, valid or not; invalid slots still get a row, bound as GONE.
        return ((DevMessagesTask)source).messages.count;
        }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int itemIdx)
        {
        ViewGroup view = (ViewGroup)holder.itemView;
        DevMessagesTask messagesTask = ((DevMessagesTask)source);
        if (messagesTask.messages.valid[itemIdx])
            {
            view.setVisibility(View.VISIBLE);
            TextView t = view.findViewById(R.id.app_textview_devmsg_title);
            t.setText(messagesTask.messages.titles[itemIdx]);
            TextView m = view.findViewById(R.id.app_textview_devmsg_body);
            m.setText(messagesTask.messages.texts[itemIdx]);
            Button btnOkay = view.findViewById(R.id.app_button_okay);
            Button btnDontAskAgain = view.findViewById(R.id.app_button_cancel);
            boolean isAppStoreLink = messagesTask.messages.types[itemIdx] == DevMessageStore.DevMessageList.MessageType.APPSTORE;
            boolean isBetaLink = messagesTask.messages.types[itemIdx] == DevMessageStore.DevMessageList.MessageType.APPBETA;
            boolean isInfoLink = messagesTask.messages.types[itemIdx] == DevMessageStore.DevMessageList.MessageType.INFO;

            Long key = messagesTask.messages.keys[itemIdx];
            // Store and beta messages get both buttons wired to the message key; other types get
            // neither button.
            if (isAppStoreLink || isBetaLink)
                {
                btnOkay.setVisibility(View.VISIBLE);
                btnOkay.setOnClickListener(new OkayClickListener(messagesTask, key, isAppStoreLink, itemIdx, isBetaLink));
                btnDontAskAgain.setVisibility(View.VISIBLE);
                btnDontAskAgain.setOnClickListener(new CancelClickListener(messagesTask, key));
                }
            else
                {
                // INVISIBLE rather than GONE keeps the row's layout unchanged. The listeners are
                // cleared because a recycled row may still hold listeners from a store or beta
                // message.
                btnOkay.setVisibility(View.INVISIBLE);
                btnOkay.setOnClickListener(null);
                btnDontAskAgain.setVisibility(View.INVISIBLE);
                btnDontAskAgain.setOnClickListener(null);
                // An info message counts as viewed as soon as it is bound, since it has no button
                // to press. The key is the one the loader built for unread tracking.
                if (isInfoLink)
                    messagesTask.activity.helper.appData._setDeveloperMessageViewed(key);
                }
            }
        else
            view.setVisibility(View.GONE);
        }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
        DevMessagesTask messagesTask = ((DevMessagesTask)source);
        // Inflated with no parent, so the inflater does not apply layout params from the entry
        // layout's root.
        ViewGroup view = (ViewGroup)messagesTask.activity.getLayoutInflater().inflate(R.layout.j42_layout_dev_msg_entry, null);
        return new RecyclerView.ViewHolder(view)
            {};
        }
    }
