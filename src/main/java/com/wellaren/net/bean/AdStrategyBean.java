/*
 * Holds a set of ad strategy settings as a plain data object: nine int values with short
 * capitalized names, sixty-two StrategyBean fields, a list of ad id strings and one string
 * interval value. Values enter only through the setters and leave only through the getters or
 * toString. No method reads one field to compute another, so the class keeps no relation between
 * fields. Every field starts at the Java default, 0 or null, so a reader cannot tell an unset int
 * from an explicit 0 and must null-check each object field.
 */
package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so the compiler-supplied no-argument constructor is the only way to
 * create an instance, and every field is filled in afterwards through setters. No field is
 * transient, so Java serialization writes all of them. It succeeds only if each non-null
 * StrategyBean and the list object held at that moment are themselves serializable; otherwise
 * writeObject throws NotSerializableException. No field is volatile and no accessor is
 * synchronized, so an instance filled on one thread and read on another needs its own hand-off,
 * such as a synchronized block or a concurrent queue, for the reads to see the writes.
 */
public class AdStrategyBean implements Serializable {

    /**
     * The nine int fields from here through ADN all default to 0. None of their setters checks
     * range or sign, so negative values and 0 are stored unchanged. Code reading them cannot
     * distinguish a value that was never set from one explicitly set to 0.
     */
    private int BD;
    private  int FN;
    private  int AM;
    private  int AMX;
    private  int LD;
    private  int IM;
    private  int MTG;
    private  int MTGX;
    private  int ADN;
    /**
     * Each StrategyBean field from here through already_checkin_popupwindow_native_ad stays null
     * until its setter is called. Every getter for these may therefore return null, and the caller
     * has to check before dereferencing the result; a brand-new instance has all sixty-two set to
     * null.
     */
    private StrategyBean home_screen;
    private StrategyBean my_screen;
    private StrategyBean my_down_banner;
    private StrategyBean content_detail_title_up;
    /**
     * The field names keep the spellings fisrt and thrid, and the accessor names copy them
     * exactly. Callers must use getContent_detail_fisrt_pic_down and
     * getContent_detail_thrid_pic_down as spelled, and renaming a field here means renaming its
     * accessors and every caller together.
     */
    private StrategyBean content_detail_fisrt_pic_down;
    private StrategyBean content_detail_second_pic_down;
    private StrategyBean content_detail_thrid_pic_down;
    private StrategyBean content_detail_title_down;
    private StrategyBean content_detail_recommend_up;
    private StrategyBean content_detail_down_banner;
    private StrategyBean content_comment_up;
    private StrategyBean search_result_first_index;
    private StrategyBean earn_screen;
    private StrategyBean earn_down_banner;
    private StrategyBean read_get_golds_screen;
    private StrategyBean video_detail_title_down;
    private StrategyBean video_comment_up;
    private StrategyBean my_tab_golds;
    private StrategyBean my_tab_inr;
    private StrategyBean my_tab_instant_money;
    private StrategyBean my_tab_level;
    private StrategyBean my_tab_account_record;
    private StrategyBean my_tab_share_record;
    private StrategyBean my_tab_setting;
    private StrategyBean my_search_down;
    private StrategyBean read_every_screen;
    private StrategyBean splash_ad;
    private StrategyBean fab_ad;
    private StrategyBean foryou_down_banner;
    private StrategyBean trending_down_banner;
    /**
     * A separate slot from content_detail_title_up; the two fields are independent, and setting
     * one leaves the other as it was.
     */
    private StrategyBean content_detail_title_up_two;
    private StrategyBean click_duration_reading_screen;   //Duration reading
    private StrategyBean click_instant_money_screen;   //instant money
    private StrategyBean click_fixed_amount_screen;   //fixed amount
    private StrategyBean click_video_tab_screen;   //click video tab
    private StrategyBean click_lopscoop_tab_screen;   //click lopscoop tab
    private StrategyBean time_award;
    private StrategyBean lopScoop_tab_chanel_banner;   //lopScoop tab chanel
    private StrategyBean rotary_stimulation_advertising;
    private StrategyBean click_on_the_draw_screen;
    private StrategyBean close_app_screen;
    private StrategyBean user_click_events_tab_screen;
    private StrategyBean click_check_in_screen;
    private StrategyBean daily_withdrawal_of_reading_time_screen;
    private StrategyBean up_daily_withdrawal_of_reading_time_banner;
    private StrategyBean down_daily_withdrawal_of_reading_time_banner;
    private StrategyBean up_check_in_banner;
    private StrategyBean up_set_up_icon_banner;
    private StrategyBean events_tab_up_banner;
    private StrategyBean events_tab_down_banner;
    private StrategyBean my_coins_top_banner;
    private StrategyBean my_inr_top_banner;
    private StrategyBean my_instant_money_top_banner;
    private StrategyBean my_account_record_top_banner;
    private StrategyBean daily_task_watch_video_get_gold_reword_video;
    private StrategyBean click_time_award_native_ad;
    private StrategyBean content_list_whatsapp_share_screen;
    private StrategyBean content_detail_share_screen;
    private StrategyBean checkin_popupwindow_native_ad;
    private StrategyBean task_screen;
    private StrategyBean convert_button_native_ad;
    private StrategyBean already_checkin_popupwindow_native_ad;
    /**
     * Holds whatever List reference the setter receives. Nothing here copies, filters, sorts or
     * deduplicates it, so duplicate entries, empty strings and the caller's ordering all remain
     * exactly as given; the field is null until set.
     */
    private List<String> ad_id_black_list;
    /**
     * Kept as a String rather than a number. Any caller that needs a numeric interval must parse
     * it and handle null, an empty string or non-numeric text itself, because no method in this
     * class converts or validates it.
     */
    private String sdk_ad_common_screen_inteval;

    /**
     * Returns null when the setter was never called; toString shows that case as 'null' inside
     * single quotes, unlike the other fields.
     */
    public String getSdk_ad_common_screen_inteval() {
        return sdk_ad_common_screen_inteval;
    }

    /**
     * Accepts any string, including null and the empty string, and overwrites the previous value
     * without any check.
     */
    public void setSdk_ad_common_screen_inteval(String sdk_ad_common_screen_inteval) {
        this.sdk_ad_common_screen_inteval = sdk_ad_common_screen_inteval;
    }

    public StrategyBean getClick_on_the_draw_screen() {
        return click_on_the_draw_screen;
    }

    public void setClick_on_the_draw_screen(StrategyBean click_on_the_draw_screen) {
        this.click_on_the_draw_screen = click_on_the_draw_screen;
    }


    /**
     * Returns the same StrategyBean instance that was set, not a copy. Changes a caller makes
     * through this reference are therefore seen by every other holder of this bean, and the same
     * holds for each StrategyBean getter in the class.
     */
    public StrategyBean getSplash_ad() {
        return splash_ad;
    }

    public void setSplash_ad(StrategyBean splash_ad) {
        this.splash_ad = splash_ad;
    }

    public StrategyBean getFab_ad() {
        return fab_ad;
    }

    public void setFab_ad(StrategyBean fab_ad) {
        this.fab_ad = fab_ad;
    }

    /**
     * Returns 0 both when setBD was never called and when it was called with 0; the class keeps no
     * flag recording whether a value was supplied.
     */
    public int getBD() {
        return BD;
    }

    /**
     * Stores the value as given; any int, including negative numbers, is accepted.
     */
    public void setBD(int BD) {
        this.BD = BD;
    }

    public int getFN() {
        return FN;
    }

    public void setFN(int FN) {
        this.FN = FN;
    }

    public int getAM() {
        return AM;
    }

    public void setAM(int AM) {
        this.AM = AM;
    }

    public int getLD() {
        return LD;
    }

    public void setLD(int LD) {
        this.LD = LD;
    }

    public int getIM() {
        return IM;
    }

    public void setIM(int IM) {
        this.IM = IM;
    }

    public int getAMX() {
        return AMX;
    }

    public void setAMX(int AMX) {
        this.AMX = AMX;
    }

    public int getMTG() {
        return MTG;
    }

    public void setMTG(int MTG) {
        this.MTG = MTG;
    }

    public int getMTGX() {
        return MTGX;
    }

    public void setMTGX(int MTGX) {
        this.MTGX = MTGX;
    }

    public int getADN() {
        return ADN;
    }

    public void setADN(int ADN) {
        this.ADN = ADN;
    }

    public StrategyBean getHome_screen() {
        return home_screen;
    }

    /**
     * Passing null clears this slot, after which getHome_screen returns null again, the same as on
     * a fresh instance.
     */
    public void setHome_screen(StrategyBean home_screen) {
        this.home_screen = home_screen;
    }

    public StrategyBean getMy_screen() {
        return my_screen;
    }

    public void setMy_screen(StrategyBean my_screen) {
        this.my_screen = my_screen;
    }

    public StrategyBean getMy_down_banner() {
        return my_down_banner;
    }

    public void setMy_down_banner(StrategyBean my_down_banner) {
        this.my_down_banner = my_down_banner;
    }

    public StrategyBean getContent_detail_title_up() {
        return content_detail_title_up;
    }

    public void setContent_detail_title_up(StrategyBean content_detail_title_up) {
        this.content_detail_title_up = content_detail_title_up;
    }

    public StrategyBean getContent_detail_fisrt_pic_down() {
        return content_detail_fisrt_pic_down;
    }

    public void setContent_detail_fisrt_pic_down(StrategyBean content_detail_fisrt_pic_down) {
        this.content_detail_fisrt_pic_down = content_detail_fisrt_pic_down;
    }

    public StrategyBean getContent_detail_second_pic_down() {
        return content_detail_second_pic_down;
    }

    public void setContent_detail_second_pic_down(StrategyBean content_detail_second_pic_down) {
        this.content_detail_second_pic_down = content_detail_second_pic_down;
    }

    public StrategyBean getContent_detail_thrid_pic_down() {
        return content_detail_thrid_pic_down;
    }

    public void setContent_detail_thrid_pic_down(StrategyBean content_detail_thrid_pic_down) {
        this.content_detail_thrid_pic_down = content_detail_thrid_pic_down;
    }

    public StrategyBean getContent_detail_title_down() {
        return content_detail_title_down;
    }

    public void setContent_detail_title_down(StrategyBean content_detail_title_down) {
        this.content_detail_title_down = content_detail_title_down;
    }

    public StrategyBean getContent_detail_recommend_up() {
        return content_detail_recommend_up;
    }

    public void setContent_detail_recommend_up(StrategyBean content_detail_recommend_up) {
        this.content_detail_recommend_up = content_detail_recommend_up;
    }

    public StrategyBean getContent_detail_down_banner() {
        return content_detail_down_banner;
    }

    public void setContent_detail_down_banner(StrategyBean content_detail_down_banner) {
        this.content_detail_down_banner = content_detail_down_banner;
    }

    public StrategyBean getContent_comment_up() {
        return content_comment_up;
    }

    public void setContent_comment_up(StrategyBean content_comment_up) {
        this.content_comment_up = content_comment_up;
    }

    public StrategyBean getSearch_result_first_index() {
        return search_result_first_index;
    }

    public void setSearch_result_first_index(StrategyBean search_result_first_index) {
        this.search_result_first_index = search_result_first_index;
    }

    public StrategyBean getEarn_screen() {
        return earn_screen;
    }

    public void setEarn_screen(StrategyBean earn_screen) {
        this.earn_screen = earn_screen;
    }

    public StrategyBean getEarn_down_banner() {
        return earn_down_banner;
    }

    public void setEarn_down_banner(StrategyBean earn_down_banner) {
        this.earn_down_banner = earn_down_banner;
    }

    public StrategyBean getRead_get_golds_screen() {
        return read_get_golds_screen;
    }

    public void setRead_get_golds_screen(StrategyBean read_get_golds_screen) {
        this.read_get_golds_screen = read_get_golds_screen;
    }

    public StrategyBean getVideo_detail_title_down() {
        return video_detail_title_down;
    }

    public void setVideo_detail_title_down(StrategyBean video_detail_title_down) {
        this.video_detail_title_down = video_detail_title_down;
    }

    public StrategyBean getVideo_comment_up() {
        return video_comment_up;
    }

    public void setVideo_comment_up(StrategyBean video_comment_up) {
        this.video_comment_up = video_comment_up;
    }

    public StrategyBean getMy_tab_golds() {
        return my_tab_golds;
    }

    public void setMy_tab_golds(StrategyBean my_tab_golds) {
        this.my_tab_golds = my_tab_golds;
    }

    public StrategyBean getMy_tab_inr() {
        return my_tab_inr;
    }

    public void setMy_tab_inr(StrategyBean my_tab_inr) {
        this.my_tab_inr = my_tab_inr;
    }

    /**
     * my_tab_instant_money, click_instant_money_screen and my_instant_money_top_banner are three
     * separate fields. Setting one of them does not touch the other two, so each has to be filled
     * in on its own.
     */
    public StrategyBean getMy_tab_instant_money() {
        return my_tab_instant_money;
    }

    public void setMy_tab_instant_money(StrategyBean my_tab_instant_money) {
        this.my_tab_instant_money = my_tab_instant_money;
    }

    public StrategyBean getMy_tab_level() {
        return my_tab_level;
    }

    public void setMy_tab_level(StrategyBean my_tab_level) {
        this.my_tab_level = my_tab_level;
    }

    public StrategyBean getMy_tab_account_record() {
        return my_tab_account_record;
    }

    public void setMy_tab_account_record(StrategyBean my_tab_account_record) {
        this.my_tab_account_record = my_tab_account_record;
    }

    public StrategyBean getMy_tab_share_record() {
        return my_tab_share_record;
    }

    public void setMy_tab_share_record(StrategyBean my_tab_share_record) {
        this.my_tab_share_record = my_tab_share_record;
    }

    public StrategyBean getMy_tab_setting() {
        return my_tab_setting;
    }

    public void setMy_tab_setting(StrategyBean my_tab_setting) {
        this.my_tab_setting = my_tab_setting;
    }

    /**
     * my_search_down and search_result_first_index are distinct fields with their own accessors;
     * neither getter falls back to the other when its own field is null.
     */
    public StrategyBean getMy_search_down() {
        return my_search_down;
    }

    public void setMy_search_down(StrategyBean my_search_down) {
        this.my_search_down = my_search_down;
    }

    public StrategyBean getRead_every_screen() {
        return read_every_screen;
    }

    public void setRead_every_screen(StrategyBean read_every_screen) {
        this.read_every_screen = read_every_screen;
    }

    /**
     * foryou_down_banner and trending_down_banner are independent slots, each with its own null
     * default.
     */
    public StrategyBean getForyou_down_banner() {
        return foryou_down_banner;
    }

    public void setForyou_down_banner(StrategyBean foryou_down_banner) {
        this.foryou_down_banner = foryou_down_banner;
    }

    public StrategyBean getTrending_down_banner() {
        return trending_down_banner;
    }

    public void setTrending_down_banner(StrategyBean trending_down_banner) {
        this.trending_down_banner = trending_down_banner;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the returned reference
     * changes this bean's contents. If the stored list is fixed-size or unmodifiable, such edits
     * throw UnsupportedOperationException instead. Returns null if no list was ever set.
     */
    public List<String> getAd_id_black_list() {
        return ad_id_black_list;
    }

    /**
     * Keeps the caller's list object rather than copying it. Later changes the caller makes to
     * that list show up through getAd_id_black_list and in toString output.
     */
    public void setAd_id_black_list(List<String> ad_id_black_list) {
        this.ad_id_black_list = ad_id_black_list;
    }

    public StrategyBean getContent_detail_title_up_two() {
        return content_detail_title_up_two;
    }

    public void setContent_detail_title_up_two(StrategyBean content_detail_title_up_two) {
        this.content_detail_title_up_two = content_detail_title_up_two;
    }

    public StrategyBean getClick_duration_reading_screen() {
        return click_duration_reading_screen;
    }

    public void setClick_duration_reading_screen(StrategyBean click_duration_reading_screen) {
        this.click_duration_reading_screen = click_duration_reading_screen;
    }

    public StrategyBean getClick_instant_money_screen() {
        return click_instant_money_screen;
    }

    public void setClick_instant_money_screen(StrategyBean click_instant_money_screen) {
        this.click_instant_money_screen = click_instant_money_screen;
    }

    public StrategyBean getClick_fixed_amount_screen() {
        return click_fixed_amount_screen;
    }

    public void setClick_fixed_amount_screen(StrategyBean click_fixed_amount_screen) {
        this.click_fixed_amount_screen = click_fixed_amount_screen;
    }

    public StrategyBean getClick_video_tab_screen() {
        return click_video_tab_screen;
    }

    public void setClick_video_tab_screen(StrategyBean click_video_tab_screen) {
        this.click_video_tab_screen = click_video_tab_screen;
    }

    public StrategyBean getClick_lopscoop_tab_screen() {
        return click_lopscoop_tab_screen;
    }

    public void setClick_lopscoop_tab_screen(StrategyBean click_lopscoop_tab_screen) {
        this.click_lopscoop_tab_screen = click_lopscoop_tab_screen;
    }

    /**
     * time_award and click_time_award_native_ad are separate fields, so a value set here does not
     * appear through getClick_time_award_native_ad.
     */
    public StrategyBean getTime_award() {
        return time_award;
    }

    public void setTime_award(StrategyBean time_award) {
        this.time_award = time_award;
    }

    /**
     * The accessor keeps the capital S from the field name lopScoop, while
     * click_lopscoop_tab_screen uses lowercase. They are two unrelated fields, and callers must
     * match each spelling exactly.
     */
    public StrategyBean getLopScoop_tab_chanel_banner() {
        return lopScoop_tab_chanel_banner;
    }

    public void setLopScoop_tab_chanel_banner(StrategyBean lopScoop_tab_chanel_banner) {
        this.lopScoop_tab_chanel_banner = lopScoop_tab_chanel_banner;
    }

    public StrategyBean getRotary_stimulation_advertising() {
        return rotary_stimulation_advertising;
    }

    public void setRotary_stimulation_advertising(StrategyBean rotary_stimulation_advertising) {
        this.rotary_stimulation_advertising = rotary_stimulation_advertising;
    }

    public StrategyBean getClose_app_screen() {
        return close_app_screen;
    }

    public void setClose_app_screen(StrategyBean close_app_screen) {
        this.close_app_screen = close_app_screen;
    }

    public StrategyBean getUser_click_events_tab_screen() {
        return user_click_events_tab_screen;
    }

    public void setUser_click_events_tab_screen(StrategyBean user_click_events_tab_screen) {
        this.user_click_events_tab_screen = user_click_events_tab_screen;
    }

    public StrategyBean getClick_check_in_screen() {
        return click_check_in_screen;
    }

    public void setClick_check_in_screen(StrategyBean click_check_in_screen) {
        this.click_check_in_screen = click_check_in_screen;
    }

    /**
     * daily_withdrawal_of_reading_time_screen and its up and down banner counterparts are three
     * independent fields. Filling one leaves the other two null until their own setters run.
     */
    public StrategyBean getDaily_withdrawal_of_reading_time_screen() {
        return daily_withdrawal_of_reading_time_screen;
    }

    public void setDaily_withdrawal_of_reading_time_screen(StrategyBean daily_withdrawal_of_reading_time_screen) {
        this.daily_withdrawal_of_reading_time_screen = daily_withdrawal_of_reading_time_screen;
    }

    public StrategyBean getUp_daily_withdrawal_of_reading_time_banner() {
        return up_daily_withdrawal_of_reading_time_banner;
    }

    public void setUp_daily_withdrawal_of_reading_time_banner(StrategyBean up_daily_withdrawal_of_reading_time_banner) {
        this.up_daily_withdrawal_of_reading_time_banner = up_daily_withdrawal_of_reading_time_banner;
    }

    public StrategyBean getDown_daily_withdrawal_of_reading_time_banner() {
        return down_daily_withdrawal_of_reading_time_banner;
    }

    public void setDown_daily_withdrawal_of_reading_time_banner(StrategyBean down_daily_withdrawal_of_reading_time_banner) {
        this.down_daily_withdrawal_of_reading_time_banner = down_daily_withdrawal_of_reading_time_banner;
    }

    public StrategyBean getUp_check_in_banner() {
        return up_check_in_banner;
    }

    public void setUp_check_in_banner(StrategyBean up_check_in_banner) {
        this.up_check_in_banner = up_check_in_banner;
    }

    public StrategyBean getUp_set_up_icon_banner() {
        return up_set_up_icon_banner;
    }

    public void setUp_set_up_icon_banner(StrategyBean up_set_up_icon_banner) {
        this.up_set_up_icon_banner = up_set_up_icon_banner;
    }

    public StrategyBean getEvents_tab_up_banner() {
        return events_tab_up_banner;
    }

    public void setEvents_tab_up_banner(StrategyBean events_tab_up_banner) {
        this.events_tab_up_banner = events_tab_up_banner;
    }

    public StrategyBean getEvents_tab_down_banner() {
        return events_tab_down_banner;
    }

    public void setEvents_tab_down_banner(StrategyBean events_tab_down_banner) {
        this.events_tab_down_banner = events_tab_down_banner;
    }

    /**
     * The four top-banner fields starting here each have a separate getter and setter, and none is
     * derived from the my_tab fields with similar names.
     */
    public StrategyBean getMy_coins_top_banner() {
        return my_coins_top_banner;
    }

    public void setMy_coins_top_banner(StrategyBean my_coins_top_banner) {
        this.my_coins_top_banner = my_coins_top_banner;
    }

    public StrategyBean getMy_inr_top_banner() {
        return my_inr_top_banner;
    }

    public void setMy_inr_top_banner(StrategyBean my_inr_top_banner) {
        this.my_inr_top_banner = my_inr_top_banner;
    }

    public StrategyBean getMy_instant_money_top_banner() {
        return my_instant_money_top_banner;
    }

    public void setMy_instant_money_top_banner(StrategyBean my_instant_money_top_banner) {
        this.my_instant_money_top_banner = my_instant_money_top_banner;
    }

    public StrategyBean getMy_account_record_top_banner() {
        return my_account_record_top_banner;
    }

    public void setMy_account_record_top_banner(StrategyBean my_account_record_top_banner) {
        this.my_account_record_top_banner = my_account_record_top_banner;
    }

    /**
     * The accessor name keeps the spelling reword from the field, so callers must use
     * getDaily_task_watch_video_get_gold_reword_video as written.
     */
    public StrategyBean getDaily_task_watch_video_get_gold_reword_video() {
        return daily_task_watch_video_get_gold_reword_video;
    }

    public void setDaily_task_watch_video_get_gold_reword_video(StrategyBean daily_task_watch_video_get_gold_reword_video) {
        this.daily_task_watch_video_get_gold_reword_video = daily_task_watch_video_get_gold_reword_video;
    }

    public StrategyBean getClick_time_award_native_ad() {
        return click_time_award_native_ad;
    }

    public void setClick_time_award_native_ad(StrategyBean click_time_award_native_ad) {
        this.click_time_award_native_ad = click_time_award_native_ad;
    }

    /**
     * content_list_whatsapp_share_screen and content_detail_share_screen are distinct slots that
     * are read and written independently.
     */
    public StrategyBean getContent_list_whatsapp_share_screen() {
        return content_list_whatsapp_share_screen;
    }

    public void setContent_list_whatsapp_share_screen(StrategyBean content_list_whatsapp_share_screen) {
        this.content_list_whatsapp_share_screen = content_list_whatsapp_share_screen;
    }

    public StrategyBean getContent_detail_share_screen() {
        return content_detail_share_screen;
    }

    public void setContent_detail_share_screen(StrategyBean content_detail_share_screen) {
        this.content_detail_share_screen = content_detail_share_screen;
    }

    /**
     * checkin_popupwindow_native_ad and already_checkin_popupwindow_native_ad are separate fields,
     * so code that reads one never sees a value stored in the other.
     */
    public StrategyBean getCheckin_popupwindow_native_ad() {
        return checkin_popupwindow_native_ad;
    }

    public void setCheckin_popupwindow_native_ad(StrategyBean checkin_popupwindow_native_ad) {
        this.checkin_popupwindow_native_ad = checkin_popupwindow_native_ad;
    }

    public StrategyBean getTask_screen() {
        return task_screen;
    }

    public void setTask_screen(StrategyBean task_screen) {
        this.task_screen = task_screen;
    }

    public StrategyBean getConvert_button_native_ad() {
        return convert_button_native_ad;
    }

    public void setConvert_button_native_ad(StrategyBean convert_button_native_ad) {
        this.convert_button_native_ad = convert_button_native_ad;
    }

    public StrategyBean getAlready_checkin_popupwindow_native_ad() {
        return already_checkin_popupwindow_native_ad;
    }

    public void setAlready_checkin_popupwindow_native_ad(StrategyBean already_checkin_popupwindow_native_ad) {
        this.already_checkin_popupwindow_native_ad = already_checkin_popupwindow_native_ad;
    }

    /**
     * Builds a single line naming every field in the form name=value. Ints print in decimal and
     * null fields print as the word null. Each non-null StrategyBean contributes whatever its own
     * toString returns, and the list prints in List.toString form, such as [x, y]. Only the
     * interval string is wrapped in single quotes. For a new instance, the output begins
     * AdStrategyBean{BD=0, FN=0 and ends ad_id_black_list=null,
     * sdk_ad_common_screen_inteval='null'}.
     */
    @Override
    public String toString() {
        // The output order differs from declaration order: home_screen is printed after
        // read_every_screen rather than first among the StrategyBean fields, so readers of logged
        // output should search by name, not by position. Because each nested toString is called,
        // the output length grows with the nested beans' text, and any nested toString that throws
        // makes this method throw too.
        return "AdStrategyBean{" +
                "BD=" + BD +
                ", FN=" + FN +
                ", AM=" + AM +
                ", AMX=" + AMX +
                ", LD=" + LD +
                ", IM=" + IM +
                ", MTG=" + MTG +
                ", MTGX=" + MTGX +
                ", ADN=" + ADN +
                ", my_screen=" + my_screen +
                ", my_down_banner=" + my_down_banner +
                ", content_detail_title_up=" + content_detail_title_up +
                ", content_detail_fisrt_pic_down=" + content_detail_fisrt_pic_down +
                ", content_detail_second_pic_down=" + content_detail_second_pic_down +
                ", content_detail_thrid_pic_down=" + content_detail_thrid_pic_down +
                ", content_detail_title_down=" + content_detail_title_down +
                ", content_detail_recommend_up=" + content_detail_recommend_up +
                ", content_detail_down_banner=" + content_detail_down_banner +
                ", content_comment_up=" + content_comment_up +
                ", search_result_first_index=" + search_result_first_index +
                ", earn_screen=" + earn_screen +
                ", earn_down_banner=" + earn_down_banner +
                ", read_get_golds_screen=" + read_get_golds_screen +
                ", video_detail_title_down=" + video_detail_title_down +
                ", video_comment_up=" + video_comment_up +
                ", my_tab_golds=" + my_tab_golds +
                ", my_tab_inr=" + my_tab_inr +
                ", my_tab_instant_money=" + my_tab_instant_money +
                ", my_tab_level=" + my_tab_level +
                ", my_tab_account_record=" + my_tab_account_record +
                ", my_tab_share_record=" + my_tab_share_record +
                ", my_tab_setting=" + my_tab_setting +
                ", my_search_down=" + my_search_down +
                ", read_every_screen=" + read_every_screen +
                ", home_screen=" + home_screen +
                ", splash_ad=" + splash_ad +
                ", fab_ad=" + fab_ad +
                ", foryou_down_banner=" + foryou_down_banner +
                ", trending_down_banner=" + trending_down_banner +
                ", content_detail_title_up_two=" + content_detail_title_up_two +
                ", click_duration_reading_screen=" + click_duration_reading_screen +
                ", click_instant_money_screen=" + click_instant_money_screen +
                ", click_fixed_amount_screen=" + click_fixed_amount_screen +
                ", click_video_tab_screen=" + click_video_tab_screen +
                ", click_lopscoop_tab_screen=" + click_lopscoop_tab_screen +
                ", time_award=" + time_award +
                ", lopScoop_tab_chanel_banner=" + lopScoop_tab_chanel_banner +
                ", rotary_stimulation_advertising=" + rotary_stimulation_advertising +
                ", click_on_the_draw_screen=" + click_on_the_draw_screen +
                ", close_app_screen=" + close_app_screen +
                ", user_click_events_tab_screen=" + user_click_events_tab_screen +
                ", click_check_in_screen=" + click_check_in_screen +
                ", daily_withdrawal_of_reading_time_screen=" + daily_withdrawal_of_reading_time_screen +
                ", up_daily_withdrawal_of_reading_time_banner=" + up_daily_withdrawal_of_reading_time_banner +
                ", down_daily_withdrawal_of_reading_time_banner=" + down_daily_withdrawal_of_reading_time_banner +
                ", up_check_in_banner=" + up_check_in_banner +
                ", up_set_up_icon_banner=" + up_set_up_icon_banner +
                ", events_tab_up_banner=" + events_tab_up_banner +
                ", events_tab_down_banner=" + events_tab_down_banner +
                ", my_coins_top_banner=" + my_coins_top_banner +
                ", my_inr_top_banner=" + my_inr_top_banner +
                ", my_instant_money_top_banner=" + my_instant_money_top_banner +
                ", my_account_record_top_banner=" + my_account_record_top_banner +
                ", daily_task_watch_video_get_gold_reword_video=" + daily_task_watch_video_get_gold_reword_video +
                ", click_time_award_native_ad=" + click_time_award_native_ad +
                ", content_list_whatsapp_share_screen=" + content_list_whatsapp_share_screen +
                ", content_detail_share_screen=" + content_detail_share_screen +
                ", checkin_popupwindow_native_ad=" + checkin_popupwindow_native_ad +
                ", task_screen=" + task_screen +
                ", convert_button_native_ad=" + convert_button_native_ad +
                ", already_checkin_popupwindow_native_ad=" + already_checkin_popupwindow_native_ad +
                ", ad_id_black_list=" + ad_id_black_list +
                ", sdk_ad_common_screen_inteval='" + sdk_ad_common_screen_inteval + '\'' +
                '}';
    }
}
