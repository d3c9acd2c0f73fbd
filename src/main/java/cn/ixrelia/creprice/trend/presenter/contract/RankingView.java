package cn.ixrelia.creprice.trend.presenter.contract;

import cn.ixrelia.creprice.basic.entity.RankingResult;

/**
 * Receives a ranking request's outcome: the reply text with its parsed ranking, or a message.
 */
public interface RankingView {

    /**
     * rankingResult is null when the reply's data was JSON null.
     */
    void onRankingLoaded(String result, RankingResult rankingResult);

    void onLoadFailed(String errorMessage);
}
