package com.zalveto.lsdemo;

import static com.zalveto.lsdemo.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.CityBean;
import com.zalveto.lsdemo.util.SpUtils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CityTest.CityGeocoder.class)
public class CityTest {
    /** The platform geocoder, knowing one city (Robolectric's own answers only on the instance a test holds). */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("深圳市");
            return Collections.singletonList(address);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aCityPickedFromTheListShowsOnHome() {
        HomeAct home = HomeTest.home();
        assertEquals("北京", text(home, R.id.home_address_tv));
        home.findViewById(R.id.home_address_layout).performClick();
        LocationCityAct cities = HomeTest.follow(home, LocationCityAct.class);
        ListView list = (ListView) cities.findViewById(R.id.city_list_view);
        int row = 0;
        while (!(list.getAdapter().getItem(row) instanceof CityBean) || !"上海".equals(((CityBean) list.getAdapter().getItem(row)).city)) {
            row++;
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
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
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        HomeAct home = HomeTest.home();
        TestSupport.waitUntil(() -> home.cityDialog != null && home.cityDialog.isShowing());
        assertTrue(TestSupport.visibleTexts(home.cityDialog.getWindow().getDecorView()).contains("是否切换当前城市？"));
        HomeTest.click(home.cityDialog.getWindow().getDecorView(), "确定");
        assertEquals("深圳", AppConfig.cityCode);
        assertEquals("深圳", SpUtils.getString(app, "location_city"));
        assertEquals("深圳", text(home, R.id.home_address_tv));
    }
}
