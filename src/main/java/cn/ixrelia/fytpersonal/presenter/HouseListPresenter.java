package cn.ixrelia.fytpersonal.presenter;

import android.os.Handler;

import cn.ixrelia.fytpersonal.mvp.BasePresenter;
import cn.ixrelia.fytpersonal.api.ReleaseHouseApi;
import cn.ixrelia.fytpersonal.view.HouseListApi;
import cn.ixrelia.fytpersonal.view.HouseListCallback;
import cn.ixrelia.fytpersonal.view.HouseListView;

import com.aldelix.lib.choose.util.StringUtils;
import com.ixlezo.entity.HouseListInfo;

import java.util.List;

/**
 * Presenter for the paged house list. page tracks the last page the server reported.
 */
public class HouseListPresenter extends BasePresenter<HouseListView> implements HouseListCallback {

    private HouseListApi listApi = null;

    private int page = 0;

    public HouseListPresenter() {
        super();
        this.listApi = new ReleaseHouseApi();
    }

    @Override
    public void onListLoaded(HouseListInfo info) {
        // The page is taken from the server response, which corrects the local increment made in
        // loadHouses.
        page = info.getPage();
        if (isViewAttached()) {
            getView().showHouseList(info);
        }
    }

    @Override
    public void onServerError(String msg) {
        // Only listHouses reports here; the page it advanced was not loaded.
        page -= 1;
        if (isViewAttached()) {
            getView().showError(msg);
        }
    }

    @Override
    public void onNetworkError(String msg) {
        if (isViewAttached()) {
            getView().showError(msg);
        }
    }

    @Override
    public void onError(String msg) {
        if (isViewAttached()) {
            getView().showError(msg);
        }
    }

    @Override
    public void onFinished() {
        if (isViewAttached()) {
            getView().hideRefreshing();
        }
    }

    @Override
    public void onRetry() {
        if (isViewAttached()) {
            // hideRefreshing runs after 1000 ms if the view is still attached then, and a Handler
            // created with no Looper argument needs a Looper on the calling thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isViewAttached()) {
                        getView().hideRefreshing();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Refresh restarts at page 1, otherwise the next page is requested. The page size is fixed at
     * 10. The page is advanced before the result arrives, and onServerError moves it back when the
     * load fails.
     */
    public void loadHouses(String token, String city, boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page += 1;
        }
        listApi.listHouses(token, city, page, 10, this);
    }

    public void searchByCodes(String token, String city, List<String> codes) {
        String code = StringUtils.join(codes, ",");
        listApi.queryByCodes(token, city, code, this);
    }

    public void searchByTags(String token, String city, List<String> tags) {
        String tag = StringUtils.join(tags, ",");
        // Tag search passes the joined tags as the condition, with no district or community name.
        listApi.searchHouses(token, city, tag, null, null, this);
    }

    public void searchByArea(String token, String city, String area, String bizArea, String houseName) {
        listApi.searchHouses(token, city, area, bizArea, houseName, this);
    }
}
