/*
 * Decides whether an ad of a given type may be requested, using a per-type limit row
 * (TrendingCounter) and a per-type show record (TrendingStats) stored through DaoProvider, and
 * then asks a shared AdInfoPresenter to load the ads. requestAd calls shouldShowAd, which creates,
 * counts up or resets the record, and only on true starts the load. If the load returns an empty
 * list, the count taken for it is given back through onAdsLoaded or undoRecord. getInstance keeps
 * one instance bound to the application context, so the presenter, its view and its callback are
 * shared by every caller.
 */
package com.wellaren.lopscoop.common.apiad.presenter;

import android.content.Context;

import com.wellaren.dblibrary.DaoProvider;
import com.wellaren.dblibrary.entity.TrendingCounter;
import com.wellaren.dblibrary.entity.TrendingStats;
import com.wellaren.lopscoop.home.contract.AdListView;
import com.wellaren.net.bean.AdInfoBean;
import com.wellaren.util.toast.DateUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The constructor registers this object as the presenter's callback; any later setListCallback
 * call replaces it.
 */
public class AdShowLimiter implements AdInfoPresenter.AdListCallback{

    private final AdInfoPresenter presenter;
    /**
     * Record from the most recent shouldShowAd call; onAdsLoaded rolls back this object, so it
     * always belongs to the last request.
     */
    private TrendingStats adRecord;

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private long maxInterval = 24 * 60 * 60 * 1000L;
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private long minInterval = 60 * 60 * 1000L;
    private Context context;
    private static volatile AdShowLimiter instance = null;
    /**
     * Type of the last requestAd call; onAdsLoaded uses it to pick the row to roll back.
     */
    private int adType;

    public AdShowLimiter(Context context) {
        this.context = context;
        this.presenter = new AdInfoPresenter(context);
        setListCallback(this);
    }


    public static AdShowLimiter getInstance(Context context){
        // Double-checked locking; the field is volatile so a thread that sees it non-null sees a
        // fully built object.
        if (instance == null) {
            synchronized (AdShowLimiter.class) {
                if (instance == null) {
                    // The application context is kept so the singleton does not hold on to an
                    // Activity.
                    instance = new AdShowLimiter(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Null means no limit row exists for the type, and shouldShowAd then refuses the ad.
     */
    public TrendingCounter loadCounter(int adType){
        return DaoProvider.getStrategyRepository().loadById(adType, TrendingCounter.class);
    }

    private TrendingStats loadRecord(int adType){
        return DaoProvider.getAdActionRepository().loadById(adType,TrendingStats.class);
    }

    /**
     * Returns true only after the show has been counted: every true path goes through saveRecord,
     * which adds 1 to pageIndex and pageCount. No limit row, limits reached within the same hour,
     * or an exception in the reset block all return false.
     */
    private boolean shouldShowAd(int adType){
        TrendingCounter counter = loadCounter(adType);
        boolean isShow = false;
        if (null != counter) {
            adRecord = loadRecord(adType);
            if (null == adRecord) {
                adRecord = new TrendingStats();
                adRecord.setTimestamp(System.currentTimeMillis());
                // the first record is inserted; saveRecord only updates a stored one
                adRecord.setLastId((long) adType);
                DaoProvider.getAdActionRepository().insert(adRecord);
                saveRecord(adType, adRecord);
                // The first request for a type that has a limit row is always allowed.
                isShow = true;
            } else {
                int viewCount = counter.getViewCount();
                int shareCount = counter.getShareCount();
                int commentCount = counter.getCommentTotal();
                int rank = counter.getRank();
                int pageIndex = adRecord.getPageIndex();
                int pageCount = adRecord.getPageCount();
                int recordTotal = adRecord.getTotal();
                int recordIndex = adRecord.getOffset();

                // Allowed while all three limits hold. Example: viewCount 5, shareCount 3,
                // commentTotal 10 and a record at pageIndex 2, pageCount 2, total 4 passes and
                // moves to 3 and 3; at pageCount 3 the next call falls to the reset branch. total
                // is compared but never changed in this class.
                if (pageIndex < viewCount && pageCount < shareCount && recordTotal <= commentCount) {
                    saveRecord(adType, adRecord);
                    isShow = true;
                } else {
                    // Limits reached: reset on a new day, or after the minimum interval within a day
                    long timestamp = adRecord.getTimestamp();
                    long curTimestamp = System.currentTimeMillis();
                    long durtimestamp = curTimestamp - timestamp;
                    try {
                        // Both times use the same pattern in the default time zone, so isSameDay
                        // compares the calendar days of the stored and the current time.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String recordStr = format.format(timestamp);
                        String nowStr = format.format(curTimestamp);

                        if (!DateUtils.isSameDay(recordStr, nowStr)) {
                            // A new day clears both counters and restarts the timestamp;
                            // saveRecord then counts this show, leaving both at 1.
                            adRecord.setPageCount(0);
                            adRecord.setPageIndex(0);
                            adRecord.setTimestamp(curTimestamp);
                            saveRecord(adType, adRecord);
                            isShow = true;
                        } else {
                            // Same day: only pageCount is cleared, and only after more than an
                            // hour. Example: stored 09:00, now 10:30 gives 5,400,000 ms, above
                            // 3,600,000, so pageCount goes to 0 and then 1 while pageIndex keeps
                            // growing; at 09:40 nothing changes and false is returned.
                            if (durtimestamp > minInterval && durtimestamp < maxInterval) {
                                adRecord.setPageCount(0);
                                adRecord.setTimestamp(curTimestamp);
                                saveRecord(adType, adRecord);
                                isShow = true;
                            }
                        }

                    } catch (Exception e){

                    }
                }
            }
        }
        return isShow;
    }

    private void saveRecord(int adType,TrendingStats record){
        updateRecord(adType, record, 1);
    }

    /**
     * Adds delta to both counters, stores the type as lastId and writes the row; delta 1 counts a
     * show, -1 gives one back. The timestamp is left unchanged and a null record is ignored.
     */
    private void updateRecord(int adType,TrendingStats record,int delta){
        if (record != null) {
            record.setLastId((long)adType);
            int pageIndex = record.getPageIndex();
            record.setPageIndex(pageIndex + delta);
            int pageCount = record.getPageCount();
            record.setPageCount(pageCount + delta);
            long timestamp = record.getTimestamp();
            long curTimestamp = System.currentTimeMillis() - timestamp;
            DaoProvider.getAdActionRepository().update(record);
        }
    }

    /**
     * Gives back one counted show for a type passed as a string; it reloads the stored row instead
     * of using adRecord, and expects that row to exist.
     */
    public void undoRecord(String adType){
        TrendingStats stats = loadRecord(Integer.parseInt(adType));
        stats.setPageIndex(stats.getPageIndex() - 1);
        stats.setPageCount(stats.getPageCount() - 1);
        DaoProvider.getAdActionRepository().update(stats);
    }

    public void requestAd(String adType){
        // parseInt runs before anything is stored, so a non-numeric type throws
        // NumberFormatException and leaves the previous adType in place.
        this.adType = Integer.parseInt(adType);
        if (shouldShowAd(Integer.parseInt(adType))) {
            presenter.loadAds(adType);
        }
    }

    public void setListCallback(AdInfoPresenter.AdListCallback callback){
        if (presenter != null)
            presenter.setListCallback(callback);
    }

    public void attachView(AdListView view) {
        presenter.attachView(view);
    }

    /**
     * A page that is destroyed lets go of the shared presenter, unless another page has attached since.
     */
    public void detachView(AdListView view) {
        if (presenter.getView() == view) presenter.attachView(null);
    }

    @Override
    public void onAdsLoaded(List<AdInfoBean> adInfoBeen) {
        // A null or empty result gives back the show requestAd counted, using the record and type
        // of the last request; this runs only while the limiter is still the presenter's callback.
        if (adInfoBeen == null || adInfoBeen.size() <= 0) {
            updateRecord(adType, adRecord, -1);
        }
    }
}
