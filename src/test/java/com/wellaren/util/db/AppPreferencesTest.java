package com.wellaren.util.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.share.ex.PreferenceStore;
import com.android.share.ex.core.WrongTypeException;
import com.wellaren.TestStatics;
import com.wellaren.net.bean.AccountInfoBean;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.util.json.JsonStringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    private Application app;
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestStatics.clear(AppPreferences.class, "instance", "userInfoPrefs", "progInfoPrefs",
                "shareContentPrefs", "spInfoPrefs", "accountPrefs", "variablePrefs");
        app = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance(app);
    }

    @Test
    public void settingsReadBackWithDefaultsUntilStored() {
        assertEquals("", prefs.getToken());
        assertEquals("Please Login", prefs.getUserName());
        assertEquals(-1L, prefs.getSpInfoLong("timelim"));
        assertFalse(prefs.isPrivacyAccepted());

        prefs.setToken("tok-1");
        prefs.setUserName("asha");
        prefs.putSpInfoLong("timelim", 30L);
        prefs.setPrivacyAccepted(true);
        prefs.setShowAd(3);

        // a new store over the same file sees what the first one wrote
        assertEquals("tok-1", new PreferenceStore(app, "userInfo", 1).getString("token", ""));
        assertEquals("asha", prefs.getUserName());
        assertEquals(30L, prefs.getSpInfoLong("timelim"));
        assertTrue(prefs.isPrivacyAccepted());
        assertEquals(3, prefs.getShowAd());
    }

    @Test
    public void logoutClearsUserAndAccountButNotOtherStores() {
        prefs.setToken("tok-1");
        AccountInfoBean account = new com.google.gson.Gson().fromJson(
                "{\"account\":\"987\",\"amount\":\"12\",\"integral\":\"500\"}", AccountInfoBean.class);
        prefs.saveAccountInfo(account);
        prefs.setLocale("Hindi");
        assertEquals("500", prefs.getIntegral());
        assertEquals("INR", prefs.getCurrency());

        prefs.clearUserAndAccountPrefs();

        assertEquals("", prefs.getToken());
        assertEquals("No account bind", prefs.getAccount());
        assertEquals("0", prefs.getIntegral());
        assertEquals("Hindi", prefs.getLocale());
    }

    @Test
    public void aTaskIsReportedOnceADay() {
        assertTrue(prefs.shouldReportTask("c1", true));
        assertFalse(prefs.shouldReportTask("c1", true));
        assertFalse(prefs.shouldReportTask("c1", false));
    }

    @Test
    public void listsNeverStoredReadAsNone() {
        assertEquals("", prefs.getChanelIds());
        assertEquals("", prefs.getVideoChanelIds());
        assertNull(prefs.getTagList());
        assertNull(prefs.getSearchChanelList(true));
    }

    @Test(expected = WrongTypeException.class)
    public void aTextValueIsNotReadAsANumber() {
        prefs.putString("ShowAd", "many", prefs.getVariablePrefs());
        prefs.getShowAd();
    }

    @Test
    public void cachedChannelListComesBackFromItsStoredForm() {
        String json = "{\"code\":\"200\",\"message\":\"ok\",\"data\":{\"content_list\":["
                + "{\"id\":\"11\",\"title\":\"Rain in Pune\",\"thumbnail\":\"http://img/11.png\"}]}}";
        prefs.saveStringForKey(JsonStringUtil.toStorageString(json), 7);

        List<ContentBean> list = prefs.getContentList("007");
        assertEquals(1, list.size());
        assertEquals("Rain in Pune", list.get(0).getTitle());
        assertNull(prefs.getContentList("8"));
    }
}
