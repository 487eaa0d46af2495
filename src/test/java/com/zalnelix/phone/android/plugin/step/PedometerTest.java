/*
 * Checks under Robolectric that accelerometer samples reach the Pedometer screen as step count,
 * distance, speed and calories, with StepService running in the same process. The test adds a
 * shadow accelerometer, creates the service, and registers its binder for bindService before the
 * activity starts. The activity's connection to StepService therefore gets this binder. Each
 * sample then moves the shadow clock forward before the event goes out, so the step timing in the
 * loop is set by the afterMs gaps.
 */
package com.zalnelix.phone.android.plugin.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PedometerTest {
    private ShadowSensorManager sensors;
    private Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    /**
     * Advances the shadow system clock by afterMs, then delivers one event whose x and y are 0 and
     * z is the given value. An afterMs of 0 sends the event at the same clock time as the previous
     * one.
     */
    private void sample(float z, long afterMs) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(afterMs));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, z }).build());
    }

    /**
     * Throws ClassCastException if the id is not a TextView. A missing id throws
     * NullPointerException.
     */
    private String text(Pedometer pedometer, int id) {
        return ((TextView) pedometer.findViewById(id)).getText().toString();
    }

    @Test
    public void accelerometerSamplesBecomeStepsDistanceSpeedAndCalories() {
        // Kept in a field so that sample() can deliver events to any listener that registers
        // later, in the service or the activity.
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
        sensors.addSensor(accelerometer);
        StepService service = Robolectric.buildService(StepService.class).create().get();
        // Without this mapping, a bindService for the StepService component would get no binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), StepService.class), service.onBind(null));
        Pedometer pedometer = Robolectric.setupActivity(Pedometer.class);
        // Runs posted main-looper work, such as a pending service connection, before the settings
        // button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        pedometer.findViewById(R.id.btn_step_settings).performClick();
        assertEquals(Settings.class.getName(), shadowOf(pedometer).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(Robolectric.setupActivity(Settings.class).findPreference("stride_length"));

        // Ten steps, one every 500 ms: a peak past gravity, then a fall below it. A second peak
        // 100 ms after a step is too soon to be another one.
        for (int i = 0; i < 10; i++) {
            // Each pass advances the clock 400 + 50 + 50 + 0 = 500 ms, so ten passes span 5000 ms.
            sample(13f, 400);
            sample(8f, 50);
            sample(13f, 50);
            sample(8f, 0);
        }
        assertEquals("10", text(pedometer, R.id.step_value));
        // Distance counts all ten strides: 10 × 70 cm = 700 cm = 0.007 km. Speed uses the 9 gaps:
        // 630 cm / 4.5 s = 1.4 m/s, which is about 5.04 km/h and is shown as "5.0".
        assertEquals("0.007", text(pedometer, R.id.distance_value));
        assertEquals("公里", text(pedometer, R.id.distance_unit));
        // 9 strides of 70 cm in 4.5 s
        assertEquals("5.0", text(pedometer, R.id.speed_value));
        // 10 × 0.708 × 70 × 70 / 100000
        assertEquals("0.3", text(pedometer, R.id.calories_value));

        // 3.5 s with no peak, at about gravity, brings the shown speed down to 0.0.
        sample(9.8f, 3500);
        assertEquals("0.0", text(pedometer, R.id.speed_value));
    }
}
