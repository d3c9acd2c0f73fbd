/*
 * Declares the district, ha-list and promotion loads; each reports through a HaListCallback held
 * by a weak reference, which is checked before every delivery.
 */
package com.aldelix.lib.choose.data;

import java.lang.ref.WeakReference;
import java.util.Map;

public interface HaListContract {
    void loadDistList(Map<String, Object> params, final WeakReference<HaListCallback> callback);

    void loadHaList(Map<String, Object> params, final WeakReference<HaListCallback> callback);

    void loadPromotions(Map<String, Object> params, final WeakReference<HaListCallback> callback);
}
