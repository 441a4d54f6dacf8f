package com.wellaren.lopscoop.util;

import android.content.Context;

import com.wellaren.lopscoop.common.api.ContentReporter;
import com.wellaren.net.bean.AdInfoBean;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.VideoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends what the user did with an item to the backend's event log through ContentReporter:
 * a video started from a list, a picture opened or saved, an own ad shown, a content disliked
 * with its reasons. The user is identified by the stored token.
 */
public class HistoryRecorder {
    private static HistoryRecorder instance;
    private final ContentReporter reporter;

    private HistoryRecorder(Context context) {
        reporter = new ContentReporter(context);
    }

    public static synchronized HistoryRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryRecorder(context.getApplicationContext());
        }
        return instance;
    }

    public static HistoryRecorder getRecorder(Context context) {
        return getInstance(context);
    }

    /** A video started playing from a list row. */
    public void record(ContentBean bean) {
        VideoBean video = bean == null ? null : bean.getVideoJsonDto();
        if (video == null) {
            return;
        }
        reporter.videoClick2(TabLayoutHelper.getToken(), bean.getId(), String.valueOf(video.getVideoId()),
                bean.getCategoryId(), bean.getCategoryCode(), video.getPlayType(), video.getNowTime());
    }

    public void addHistory(ContentBean bean) {
        record(bean);
    }

    /** A picture of a picture set: type 1 opened from the list, 2 saved from the viewer. */
    public void record(int type, String contentId, int pictureId, String pictureTitle) {
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + TabLayoutHelper.getToken());
        params.put("type", String.valueOf(type));
        params.put("content_id", "" + contentId);
        params.put("picture_id", String.valueOf(pictureId));
        params.put("picture_title", "" + pictureTitle);
        reporter.reportPictureExposure(params);
    }

    public void addRecord(int type, String contentId, int pictureId, String pictureTitle) {
        record(type, contentId, pictureId, pictureTitle);
    }

    /** An own ad was shown ("0") or acted on. */
    public void recordAdEvent(AdInfoBean adInfo, String eventType) {
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + TabLayoutHelper.getToken());
        params.put("ad_place_id", "" + adInfo.getAdPlaceId());
        params.put("lop_place_id", "" + adInfo.getLopPlaceId());
        params.put("type", eventType);
        reporter.reportAdCallback(params);
    }

    /** The user does not want to see a content again; params carry token, content_id and reason. */
    public void record(Map<String, String> params) {
        reporter.debarContent(params);
    }

    public void reportDelete(Map<String, String> params) {
        record(params);
    }
}
