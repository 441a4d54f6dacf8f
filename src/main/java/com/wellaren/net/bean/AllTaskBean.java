/*
 * Groups the task records for one user, one TaskBean per task key, plus a list of check-in
 * strings. Every field starts null, and each setter stores the given reference as is, so a getter
 * returns null for any task never set. The accessors map one to one onto fields, except the
 * getDaliy_user_bind_code pair, which reads and writes new_user_bind_code.
 */
package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.List;

public class AllTaskBean implements Serializable
{
    /**
     * This is the only bind-code field; both the New_ and the Daliy_ bind-code accessor pairs go
     * through it.
     */
    private TaskBean new_user_bind_code;
    private TaskBean join_facebook_group;
    private TaskBean new_my_task_read;
    private TaskBean new_user_subscribetochannels;
    private TaskBean new_user_share_content;
    private TaskBean init_user_info;
    private TaskBean new_user_bind_email;
    private TaskBean daliy_collectors;
    private TaskBean new_user_invited_collectors;
    private TaskBean new_user_bind_facebook;
    private TaskBean content_effective_read;
    private TaskBean daliy_user_share_content;
    /**
     * sign_in is a single TaskBean, while checkinList below is a separate list of strings; setting
     * one leaves the other unchanged.
     */
    private TaskBean sign_in;
    private TaskBean share_income;
    /**
     * Holds plain strings, not TaskBeans; a fresh instance returns null here, not an empty list,
     * so iterating needs a null check first.
     */
    private List<String> checkinList;
    /**
     * Declares five TaskBean fields in one statement; each starts null like those above and has
     * its own getter and setter pair below.
     */
    private TaskBean daliy_turntable,bind_paytm,time_withdrawal,daliy_watch_videos,game_center;

    /**
     * Reads the same field as getDaliy_user_bind_code.
     */
    public TaskBean getNew_user_bind_code()
    {
        return new_user_bind_code;
    }

    public void setNew_user_bind_code(TaskBean new_user_bind_code)
    {
        this.new_user_bind_code = new_user_bind_code;
    }

    public TaskBean getJoin_facebook_group() {
        return join_facebook_group;
    }

    public void setJoin_facebook_group(TaskBean join_facebook_group) {
        this.join_facebook_group = join_facebook_group;
    }

    public TaskBean getNew_my_task_read() {
        return new_my_task_read;
    }

    public void setNew_my_task_read(TaskBean new_my_task_read) {
        this.new_my_task_read = new_my_task_read;
    }

    public TaskBean getNew_user_subscribetochannels() {
        return new_user_subscribetochannels;
    }

    public void setNew_user_subscribetochannels(TaskBean new_user_subscribetochannels) {
        this.new_user_subscribetochannels = new_user_subscribetochannels;
    }

    public TaskBean getNew_user_share_content() {
        return new_user_share_content;
    }

    public void setNew_user_share_content(TaskBean new_user_share_content) {
        this.new_user_share_content = new_user_share_content;
    }

    public TaskBean getInit_user_info()
    {
        return init_user_info;
    }

    public void setInit_user_info(TaskBean init_user_info)
    {
        this.init_user_info = init_user_info;
    }

    public TaskBean getNew_user_bind_email()
    {
        return new_user_bind_email;
    }

    public void setNew_user_bind_email(TaskBean new_user_bind_email)
    {
        this.new_user_bind_email = new_user_bind_email;
    }

    public TaskBean getDaliy_collectors()
    {
        return daliy_collectors;
    }

    public void setDaliy_collectors(TaskBean daliy_collectors)
    {
        this.daliy_collectors = daliy_collectors;
    }

    /**
     * Returns new_user_bind_code, the same value getNew_user_bind_code gives; after
     * setNew_user_bind_code(t), this method returns t.
     */
    public TaskBean getDaliy_user_bind_code()
    {
        return new_user_bind_code;
    }

    /**
     * Writes new_user_bind_code, so a later getNew_user_bind_code returns this argument and any
     * value stored earlier through setNew_user_bind_code is replaced.
     */
    public void setDaliy_user_bind_code(TaskBean daliy_user_bind_code)
    {
        this.new_user_bind_code = daliy_user_bind_code;
    }

    public TaskBean getNew_user_invited_collectors()
    {
        return new_user_invited_collectors;
    }

    public void setNew_user_invited_collectors(TaskBean new_user_invited_collectors)
    {
        this.new_user_invited_collectors = new_user_invited_collectors;
    }

    public TaskBean getNew_user_bind_facebook()
    {
        return new_user_bind_facebook;
    }

    public void setNew_user_bind_facebook(TaskBean new_user_bind_facebook)
    {
        this.new_user_bind_facebook = new_user_bind_facebook;
    }

    public TaskBean getContent_effective_read()
    {
        return content_effective_read;
    }

    public void setContent_effective_read(TaskBean content_effective_read)
    {
        this.content_effective_read = content_effective_read;
    }


    public TaskBean getShare_income() {
        return share_income;
    }

    public void setShare_income(TaskBean share_income) {
        this.share_income = share_income;
    }

    public TaskBean getDaliy_user_share_content() {
        return daliy_user_share_content;
    }

    public void setDaliy_user_share_content(TaskBean daliy_user_share_content) {
        this.daliy_user_share_content = daliy_user_share_content;
    }

    public TaskBean getSign_in()
    {
        return sign_in;
    }

    public void setSign_in(TaskBean sign_in)
    {
        this.sign_in = sign_in;
    }

    /**
     * Returns the stored list reference itself, so adding to or removing from the result changes
     * this bean's list.
     */
    public List<String> getCheckinList()
    {
        return checkinList;
    }

    /**
     * Stores the caller's list reference without copying; later changes made through that
     * reference show up in getCheckinList.
     */
    public void setCheckinList(List<String> checkinList)
    {
        this.checkinList = checkinList;
    }

    public TaskBean getDaliy_turntable() {
        return daliy_turntable;
    }

    public void setDaliy_turntable(TaskBean daliy_turntable) {
        this.daliy_turntable = daliy_turntable;
    }

    public TaskBean getBind_paytm() {
        return bind_paytm;
    }

    public void setBind_paytm(TaskBean bind_paytm) {
        this.bind_paytm = bind_paytm;
    }

    public TaskBean getTime_withdrawal() {
        return time_withdrawal;
    }

    public void setTime_withdrawal(TaskBean time_withdrawal) {
        this.time_withdrawal = time_withdrawal;
    }

    public TaskBean getDaliy_watch_videos() {
        return daliy_watch_videos;
    }

    public void setDaliy_watch_videos(TaskBean daliy_watch_videos) {
        this.daliy_watch_videos = daliy_watch_videos;
    }

    public TaskBean getGame_center() {
        return game_center;
    }

    public void setGame_center(TaskBean game_center) {
        this.game_center = game_center;
    }
}
