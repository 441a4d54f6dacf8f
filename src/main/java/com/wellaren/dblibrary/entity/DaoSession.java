/*
 * Builds one greenDAO session over a Database. For each of seven DAOs it copies the shared
 * DaoConfig from DaoMaster's map and sets up an identity scope of the requested type on the copy.
 * It then constructs the DAO with that config and this session, and registers the DAO under an
 * entity class. Entities reach their DAOs through the getters here: Bookmark, Content and Trending
 * do so in setDaoSession, and Content does so for its Video lookup.
 */
package com.wellaren.dblibrary.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig adActionDaoConfig;
    private final DaoConfig adInfoDaoConfig;
    private final DaoConfig adStrategyDaoConfig;
    private final DaoConfig bookmarkDaoConfig;
    private final DaoConfig contentDaoConfig;
    private final DaoConfig trendingDaoConfig;
    private final DaoConfig videoDaoConfig;

    private final AdActionDao adActionDao;
    private final AdInfoDao adInfoDao;
    private final AdStrategyDao adStrategyDao;
    private final BookmarkDao bookmarkDao;
    private final ContentDao contentDao;
    private final TrendingDao trendingDao;
    private final VideoDao videoDao;

    /**
     * Every DAO class must be present in daoConfigMap. A missing key makes get return null and the
     * clone call throw NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?,?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the scope on this session's copy, not on the map
        // entry that other sessions also start from.
        adActionDaoConfig = daoConfigMap.get(AdActionDao.class).clone();
        adActionDaoConfig.initIdentityScope(type);

        adInfoDaoConfig = daoConfigMap.get(AdInfoDao.class).clone();
        adInfoDaoConfig.initIdentityScope(type);

        adStrategyDaoConfig = daoConfigMap.get(AdStrategyDao.class).clone();
        adStrategyDaoConfig.initIdentityScope(type);

        bookmarkDaoConfig = daoConfigMap.get(BookmarkDao.class).clone();
        bookmarkDaoConfig.initIdentityScope(type);

        contentDaoConfig = daoConfigMap.get(ContentDao.class).clone();
        contentDaoConfig.initIdentityScope(type);

        trendingDaoConfig = daoConfigMap.get(TrendingDao.class).clone();
        trendingDaoConfig.initIdentityScope(type);

        videoDaoConfig = daoConfigMap.get(VideoDao.class).clone();
        videoDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are ready, and each one receives this session.
        adActionDao = new AdActionDao(adActionDaoConfig, this);
        adInfoDao = new AdInfoDao(adInfoDaoConfig, this);
        adStrategyDao = new AdStrategyDao(adStrategyDaoConfig, this);
        bookmarkDao = new BookmarkDao(bookmarkDaoConfig, this);
        contentDao = new ContentDao(contentDaoConfig, this);
        trendingDao = new TrendingDao(trendingDaoConfig, this);
        videoDao = new VideoDao(videoDaoConfig, this);

        // Maps entity classes to the DAOs above, so the base session can route entity-level calls
        // by class.
        registerDao(TrendingStats.class, adActionDao);
        registerDao(AdInfo.class, adInfoDao);
        registerDao(TrendingCounter.class, adStrategyDao);
        registerDao(Bookmark.class, bookmarkDao);
        registerDao(Content.class, contentDao);
        registerDao(Trending.class, trendingDao);
        registerDao(Video.class, videoDao);
    }
    
    /**
     * Bookmark calls this from setDaoSession to cache its DAO.
     */
    public BookmarkDao getBookmarkDao() {
        return bookmarkDao;
    }

    public ContentDao getContentDao() {
        return contentDao;
    }

    public TrendingDao getTrendingDao() {
        return trendingDao;
    }

    /**
     * Content.getVideo uses this to load a Video by key.
     */
    public VideoDao getVideoDao() {
        return videoDao;
    }

}
