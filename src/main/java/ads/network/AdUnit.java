/*
 * Holds one ad slot's fixed size, layout id and app data, and fills in its view and network ids
 * from the activity it is bound to. The view and the three ids stay null until bind runs.
 */
package ads.network;

import android.app.Activity;
import android.view.ViewGroup;

import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.tools.j42morsecodetrainer.R;
import com.toolkit.android.ads.publish.AdConstants;

/**
 * One ad slot: its size, the container it fills and the network ids. The ids are settings
 * (res/values/strings_ads.xml), read when the slot is bound to its activity.
 */
public class AdUnit {
	public final AdConstants.AdSize size;
	public final int containerResId;
	public final J42ApplicationMain_DATA data;
	public ViewGroup container = null;
	public String adId = null;
	public String fallbackAdId = null;
	/** Unity game id. */
	public String gameId = null;

	public AdUnit(AdConstants.AdSize size, int containerResId, J42ApplicationMain_DATA data) {
		this.size = size;
		this.containerResId = containerResId;
		this.data = data;
	}

	/**
	 * Finds the slot view from the container id in activity and reads the ids.
	 */
	public void bind(Activity activity) {
		// findViewById returns null when the activity's content is not set yet or lacks this id,
		// so bind belongs after setContentView. Each call replaces the view and ids from any
		// earlier call.
		this.container = activity.findViewById(this.containerResId);
		this.adId = activity.getString(R.string.j42_ads_unit_ad_id);
		this.fallbackAdId = activity.getString(R.string.j42_ads_unit_fallback_ad_id);
		this.gameId = activity.getString(R.string.j42_ads_unit_game_id);
	}
}
