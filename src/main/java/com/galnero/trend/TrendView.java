/*
 * Contract a trend screen implements: messages, errors, trend and analysis results, and load start
 * and finish. As a ResultCallback it also receives raw string results through onResult.
 */
package com.galnero.trend;

import com.ixlezo.entity.AnalysisInfoResult;
import com.ixlezo.entity.BasicInfo;
import com.ixlezo.entity.TrendResult;

public interface TrendView extends ResultCallback {
    /** 显示消息 */
    void showMessage(String message);
    /** 显示错误 */
    void showError(String errorMsg);
    void showTrendResult(TrendResult trendResultItem, String xRange);
    void showAnalysisInfo(
            int analysisItem,
            AnalysisInfoResult analysisInfoResult,
            int graph,
            BasicInfo basicInfo
    );

    /** 开始加载 */
    void onLoadStart();
    /** 加载完毕 */
    void onLoadFinish();
}
