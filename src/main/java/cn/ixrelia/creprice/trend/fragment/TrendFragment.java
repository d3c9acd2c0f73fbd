package cn.ixrelia.creprice.trend.fragment;

import android.os.Bundle;

import com.ixlezo.entity.AroundSummaryItem;
import com.pririlin.environment.EnvironmentFragment;

import cn.ixrelia.creprice.basic.entity.HaInfo;

/**
 * The map of what lies around an estate on the trend pages: the surroundings (isEnvironment) or
 * the transit lines, as EnvironmentFragment shows them. The host hears of each change of the
 * selected category through OnTitleChangeListener and reads that category's name as the title.
 */
public class TrendFragment extends EnvironmentFragment {

    /** The host activity implements this; it is told when the selected category changes. */
    public interface OnTitleChangeListener extends EnvironmentFragment.DataListener {
        void onTitleChanged();

        /**
         * The host implements only onTitleChanged; every data change EnvironmentFragment reports
         * reaches it as a title change.
         */
        @Override
        default void onDataChanged() {
            onTitleChanged();
        }
    }

    public static TrendFragment newInstance(boolean isEnvironment, HaInfo info, String cityCode,
                                            AroundSummaryItem aroundSummaryItem) {
        // Only these six fields cross into the library's own HaInfo type. A null info leaves the
        // "HaInfo" argument null.
        com.ixlezo.entity.HaInfo center = null;
        if (info != null) {
            center = new com.ixlezo.entity.HaInfo();
            center.setHaCode(info.getHaCode());
            center.setHaName(info.getHaName());
            center.setCityCode(info.getCityCode());
            center.setBdlocation(info.getBdlocation());
            center.setLocation(info.getLocation());
            center.setAddress(info.getAddress());
        }
        TrendFragment fragment = new TrendFragment();
        Bundle args = new Bundle();
        args.putBoolean("isEnvironment", isEnvironment);
        args.putSerializable("HaInfo", center);
        args.putString("cityCode", cityCode);
        args.putSerializable("summaryItem", aroundSummaryItem);
        fragment.setArguments(args);
        return fragment;
    }

    /** The selected category's name, "" when none is selected. */
    public String getTitleName() {
        return getSelectedName();
    }
}
