/*
 * Checks how home's city label is set: by choosing a city from LocationCityAct's list, and by
 * confirming the switch dialog that home shows when a location fix is geocoded. The TestSupport
 * geocoder shadow is given a single answer in setUp. Each test then expects the label, the
 * "location_city" preference and, for the dialog, AppConfig.cityCode to agree on the chosen city.
 */
package com.zalveto.lsdemo;

import static com.zalveto.lsdemo.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.CityBean;
import com.zalveto.lsdemo.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.FixedGeocoder.class)
public class CityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The geocoder knows one city. */
    @Before
    public void setUp() {
        // Every geocoding answers this one city, whatever the coordinates.
        TestSupport.geocodeTo("深圳市");
    }

    @Test
    public void aCityPickedFromTheListShowsOnHome() {
        HomeAct home = HomeTest.home();
        // The label's value before any city is chosen.
        assertEquals("北京", text(home, R.id.home_address_tv));
        home.findViewById(R.id.home_address_layout).performClick();
        LocationCityAct cities = HomeTest.follow(home, LocationCityAct.class);
        ListView list = (ListView) cities.findViewById(R.id.city_list_view);
        int row = 0;
        // The list mixes CityBean rows with other items, which the instanceof check skips while
        // scanning for the 上海 row.
        while (!(list.getAdapter().getItem(row) instanceof CityBean) || !"上海".equals(((CityBean) list.getAdapter().getItem(row)).city)) {
            row++;
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Picking a city closes the list screen and the choice reaches home without reopening it.
        assertTrue(cities.isFinishing());
        assertEquals("上海", SpUtils.getString(app, "location_city"));
        assertEquals("上海", text(home, R.id.home_address_tv));
    }

    @Test
    public void theLocatedCityIsOfferedAndTakenOnConfirm() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(114.06);
        here.setTime(System.currentTimeMillis());
        // Feeds a GPS fix to the shadowed LocationManager before home starts, so home can offer
        // the located city.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        HomeAct home = HomeTest.home();
        TestSupport.waitUntil(() -> home.cityDialog != null && home.cityDialog.isShowing());
        assertTrue(TestSupport.visibleTexts(home.cityDialog.getWindow().getDecorView()).contains("是否切换当前城市？"));
        HomeTest.click(home.cityDialog.getWindow().getDecorView(), "确定");
        // The geocoded "深圳市" is taken without its trailing 市, giving "深圳".
        assertEquals("深圳", AppConfig.cityCode);
        assertEquals("深圳", SpUtils.getString(app, "location_city"));
        assertEquals("深圳", text(home, R.id.home_address_tv));
        // a later fix in another city, as HomeLocationListener offers it, is the city taken
        home.showCitySwitchDialog("上海");
        HomeTest.click(home.cityDialog.getWindow().getDecorView(), "确定");
        assertEquals("上海", AppConfig.cityCode);
    }
}
