/*
 * Connects the earn screen's layout views to fields of an EarnFragment and sends their taps to its
 * single onClick handler. The constructor looks up a fixed list of resource ids inside the source
 * view and writes each match into the target's field. Any missing or wrongly typed view makes it
 * throw IllegalStateException. For each clickable view it also keeps its own reference and
 * attaches a debouncing listener. unbind() undoes all of this by clearing the target's fields,
 * detaching every listener it attached and dropping the target, and a second unbind() throws.
 */
package com.wellaren.lopscoop.earn.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.ExpandView;
import com.wellaren.lopscoop.common.widgets.SetItemView;

/**
 * The type parameter lets a subclass of EarnFragment be bound with the same lookups, because each
 * assignment only touches fields and the onClick method that EarnFragment declares.
 */
public class EarnFragment_ViewBinding<T extends EarnFragment> implements Unbinder {
    /**
     * Holds the fragment whose fields are filled in. It stays set from construction until unbind()
     * nulls it, and unbind() uses that null as its "already cleared" marker.
     */
    protected T target;
    /**
     * Each View field below keeps one clickable view that received a listener. unbind() needs
     * these to detach listeners, because the target's own fields are nulled first, and one
     * click-only view has no target field at all.
     */
    private View viewDailyItemShare;
    private View viewDailyItemFriends;
    private View viewDailyItemSunIncome;
    private View viewDailyItemReadContent;
    private View viewCheckBtnCheck;
    private View viewNewbieTask;
    private View viewNoviceUserInfo;
    private View viewNoviceCode;
    private View viewNoviceMail;
    private View viewNoviceSubscribe;
    private View viewNoviceFacebook;
    private View viewNoviceShare;
    private View viewNoviceDownline;
    private View viewBtnShareContent;
    private View viewBtnInvited;
    private View viewBtnIncome;
    private View viewBtnReadContent;
    private View viewReadNews;
    private View viewJoinFacebookGroup;
    private View viewBindPaytm;
    private View viewDailyItemWheel;
    private View viewDailyBtnStartWheel;
    private View viewDailyItemReadtime;
    private View viewDailyItemGame;
    private View viewDailyBtnGame;
    private View viewDailyItemWatchVideo;
    private View viewDailyBtnWatchVideo;
    private View viewDailyBtnReadContent;

    /**
     * Runs once per inflated layout and does every lookup eagerly, in declaration order. If a
     * later id is missing, the exception leaves the fields assigned before it in place on the
     * target, while this binding is never returned to be unbound.
     */
    public EarnFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // One scratch variable is reused for each clickable view. It holds the raw lookup result
        // just long enough to cast it, store it and attach the listener.
        View view;
        // The lookup is by resource id, not by field name. The description string is only used to
        // build the error message. If daily_item_share is absent, the exception text names "field
        // 'dailyItemShare' and method 'onClick'", so the failing binding can be traced.
        view = Utils.findRequiredView(source, R.id.daily_item_share, "field 'dailyItemShare' and method 'onClick'");
        // castView checks the found view against the declared class at runtime and throws
        // IllegalStateException with the field description if the view is not an instance of that
        // class. A subclass of the declared class passes.
        target.dailyItemShare = Utils.castView(view, R.id.daily_item_share, "field 'dailyItemShare'", SetItemView.class);
        // Saved separately from target.dailyItemShare so the listener can still be removed in
        // unbind() after the target field has been set to null.
        viewDailyItemShare = view;
        // The debouncing wrapper from the binding library drops a click that arrives too soon
        // after another, before the library re-enables clicks. This suppresses double taps across
        // these listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor forwards to the same target.onClick, so the
                // fragment must tell taps apart by the passed view, typically its id. A new
                // clickable view added here needs a matching case there.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.daily_item_friends, "field 'dailyItemFriends' and method 'onClick'");
        target.dailyItemFriends = Utils.castView(view, R.id.daily_item_friends, "field 'dailyItemFriends'", SetItemView.class);
        viewDailyItemFriends = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.daily_item_sun_income, "field 'dailyItemSunIncome' and method 'onClick'");
        target.dailyItemSunIncome = Utils.castView(view, R.id.daily_item_sun_income, "field 'dailyItemSunIncome'", SetItemView.class);
        viewDailyItemSunIncome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field is named dailyItemReadContent but the id is daily_read_content. Renaming
        // either side requires keeping the id in the lookup and the castView call identical.
        view = Utils.findRequiredView(source, R.id.daily_read_content, "field 'dailyItemReadContent' and method 'onClick'");
        target.dailyItemReadContent = Utils.castView(view, R.id.daily_read_content, "field 'dailyItemReadContent'", SetItemView.class);
        viewDailyItemReadContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that are only read or changed, never clicked, use findRequiredViewAsType. This
        // does the lookup and the type check in one call and stores nothing in this binding, since
        // there is no listener to detach later.
        target.checkInLayout = Utils.findRequiredViewAsType(source, R.id.check_in_layout, "field 'checkInLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.check_btn_check, "field 'checkBtnCheck' and method 'onClick'");
        // This view is checked as a Button, unlike the tappable texts further down, which are
        // checked as TextView. Because Button extends TextView, a Button in the layout would also
        // satisfy those later TextView checks, but not the reverse.
        target.checkBtnCheck = Utils.castView(view, R.id.check_btn_check, "field 'checkBtnCheck'", Button.class);
        viewCheckBtnCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The row is stored on the target as newbieTask_view even though the id is
        // daily_item_novice. The listener is still the shared onClick.
        view = Utils.findRequiredView(source, R.id.daily_item_novice, "field 'newbieTask_view' and method 'onClick'");
        target.newbieTask_view = Utils.castView(view, R.id.daily_item_novice, "field 'newbieTask_view'", SetItemView.class);
        viewNewbieTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The ExpandView paired with the row above gets no listener here. Any expand or collapse
        // on tapping the row has to happen inside target.onClick.
        target.newbieTask_expand = Utils.findRequiredViewAsType(source, R.id.daily_expand_newbie, "field 'newbieTask_expand'", ExpandView.class);
        // The novice_* rows from here on follow the same four steps as above: required lookup,
        // cast to SetItemView, keep the view, attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.novice_userinfo, "field 'noviceUserInfo' and method 'onClick'");
        target.noviceUserInfo = Utils.castView(view, R.id.novice_userinfo, "field 'noviceUserInfo'", SetItemView.class);
        viewNoviceUserInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.novice_code, "field 'noviceCode' and method 'onClick'");
        target.noviceCode = Utils.castView(view, R.id.novice_code, "field 'noviceCode'", SetItemView.class);
        viewNoviceCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.novice_mail, "field 'noviceMail' and method 'onClick'");
        target.noviceMail = Utils.castView(view, R.id.novice_mail, "field 'noviceMail'", SetItemView.class);
        viewNoviceMail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.novice_subscribe, "field 'noviceSubscribe' and method 'onClick'");
        target.noviceSubscribe = Utils.castView(view, R.id.novice_subscribe, "field 'noviceSubscribe'", SetItemView.class);
        viewNoviceSubscribe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.novice_facebook, "field 'noviceFacebook' and method 'onClick'");
        target.noviceFacebook = Utils.castView(view, R.id.novice_facebook, "field 'noviceFacebook'", SetItemView.class);
        viewNoviceFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.novice_share, "field 'noviceShare' and method 'onClick'");
        target.noviceShare = Utils.castView(view, R.id.novice_share, "field 'noviceShare'", SetItemView.class);
        viewNoviceShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.novice_downline, "field 'noviceDownline' and method 'onClick'");
        target.noviceDownline = Utils.castView(view, R.id.novice_downline, "field 'noviceDownline'", SetItemView.class);
        viewNoviceDownline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Four ExpandView sections are bound back to back with no listeners. Their tappable
        // buttons come right after and are cast to TextView.
        target.shareContent_expand = Utils.findRequiredViewAsType(source, R.id.daily_expand_share, "field 'shareContent_expand'", ExpandView.class);
        target.invited_expand = Utils.findRequiredViewAsType(source, R.id.daily_expand_friend, "field 'invited_expand'", ExpandView.class);
        target.shareInome_expand = Utils.findRequiredViewAsType(source, R.id.daily_expand_income, "field 'shareInome_expand'", ExpandView.class);
        target.daily_expand_read_content = Utils.findRequiredViewAsType(source, R.id.daily_expand_read_content, "field 'daily_expand_read_content'", ExpandView.class);
        // The buttons inside the expanded sections are cast to TextView, so a Button or any other
        // TextView subclass in the layout passes the cast. A plain View there would throw.
        view = Utils.findRequiredView(source, R.id.daily_btn_sharecontent, "field 'btn_sharecontent' and method 'onClick'");
        target.btn_sharecontent = Utils.castView(view, R.id.daily_btn_sharecontent, "field 'btn_sharecontent'", TextView.class);
        viewBtnShareContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.daily_btn_invite, "field 'btn_invited' and method 'onClick'");
        target.btn_invited = Utils.castView(view, R.id.daily_btn_invite, "field 'btn_invited'", TextView.class);
        viewBtnInvited = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.daily_btn_shareincome, "field 'btn_income' and method 'onClick'");
        target.btn_income = Utils.castView(view, R.id.daily_btn_shareincome, "field 'btn_income'", TextView.class);
        viewBtnIncome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The id daily_btn_read_content is a different resource from daily_btn_ReadContent, which
        // is bound at the end of this constructor. Each gets its own lookup and listener.
        view = Utils.findRequiredView(source, R.id.daily_btn_read_content, "field 'btn_ReadContent' and method 'onClick'");
        target.btn_ReadContent = Utils.castView(view, R.id.daily_btn_read_content, "field 'btn_ReadContent'", TextView.class);
        viewBtnReadContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.read_news, "field 'readNews' and method 'onClick'");
        target.readNews = Utils.castView(view, R.id.read_news, "field 'readNews'", SetItemView.class);
        viewReadNews = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.join_facebook_group, "field 'joinFacebookGroup' and method 'onClick'");
        target.joinFacebookGroup = Utils.castView(view, R.id.join_facebook_group, "field 'joinFacebookGroup'", SetItemView.class);
        viewJoinFacebookGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These banner and label views are reached only through the target's fields. Their lookups
        // fail the whole binding just as clickable ones do if the id is missing.
        target.facebookBannerAd = Utils.findRequiredViewAsType(source, R.id.facebook_banner_ad, "field 'facebookBannerAd'", LinearLayout.class);
        target.llCheckBanner = Utils.findRequiredViewAsType(source, R.id.ll_check_banner, "field 'llCheckBanner'", LinearLayout.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.tvReadContent = Utils.findRequiredViewAsType(source, R.id.tv_read_content, "field 'tvReadContent'", TextView.class);
        target.tvFriend = Utils.findRequiredViewAsType(source, R.id.tv_friend, "field 'tvFriend'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
        // The WebView is only looked up and type-checked here. unbind() only nulls the target's
        // reference to it.
        target.earnWeb = Utils.findRequiredViewAsType(source, R.id.earn_Web, "field 'earnWeb'", WebView.class);
        view = Utils.findRequiredView(source, R.id.bind_paytm, "field 'bindPaytm' and method 'onClick'");
        target.bindPaytm = Utils.castView(view, R.id.bind_paytm, "field 'bindPaytm'", SetItemView.class);
        viewBindPaytm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The wheel, read-time, game and watch-video groups that follow each bind a clickable row,
        // a listener-free ExpandView and a text view, and some also bind a clickable button.
        view = Utils.findRequiredView(source, R.id.daily_item_wheel, "field 'dailyItemWheel' and method 'onClick'");
        target.dailyItemWheel = Utils.castView(view, R.id.daily_item_wheel, "field 'dailyItemWheel'", SetItemView.class);
        viewDailyItemWheel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound between the wheel row and its start button. The order only matters for which
        // fields stay set if a later lookup throws.
        target.dailyItemExpandWheel = Utils.findRequiredViewAsType(source, R.id.daily_expand_wheel, "field 'dailyItemExpandWheel'", ExpandView.class);
        target.tvWheelContent = Utils.findRequiredViewAsType(source, R.id.tv_wheel_content, "field 'tvWheelContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.daily_btn_start_wheel, "field 'dailyBtnStartWheel' and method 'onClick'");
        target.dailyBtnStartWheel = Utils.castView(view, R.id.daily_btn_start_wheel, "field 'dailyBtnStartWheel'", TextView.class);
        viewDailyBtnStartWheel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.daily_item_readtime, "field 'dailyItemReadtime' and method 'onClick'");
        target.dailyItemReadtime = Utils.castView(view, R.id.daily_item_readtime, "field 'dailyItemReadtime'", SetItemView.class);
        viewDailyItemReadtime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The read-time group has no separate button. Only its row is clickable.
        target.dailyExpandReadtime = Utils.findRequiredViewAsType(source, R.id.daily_expand_readtime, "field 'dailyExpandReadtime'", ExpandView.class);
        target.tvReadtime = Utils.findRequiredViewAsType(source, R.id.tv_readtime, "field 'tvReadtime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.daily_item_game, "field 'dailyItemGame' and method 'onClick'");
        target.dailyItemGame = Utils.castView(view, R.id.daily_item_game, "field 'dailyItemGame'", SetItemView.class);
        viewDailyItemGame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.dailyExpandGame = Utils.findRequiredViewAsType(source, R.id.daily_expand_game, "field 'dailyExpandGame'", ExpandView.class);
        target.tvGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tvGame'", TextView.class);
        view = Utils.findRequiredView(source, R.id.daily_btn_game, "field 'dailyBtnGame' and method 'onClick'");
        target.dailyBtnGame = Utils.castView(view, R.id.daily_btn_game, "field 'dailyBtnGame'", TextView.class);
        viewDailyBtnGame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.daily_item_watch_video, "field 'dailyItemWatchVideo' and method 'onClick'");
        target.dailyItemWatchVideo = Utils.castView(view, R.id.daily_item_watch_video, "field 'dailyItemWatchVideo'", SetItemView.class);
        viewDailyItemWatchVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Like the wheel and game groups, watch-video binds an ExpandView and a text view between
        // its row and its button.
        target.dailyExpandWatchVideo = Utils.findRequiredViewAsType(source, R.id.daily_expand_watch_video, "field 'dailyExpandWatchVideo'", ExpandView.class);
        target.tvWatchVideo = Utils.findRequiredViewAsType(source, R.id.tv_watch_video, "field 'tvWatchVideo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.daily_btn_watch_video, "field 'dailyBtnWatchVideo' and method 'onClick'");
        target.dailyBtnWatchVideo = Utils.castView(view, R.id.daily_btn_watch_video, "field 'dailyBtnWatchVideo'", TextView.class);
        viewDailyBtnWatchVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The LinearLayout with id ll_isDaily_Task is stored on the target without a listener.
        target.llIsDailyTask = Utils.findRequiredViewAsType(source, R.id.ll_isDaily_Task, "field 'llIsDailyTask'", LinearLayout.class);
        // This view is wanted only for its clicks. The description mentions just the method, no
        // target field is assigned and no cast is done. Only viewDailyBtnReadContent keeps it,
        // which lets unbind() remove its listener.
        view = Utils.findRequiredView(source, R.id.daily_btn_ReadContent, "method 'onClick'");
        viewDailyBtnReadContent = view;
        // Taps on this view also go to target.onClick. It can only be told apart there through the
        // view passed in, because the fragment holds no field for it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases everything the constructor attached. It must be called at most once per binding,
     * and only after a constructor that completed.
     */
    @Override
    public void unbind() {
        // Copied to a local so the null check and the field clearing all use the same reference.
        T target = this.target;
        // The constructor always sets target and only this method clears it, so a null here means
        // unbind() already ran. Calling it a second time throws instead of failing later on the
        // listener views this method set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fragment's view fields first means the fragment no longer points at this
        // view hierarchy. This includes views that had no listener, such as the layouts, text
        // views and the WebView.
        target.dailyItemShare = null;
        target.dailyItemFriends = null;
        target.dailyItemSunIncome = null;
        target.dailyItemReadContent = null;
        target.checkInLayout = null;
        target.checkBtnCheck = null;
        target.newbieTask_view = null;
        target.newbieTask_expand = null;
        target.noviceUserInfo = null;
        target.noviceCode = null;
        target.noviceMail = null;
        target.noviceSubscribe = null;
        target.noviceFacebook = null;
        target.noviceShare = null;
        target.noviceDownline = null;
        target.shareContent_expand = null;
        target.invited_expand = null;
        target.shareInome_expand = null;
        target.daily_expand_read_content = null;
        target.btn_sharecontent = null;
        target.btn_invited = null;
        target.btn_income = null;
        target.btn_ReadContent = null;
        target.readNews = null;
        target.joinFacebookGroup = null;
        target.facebookBannerAd = null;
        target.llCheckBanner = null;
        target.tvShare = null;
        target.tvReadContent = null;
        target.tvFriend = null;
        target.tvIncome = null;
        target.earnWeb = null;
        target.bindPaytm = null;
        target.dailyItemWheel = null;
        target.dailyItemExpandWheel = null;
        target.tvWheelContent = null;
        target.dailyBtnStartWheel = null;
        target.dailyItemReadtime = null;
        target.dailyExpandReadtime = null;
        target.tvReadtime = null;
        target.dailyItemGame = null;
        target.dailyExpandGame = null;
        target.tvGame = null;
        target.dailyBtnGame = null;
        target.dailyItemWatchVideo = null;
        target.dailyExpandWatchVideo = null;
        target.tvWatchVideo = null;
        target.dailyBtnWatchVideo = null;
        target.llIsDailyTask = null;

        // Each listener was created inside the constructor and captures target. Setting it to null
        // on the view breaks that reference, and nulling the stored view then lets this binding
        // drop the hierarchy.
        viewDailyItemShare.setOnClickListener(null);
        viewDailyItemShare = null;
        viewDailyItemFriends.setOnClickListener(null);
        viewDailyItemFriends = null;
        viewDailyItemSunIncome.setOnClickListener(null);
        viewDailyItemSunIncome = null;
        viewDailyItemReadContent.setOnClickListener(null);
        viewDailyItemReadContent = null;
        viewCheckBtnCheck.setOnClickListener(null);
        viewCheckBtnCheck = null;
        viewNewbieTask.setOnClickListener(null);
        viewNewbieTask = null;
        viewNoviceUserInfo.setOnClickListener(null);
        viewNoviceUserInfo = null;
        viewNoviceCode.setOnClickListener(null);
        viewNoviceCode = null;
        viewNoviceMail.setOnClickListener(null);
        viewNoviceMail = null;
        viewNoviceSubscribe.setOnClickListener(null);
        viewNoviceSubscribe = null;
        viewNoviceFacebook.setOnClickListener(null);
        viewNoviceFacebook = null;
        viewNoviceShare.setOnClickListener(null);
        viewNoviceShare = null;
        viewNoviceDownline.setOnClickListener(null);
        viewNoviceDownline = null;
        viewBtnShareContent.setOnClickListener(null);
        viewBtnShareContent = null;
        viewBtnInvited.setOnClickListener(null);
        viewBtnInvited = null;
        viewBtnIncome.setOnClickListener(null);
        viewBtnIncome = null;
        viewBtnReadContent.setOnClickListener(null);
        viewBtnReadContent = null;
        viewReadNews.setOnClickListener(null);
        viewReadNews = null;
        viewJoinFacebookGroup.setOnClickListener(null);
        viewJoinFacebookGroup = null;
        viewBindPaytm.setOnClickListener(null);
        viewBindPaytm = null;
        viewDailyItemWheel.setOnClickListener(null);
        viewDailyItemWheel = null;
        viewDailyBtnStartWheel.setOnClickListener(null);
        viewDailyBtnStartWheel = null;
        viewDailyItemReadtime.setOnClickListener(null);
        viewDailyItemReadtime = null;
        viewDailyItemGame.setOnClickListener(null);
        viewDailyItemGame = null;
        viewDailyBtnGame.setOnClickListener(null);
        viewDailyBtnGame = null;
        viewDailyItemWatchVideo.setOnClickListener(null);
        viewDailyItemWatchVideo = null;
        viewDailyBtnWatchVideo.setOnClickListener(null);
        viewDailyBtnWatchVideo = null;
        // This is the click-only view from the end of the constructor. Its listener can only be
        // removed through this stored reference, because no target field points at it.
        viewDailyBtnReadContent.setOnClickListener(null);
        viewDailyBtnReadContent = null;

        // Cleared last. From here on a repeated unbind() hits the check above and throws.
        this.target = null;
    }
}
