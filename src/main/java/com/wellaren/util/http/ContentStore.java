/*
 * Parses a JSON response wrapped as BaseBean<ContentList> with Gson and saves its content list to
 * the database. Each parsed item is paired with the ContentBean at the same index, from which
 * video and ad info are attached. The three save methods differ only in the target entity and in
 * which old rows they delete: Content rows for one site, every Bookmark row, or Trending rows for
 * one site. Small helpers fill user defaults, test strings for null and set a task-score flag in
 * AppFlags.
 */
package com.wellaren.util.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellaren.dblibrary.DaoProvider;
import com.wellaren.dblibrary.entity.AdInfo;
import com.wellaren.dblibrary.entity.Bookmark;
import com.wellaren.dblibrary.entity.Content;
import com.wellaren.dblibrary.entity.ContentList;
import com.wellaren.dblibrary.entity.Trending;
import com.wellaren.dblibrary.entity.Video;
import com.wellaren.net.bean.AdInfoBean;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.TaskRateBean;
import com.wellaren.net.bean.UserBean;
import com.wellaren.net.bean.VideoBean;
import com.wellaren.util.common.AppFlags;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ContentStore {

    /**
     * saveContentsWithType does its work only while this is 0, and no shown code assigns it.
     */
    private static int mode = 0;
    private static ContentStore instance;


    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static ContentStore getInstance() {
        if (instance == null)
            instance = new ContentStore();
        return instance;
    }

    /**
     * contentBeanList must have at least as many entries as the parsed list, since items are
     * matched by index and get(i) sits outside the try. For example, three parsed items with two
     * beans throws on i = 2 before anything is written.
     */
    public static void saveContentsWithType(String htmlDto, List<ContentBean> contentBeanList, int type) {
        if (mode == 0) {

            Gson gson = new Gson();
            Type contentListType = new TypeToken<BaseBean<ContentList>>() {
            }.getType();
            // htmlDto must parse to an object whose data holds content_list, or the next line
            // throws on a null.
            BaseBean<ContentList> baseBean = gson.fromJson(htmlDto, contentListType);
            List<Content> contentList = baseBean.getData().getContent_list();

            List<Content> newContentList = new ArrayList<>();
            List<Video> adsVideoList = new ArrayList<>();
            List<AdInfo> adsList = new ArrayList<>();

            for (int i = 0; i < contentList.size(); i++) {
                Content content = contentList.get(i);
                // type is stored as the site so the deleteBySite call below removes exactly the
                // rows this call replaces.
                content.setSite(type);
                ContentBean contentBean = contentBeanList.get(i);
                try {
                    VideoBean videoBean = contentBean.getVideoJsonDto();
                    AdInfoBean adInfoBean = contentBean.getAdInfo();

                    // Serializing each bean and parsing it back copies its fields into the
                    // database entity by matching JSON names. A null bean gives "null", which
                    // parses back to null, so the null checks below keep such entries out of both
                    // the item and the insert lists.
                    String video_json_dto = gson.toJson(videoBean);
                    String ad_info_dto = gson.toJson(adInfoBean);

                    Video video = gson.fromJson(video_json_dto, Video.class);
                    AdInfo adInfoDto = gson.fromJson(ad_info_dto, AdInfo.class);

                    if (videoBean != null) {
                        content.setVideo(video);
                        adsVideoList.add(video);
                    }

                    if (adInfoBean != null) {
                        content.setAdInfo(adInfoDto);
                        adsList.add(adInfoDto);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                newContentList.add(content);
            }

            //数据库操作
            DaoProvider.getContentRepository().deleteBySite(type);
            DaoProvider.getContentRepository().insertAll(newContentList);
            DaoProvider.getConfigRepository().insertAll(adsVideoList);
            DaoProvider.getResultRepository().insertAll(adsList);

            newContentList.clear();
            adsVideoList.clear();
            adsList.clear();
        }
    }
    /**
     * Each parsed Content is copied into a Bookmark through a JSON round trip, and the whole
     * Bookmark table is replaced.
     */
    public static void saveContents(String htmlDto, List<ContentBean> contentBeanList) {

        Gson gson = new Gson();
        Type contentListType = new TypeToken<BaseBean<ContentList>>() {
        }.getType();
        BaseBean<ContentList> baseBean = gson.fromJson(htmlDto, contentListType);
        List<Content> contentList = baseBean.getData().getContent_list();
        List<Bookmark> newContentList = new ArrayList<>();
        List<Video> adsVideoList = new ArrayList<>();
        List<AdInfo> adsList = new ArrayList<>();

        for (int i = 0; i < contentList.size(); i++) {
            // The round trip carries over only the fields whose JSON names Bookmark also has.
            String temp = gson.toJson(contentList.get(i));
            Bookmark bookmarkDto = gson.fromJson(temp, Bookmark.class);
            ContentBean contentBean = contentBeanList.get(i);
            try {
                VideoBean videoBean = contentBean.getVideoJsonDto();
                AdInfoBean adInfoBean = contentBean.getAdInfo();

                String video_json_dto = gson.toJson(videoBean);
                String ad_info_dto = gson.toJson(adInfoBean);

                Video video = gson.fromJson(video_json_dto, Video.class);
                AdInfo adInfoDto = gson.fromJson(ad_info_dto, AdInfo.class);

                if (videoBean != null) {
                    bookmarkDto.setVideo(video);
                    adsVideoList.add(video);
                }

                if (adInfoBean != null) {
                    bookmarkDto.setAdInfo(adInfoDto);
                    adsList.add(adInfoDto);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            newContentList.add(bookmarkDto);
        }

        //数据库操作
        DaoProvider.getSettingRepository().deleteAll(Bookmark.class);
        DaoProvider.getSettingRepository().insertAll(newContentList);
        DaoProvider.getConfigRepository().insertAll(adsVideoList);
        DaoProvider.getResultRepository().insertAll(adsList);

        newContentList.clear();
        adsVideoList.clear();
        adsList.clear();
    }
    /**
     * Same flow as saveContentsWithType, but stores Trending entities keyed by index instead of
     * Content keyed by type.
     */
    public static void saveContentsWithIndex(String htmlDto, List<ContentBean> contentBeanList, int index) {

        Gson gson = new Gson();
        Type contentListType = new TypeToken<BaseBean<ContentList>>() {
        }.getType();
        BaseBean<ContentList> baseBean = gson.fromJson(htmlDto, contentListType);
        List<Content> contentList = baseBean.getData().getContent_list();
        List<Trending> newContentList = new ArrayList<>();
        List<Video> adsVideoList = new ArrayList<>();
        List<AdInfo> adsList = new ArrayList<>();

        for (int i = 0; i < contentList.size(); i++) {
            Content content = contentList.get(i);
            // The site is set before serializing so the value is part of the JSON the Trending
            // copy is parsed from.
            content.setSite(index);
            Trending trending = gson.fromJson(gson.toJson(content), Trending.class);
            ContentBean contentBean = contentBeanList.get(i);
            try {
                VideoBean videoBean = contentBean.getVideoJsonDto();
                AdInfoBean adInfoBean = contentBean.getAdInfo();

                String video_json_dto = gson.toJson(videoBean);
                String ad_info_dto = gson.toJson(adInfoBean);

                Video video = gson.fromJson(video_json_dto, Video.class);
                AdInfo adInfoDto = gson.fromJson(ad_info_dto, AdInfo.class);

                if (videoBean != null) {
                    trending.setVideo(video);
                    adsVideoList.add(video);
                }

                if (adInfoBean != null) {
                    trending.setAdInfo(adInfoDto);
                    adsList.add(adInfoDto);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            newContentList.add(trending);
        }

        //数据库操作
        DaoProvider.getSiteRepository().deleteBySite(index);
        DaoProvider.getSiteRepository().insertAll(newContentList);
        DaoProvider.getConfigRepository().insertAll(adsVideoList);
        DaoProvider.getResultRepository().insertAll(adsList);

        newContentList.clear();
        adsVideoList.clear();
        adsList.clear();
    }


    /**
     * Mutates the bean in place: null token, userID and avatar become "none", and a null userName
     * becomes an empty string. userBean itself must not be null.
     */
    public static void fillUserDefaults(UserBean userBean){
        if (userBean.getToken() == null){
            userBean.setToken("none");
        }

        if (userBean.getUserID() == null){
            userBean.setUserID("none");
        }

        if (userBean.getUserName() == null){
            userBean.setUserName("");
        }

        if (userBean.getAvatar() == null){
            userBean.setAvatar("none");
        }
    }


    /**
     * Returns false at the first null element and true when every element is non-null, including
     * for no arguments. For example, ("a", null) gives false. A null array reference makes the
     * loop throw.
     */
    public static boolean allNonNull(String... array){
        for (String a: array) {
            if (null == a){
                return false;
            }
        }

        return  true;
    }

    /**
     * Status "2" or "3" returns at once. Status "1" with a non-null single score sets
     * AppFlags.hasTaskScore to true, and status "1" always returns there. A null taskRateDto
     * changes nothing.
     */
    public void updateTaskStatus(TaskRateBean taskRateDto) {
        if (taskRateDto != null && taskRateDto.getTaskStatus() != null) {
            if (taskRateDto.getTaskStatus().equals("2") || taskRateDto.getTaskStatus().equals("3")) {
                return;
            }
        }
        if (taskRateDto != null) {

            if (taskRateDto.getTaskStatus() != null) {
                if (taskRateDto.getTaskStatus().equals("1")) {
                    if (taskRateDto.getTaskSingleScore() != null) {
                        if (TextUtils.isEmpty(AppFlags.taskFlag) && "1".equals(AppFlags.taskFlag)) {
                        }
                        AppFlags.hasTaskScore = true;
                    }
                    return;
                }
            }
            if (taskRateDto.getTaskSingleScore() != null) {

            }
        }
    }

    public void checkTaskScore(TaskRateBean taskRateDto) {
        if (taskRateDto != null) {
            if (taskRateDto.getTaskSingleScore() != null) {
            }
        }
    }

}
