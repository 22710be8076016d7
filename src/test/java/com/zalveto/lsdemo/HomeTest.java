package com.zalveto.lsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zalveto.lsdemo.home.HomeFragment;
import com.zalveto.lsdemo.home.LifeFragment;
import com.zalveto.lsdemo.home.MineMainFragment2;
import com.zalveto.lsdemo.home.ToolsFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void guideLeadsToHomeWithFourTabs() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        GuideActivity guide = follow(splash, GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.view_guide_pager);
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        guide.findViewById(R.id.bt_detail_enter).performClick();
        assertTrue(guide.isFinishing());
        HomeAct home = follow(guide, HomeAct.class);
        assertTrue(home.currentFragment instanceof HomeFragment);
        int[] tabs = {R.id.tab_life, R.id.tab_layanan, R.id.tab_mine, R.id.tab_home};
        Class<?>[] shown = {LifeFragment.class, ToolsFragment.class, MineMainFragment2.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            Fragment f = home.currentFragment;
            assertTrue(shown[i].isInstance(f) && f.isVisible());
        }
    }
}
