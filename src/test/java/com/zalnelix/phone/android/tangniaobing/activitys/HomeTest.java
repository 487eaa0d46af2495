package com.zalnelix.phone.android.tangniaobing.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.zalnelix.phone.android.tangniaobing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void eachToolOpensFromTheGrid() {
        HealthTools tools = Robolectric.buildActivity(HealthTools.class).setup().get();
        GridView grid = (GridView) tools.findViewById(R.id.gridView1);
        String[] screens = { "plugin.heart.HeartRateMonitor", "plugin.step.Pedometer", "plugin.medication.MedAlarmIndex",
                "plugin.reservation.ResAlarmIndex", "plugin.bmi.BMITestActivity", "plugin.colorbind.ColorBindTestActivity",
                "plugin.audition.AuditionTestActivity", "plugin.eyesight.HelpActivity" };
        for (int i = 0; i < screens.length; i++) {
            grid.performItemClick(null, i, i);
            Intent opened = shadowOf(tools).getNextStartedActivity();
            assertEquals("com.zalnelix.phone.android." + screens[i], opened.getComponent().getClassName());
        }
        assertSame(tools, com.zalnelix.phone.android.plugin.step.PedometerHolder.context);
        assertSame(tools, com.zalnelix.phone.android.plugin.medication.AppContextHolder.appContext);
        assertSame(tools, com.zalnelix.phone.android.plugin.reservation.ReservationContextHolder.appContext);
        tools.findViewById(R.id.btnClose).performClick();
        assertEquals(true, tools.isFinishing());
    }
}
