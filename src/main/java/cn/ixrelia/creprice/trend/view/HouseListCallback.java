package cn.ixrelia.creprice.trend.view;

import com.ixlezo.entity.AroundInfo;
import com.ixlezo.entity.HaInfo;

import java.util.List;

/**
 * Results of HouseListPresenter's requests for the nearby estate list.
 */
public interface HouseListCallback {

	/** Estates near the point; isAllowed is false when the server refused the request. */
	void onHouseListLoaded(boolean isAllowed, List<HaInfo> list);

	/** Estates around the point for one kind of surrounding, as one AroundItem group. */
	void onAroundLoaded(AroundInfo list);

	/**
	 * Called instead of either result above when a request fails; code describes the failure.
	 */
	void onRequestFailed(String code);
}
