package com.wellaren.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.ContentListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** A channel's list, asked the way ContentPresenter2 asks it: ApiFactory, SignInterceptor, the Rx call, the backend. */
@RunWith(RobolectricTestRunner.class)
public class BackendCallTest {

    @Test
    public void channelListComesBackSignedAndInOrder() {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> params = new HashMap<>();
        params.put("page", "0");
        params.put("chanel_id", "3");
        params.put("chanel_code", "sports");
        params.put("token", "none");
        params.put("type", "2");

        BaseBean<ContentListBean> bean = ApiFactory.getTabOneApi(app).contentlist(params).blockingFirst();

        // a request the server finds wrongly signed comes back as "400"
        assertEquals(bean.getMessage(), "200", bean.getCode());
        List<ContentBean> list = bean.getData().getContent_list();
        assertFalse(list.isEmpty());
        for (int i = 0; i < list.size(); i++) {
            assertEquals("3", list.get(i).getCategoryId());
            assertTrue(i == 0 || list.get(i - 1).getSortNum() > list.get(i).getSortNum());
        }
    }
}
