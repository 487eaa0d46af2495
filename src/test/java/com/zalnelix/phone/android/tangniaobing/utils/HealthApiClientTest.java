/*
 * Calls HealthApiClient and EventHook against the stub server and checks what comes back. List
 * calls return raw maps with string values, while a noresult body or a non-JSON body gives null.
 * Events are sent asynchronously, so their arrival is polled.
 */
package com.zalnelix.phone.android.tangniaobing.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.StubServerRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HealthApiClientTest {
    private Context context;

    @Before
    public void setUp() {
        // The stub server must be up before the shared client sends anything.
        StubServerRule.await();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void listCallsReturnTheRowsTheServerComputed() {
        HealthApiClient client = HealthApiClient.getInstance(context);
        // Rows are raw HashMaps with string values, so even counts compare as strings.
        ArrayList provinces = client.getProvinceList();
        assertEquals("北京", ((HashMap) provinces.get(0)).get("name"));
        assertEquals("3", ((HashMap) provinces.get(0)).get("count"));
        ArrayList cities = client.getProvinceHospitalCounts("广东");
        assertEquals(2, cities.size());
        assertEquals("广州", ((HashMap) cities.get(0)).get("name"));
        assertEquals("2", ((HashMap) cities.get(0)).get("count"));
        ArrayList entries = client.getInfoListByKeyword("1");
        assertEquals(3, entries.size());
        assertEquals("控糖食谱", ((HashMap) entries.get(0)).get("name"));
    }

    @Test
    public void noresultAndNonJsonBodiesGiveNull() {
        HealthApiClient client = HealthApiClient.getInstance(context);
        // No hospital in that province: the server answers "noresult".
        assertNull(client.getProvinceHospitalCounts("西藏"));
        // No province at all: the server answers a plain-text error, which is not JSON.
        assertNull(client.getProvinceHospitalCounts(null));
    }

    @Test
    public void eventsReachTheServer() throws Exception {
        EventHook.getInstance(context).sendEventMsg("测试-事件", "u42", "label");
        String body = null;
        // The event arrives later, so the event log for uid u42 is fetched every 100 ms, up to
        // about five seconds, until it contains the event name.
        for (int i = 0; i < 50 && (body == null || !body.contains("测试-事件")); i++) {
            Thread.sleep(100);
            body = HttpUtil.request("http://phone.example/analysis.php?mod=event&uid=u42");
        }
        // The label travels as its own JSON field.
        assertTrue(body, body.contains("\"label\":\"label\""));
    }
}
