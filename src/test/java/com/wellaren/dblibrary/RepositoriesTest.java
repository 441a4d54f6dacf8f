package com.wellaren.dblibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellaren.TestStatics;
import com.wellaren.dblibrary.entity.Content;
import com.wellaren.dblibrary.entity.Trending;
import com.wellaren.dblibrary.entity.TrendingCounter;
import com.wellaren.dblibrary.entity.Video;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.ContentListBean;
import com.wellaren.util.http.ContentStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

    private final Gson gson = new Gson();

    @Before
    public void setUp() throws Exception {
        // Clearing these singletons makes init below build them again for this test's application
        // instead of keeping the last test's.
        TestStatics.clear(DaoManager.class, "instance", "daoMaster", "daoSession", "openHelper");
        TestStatics.clear(DaoProvider.class, "configRepository", "siteRepository", "strategyRepository",
                "contentRepository", "resultRepository", "adActionRepository", "settingRepository");
        DaoProvider.init(RuntimeEnvironment.getApplication());
    }

    private static String page(String... items) {
        // Wraps the items in the backend's envelope: code "200" and data.content_list.
        return "{\"code\":\"200\",\"message\":\"ok\",\"data\":{\"content_list\":[" + String.join(",", items) + "]}}";
    }

    private List<ContentBean> beans(String json) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson fills ContentListBean
        // inside BaseBean.
        BaseBean<ContentListBean> bean = gson.fromJson(json, new TypeToken<BaseBean<ContentListBean>>() {
        }.getType());
        return bean.getData().getContent_list();
    }

    @Test
    public void trendingPageIsStoredBySiteAndReadBackAsContentBeans() {
        String first = page("{\"id\":\"1\",\"title\":\"One\",\"thumbnail\":\"t1\",\"categoryId\":\"4\",\"isFavor\":true}",
                "{\"id\":\"2\",\"title\":\"Two\",\"videoJsonDto\":{\"videoUrl\":\"http://v/2.mp4\",\"videoId\":9}}");
        // Two site ids, 2001 and 2002, show that saves under one leave the other's rows alone.
        ContentStore.saveContentsWithIndex(first, beans(first), 2001);
        String other = page("{\"id\":\"3\",\"title\":\"Three\"}");
        ContentStore.saveContentsWithIndex(other, beans(other), 2002);

        List<Trending> rows = DaoProvider.getSiteRepository().listBySite(2001);
        assertEquals(2, rows.size());
        // The page's first item reads back as the last row; Gson maps the Trending fields onto
        // ContentBean by name.
        ContentBean last = gson.fromJson(gson.toJson(rows.get(1)), ContentBean.class);
        assertEquals("1", last.getId());
        assertEquals("One", last.getTitle());
        assertEquals("t1", last.getThumbnail());
        assertTrue(last.isFavor());
        // Item two's videoJsonDto is stored as its own Video row, found by its url.
        assertEquals(1, DaoProvider.getConfigRepository().query(Video.class, "where video_url = ?", "http://v/2.mp4").size());

        // saving the site again replaces its rows and leaves the other site alone
        String again = page("{\"id\":\"2\",\"title\":\"Two again\"}");
        ContentStore.saveContentsWithIndex(again, beans(again), 2001);
        rows = DaoProvider.getSiteRepository().listBySite(2001);
        assertEquals(1, rows.size());
        assertEquals("Two again", rows.get(0).getTitle());
        assertEquals(1, DaoProvider.getSiteRepository().listBySite(2002).size());
    }

    @Test
    public void contentRowsStandUnderEachSiteDeleteAndLoadTheirVideo() {
        Video video = new Video();
        assertTrue(DaoProvider.getConfigRepository().insert(video));
        // Both contents share id 5 but stand under sites 3 and 4, and both rows are kept.
        Content content = gson.fromJson("{\"id\":5,\"title\":\"Five\",\"site\":3}", Content.class);
        content.setVideo(video);
        Content again = gson.fromJson("{\"id\":5,\"title\":\"Five\",\"site\":4}", Content.class);
        assertTrue(DaoProvider.getContentRepository().insertAll(new ArrayList<>(Arrays.asList(content, again))));

        Content stored = DaoProvider.getContentRepository().listBySite(3).get(0);
        // The stored content hands back the very Video object that was set on it.
        assertSame(video, stored.getVideo());
        // Deleting the row under site 3 leaves the one under site 4.
        DaoProvider.getContentRepository().delete(stored);
        assertEquals(0, DaoProvider.getContentRepository().listBySite(3).size());
        assertEquals(1, DaoProvider.getContentRepository().listBySite(4).size());
    }

    @Test
    public void adCountersAreFoundByTheirType() {
        // Found by 9, the last argument, with rank 3 from the fourth; id 6 finds nothing.
        TrendingCounter counter = new TrendingCounter(5, 2, 10, 3, 9L);
        assertTrue(DaoProvider.getStrategyRepository().insertAll(new ArrayList<>(Arrays.asList(counter))));
        assertEquals(3, DaoProvider.getStrategyRepository().loadById(9, TrendingCounter.class).getRank());
        assertNull(DaoProvider.getStrategyRepository().loadById(6, TrendingCounter.class));

        // deleteAll empties the whole type, so the counter found above is gone.
        DaoProvider.getStrategyRepository().deleteAll(TrendingCounter.class);
        assertNull(DaoProvider.getStrategyRepository().loadById(9, TrendingCounter.class));
    }
}
