/*
 * Static entry point that hands out one lazily created instance of each of the seven repositories.
 * init stores the application context, and every getter passes that context to its repository's
 * constructor, so init must run before the first getter; all repositories then share DaoManager's
 * single session. Each getter uses the same double-checked locking on DaoProvider.class: an
 * unlocked null check for the fast path, then a second check inside the lock so two threads cannot
 * both construct an instance.
 */
package com.wellaren.dblibrary;

import android.content.Context;

import com.wellaren.dblibrary.repository.AdActionRepository;
import com.wellaren.dblibrary.repository.ConfigRepository;
import com.wellaren.dblibrary.repository.ContentRepository;
import com.wellaren.dblibrary.repository.ResultRepository;
import com.wellaren.dblibrary.repository.SettingRepository;
import com.wellaren.dblibrary.repository.SiteRepository;
import com.wellaren.dblibrary.repository.StrategyRepository;

/**
 * 总入口
 */
public class DaoProvider {

    public static  Context context;

    public static void init(Context c){
        // Keeping the application context rather than the caller's stops this static field from
        // holding on to an activity or service.
        context = c.getApplicationContext();
    }

    /**
     * volatile makes a repository constructed inside the lock visible, fully built, to threads
     * that read it without the lock.
     */
    private static volatile ConfigRepository configRepository;
    private static volatile SiteRepository siteRepository;
    private static volatile StrategyRepository strategyRepository;
    private static volatile ContentRepository contentRepository;
    private static volatile ResultRepository resultRepository;
    private static volatile AdActionRepository adActionRepository;
    private static volatile SettingRepository settingRepository;

    public static ContentRepository getContentRepository() {
        // Unlocked fast path once the repository exists.
        if (contentRepository == null) {
            synchronized (DaoProvider.class) {
                // Rechecked under the lock: a thread that waited here finds the instance another
                // thread just built and reuses it.
                if (contentRepository == null) {
                    contentRepository = new ContentRepository(context);
                }
            }
        }
        return contentRepository;
    }

    /**
     * Same double-checked pattern as above, guarding its own field.
     */
    public static ConfigRepository getConfigRepository() {
        if (configRepository == null) {
            synchronized (DaoProvider.class) {
                if (configRepository == null) {
                    configRepository = new ConfigRepository(context);
                }
            }
        }
        return configRepository;
    }

    public static ResultRepository getResultRepository() {
        if (resultRepository == null) {
            synchronized (DaoProvider.class) {
                if (resultRepository == null) {
                    resultRepository = new ResultRepository   (context);
                }
            }
        }
        return resultRepository;
    }

    public static SettingRepository getSettingRepository() {
        if (settingRepository == null) {
            synchronized (DaoProvider.class) {
                if (settingRepository == null) {
                    settingRepository = new SettingRepository(context);
                }
            }
        }
        return settingRepository;
    }

    public static SiteRepository getSiteRepository() {
        if (siteRepository == null) {
            synchronized (DaoProvider.class) {
                if (siteRepository == null) {
                    siteRepository = new SiteRepository(context);
                }
            }
        }
        return siteRepository;
    }

    public static StrategyRepository getStrategyRepository() {
        if (strategyRepository == null) {
            synchronized (DaoProvider.class) {
                if (strategyRepository == null) {
                    strategyRepository = new StrategyRepository(context);
                }
            }
        }
        return strategyRepository;
    }

    public static AdActionRepository getAdActionRepository() {
        if (adActionRepository == null) {
            synchronized (DaoProvider.class) {
                if (adActionRepository == null) {
                    adActionRepository = new AdActionRepository(context);
                }
            }
        }
        return adActionRepository;
    }
}
