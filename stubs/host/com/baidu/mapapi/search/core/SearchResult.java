// Stand-in for the Baidu Map SDK's SearchResult (stubs/, not the real SDK): a search answer and its error state.
package com.baidu.mapapi.search.core;

public class SearchResult {
    /**
     * Only three error values exist here; the Baidu SDK's ERRORNO has many more.
     */
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
