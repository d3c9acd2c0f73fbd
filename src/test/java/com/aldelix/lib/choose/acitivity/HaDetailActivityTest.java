package com.aldelix.lib.choose.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.HouseInfo;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.SignedIn;
import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubData;
import stubserver.StubServer;

/** An estate opened from a list shows its name and the price the server computes for it. */
@RunWith(RobolectricTestRunner.class)
public class HaDetailActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = new StubServer();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void detailShowsNameAndServerPrice() throws Exception {
        StubData.Estate estate = new StubData().estate("BJ1001");
        HaInfo ha = new HaInfo();
        ha.setHaCode(estate.haCode);
        ha.setHaName(estate.haName);
        ha.setCityCode(estate.cityCode);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaDetailActivity.class).putExtra("haInfo", ha);
        HaDetailActivity activity = Robolectric.buildActivity(HaDetailActivity.class, intent).setup().get();
        TextView price = activity.findViewById(R.id.tv_new_price_value); // a new estate (2021) shows its new-home price
        for (int i = 0; i < 100 && price.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertEquals(estate.haName, ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
        assertEquals(com.ixlezo.util.Util.formatPrice(estate.salePrice()).replace("万", ""), price.getText().toString());
    }

    @Test
    public void olderEstateHidesTheEmptyPromotionBlock() throws Exception {
        StubData.Estate estate = new StubData().estate("BJ1002"); // built 2003: not new, no promotions
        HaInfo ha = new HaInfo();
        ha.setHaCode(estate.haCode);
        ha.setHaName(estate.haName);
        ha.setCityCode(estate.cityCode);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaDetailActivity.class).putExtra("haInfo", ha);
        HaDetailActivity activity = Robolectric.buildActivity(HaDetailActivity.class, intent).setup().get();
        android.view.View promotion = activity.findViewById(R.id.ll_promotion);
        for (int i = 0; i < 100 && promotion.getVisibility() != android.view.View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(android.view.View.GONE, promotion.getVisibility());
        assertEquals(String.valueOf(Math.round(estate.salePrice())),
                ((TextView) activity.findViewById(R.id.tv_sale_price_value)).getText().toString());
    }

    @Test
    public void aHouseOfTheEstatesListOpensByItsRowContainer() throws Exception {
        HaInfo ha = new HaInfo();
        ha.setHaCode("BJ1001");
        ha.setCityCode("bj");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaDetailActivity.class).putExtra("haInfo", ha);
        HaDetailActivity activity = Robolectric.buildActivity(HaDetailActivity.class, intent).setup().get();
        assertTrue(SignedIn.until(() -> ((TextView) activity.findViewById(R.id.tv_sale_price_value)).length() > 0));
        Tap.tap(activity, R.id.tv_sale_num);
        HaOneDetailActivity list = Robolectric.buildActivity(HaOneDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcl);
        assertTrue(SignedIn.until(() -> rows.getChildCount() > 0));
        String title = ((TextView) rows.getChildAt(0).findViewById(R.id.tx_house_title)).getText().toString();
        Tap.tap(rows.getChildAt(0).findViewById(R.id.item_collect_list_container));
        Intent house = shadowOf(list).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), house.getComponent().getClassName());
        HouseInfo info = (HouseInfo) house.getSerializableExtra("houseInfo");
        assertEquals(title, TextUtils.isEmpty(info.getHeadline()) ? info.getHaName() : info.getHeadline());
    }
}
