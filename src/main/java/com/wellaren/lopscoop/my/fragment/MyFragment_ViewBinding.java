/*
 * Binds MyFragment's profile header, menu items, banner containers, web view and scroll view from
 * the inflated layout. Sixteen views get a debounced click listener that calls the single
 * target.onClick(v), so the fragment must use the tapped view passed in to tell the items apart.
 * Each clickable view is also kept in a private field here, because unbind() nulls the fragment's
 * copies and still needs these references to remove the listeners.
 */
package com.wellaren.lopscoop.my.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MarqueeTextLayout;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;
import com.wellaren.lopscoop.common.widgets.SetItemView;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
    /**
     * The constructor sets this and unbind() clears it; null means the binding has already been
     * released.
     */
    protected T target;

    /**
     * These hold the sixteen clicked views apart from the fragment's fields. unbind() uses them to
     * clear each listener, which would otherwise keep the fragment reachable through the anonymous
     * class.
     */
    private View viewMyHeaderAvatar;
    private View viewMyItemFeedBack;
    private View viewMyItemSetting;
    private View viewMyItemShareIncome;
    private View viewMyItemDownline;
    private View viewMyItemAccount;
    private View viewMyItemShare;
    private View viewMyItemRank;
    private View viewMyItemWithdrawal;
    private View viewMyItemProblem;
    private View viewMyItemLanguage;
    private View viewMyItemFavorite;
    private View viewTosetting;
    private View viewLlHeaderPoints;
    private View viewLlHeaderBalance;
    private View viewIvNoticeIcon;

    /**
     * target is final so the anonymous listeners can capture it; they call it directly and never
     * read this.target.
     */
    public MyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Clickable views are found as a plain View and cast afterwards, so one lookup serves both
        // the field and the listener. The description string names both in the exception thrown
        // when the id is missing.
        view = Utils.findRequiredView(source, R.id.my_header_avatar, "field 'myHeaderAvatar' and method 'onClick'");
        target.myHeaderAvatar = Utils.castView(view, R.id.my_header_avatar, "field 'myHeaderAvatar'", MoppoImageView.class);
        viewMyHeaderAvatar = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances. After a tap,
        // any second tap on this or any other item is ignored until the main thread runs the
        // re-enable step that the listener posts.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Header text views have no listener. findRequiredViewAsType finds and casts in one step,
        // and throws IllegalStateException if the view is missing or of another type.
        target.myHeaderName = Utils.findRequiredViewAsType(source, R.id.my_header_name, "field 'myHeaderName'", TextView.class);
        target.myHeaderPoints = Utils.findRequiredViewAsType(source, R.id.my_header_points, "field 'myHeaderPoints'", TextView.class);
        target.myHeaderBalance = Utils.findRequiredViewAsType(source, R.id.my_header_balance, "field 'myHeaderBalance'", TextView.class);
        target.myHeaderInstantMoney = Utils.findRequiredViewAsType(source, R.id.my_header_instant_money, "field 'myHeaderInstantMoney'", TextView.class);
        // Each menu item block repeats the avatar pattern: look up the view, cast it to
        // SetItemView, store it for unbind(), and attach a listener that forwards to onClick(v).
        view = Utils.findRequiredView(source, R.id.my_item_feedback, "field 'myItemFeedBack' and method 'onClick'");
        target.myItemFeedBack = Utils.castView(view, R.id.my_item_feedback, "field 'myItemFeedBack'", SetItemView.class);
        viewMyItemFeedBack = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_item_setting, "field 'myItemSetting' and method 'onClick'");
        target.myItemSetting = Utils.castView(view, R.id.my_item_setting, "field 'myItemSetting'", SetItemView.class);
        viewMyItemSetting = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each castView call repeats the id only for the error message; the cast itself uses the
        // class argument.
        view = Utils.findRequiredView(source, R.id.my_item_shareIncome, "field 'myItemShareIncome' and method 'onClick'");
        target.myItemShareIncome = Utils.castView(view, R.id.my_item_shareIncome, "field 'myItemShareIncome'", SetItemView.class);
        viewMyItemShareIncome = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_item_downline, "field 'myItemDownline' and method 'onClick'");
        target.myItemDownline = Utils.castView(view, R.id.my_item_downline, "field 'myItemDownline'", SetItemView.class);
        viewMyItemDownline = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_item_account, "field 'myItemAccount' and method 'onClick'");
        target.myItemAccount = Utils.castView(view, R.id.my_item_account, "field 'myItemAccount'", SetItemView.class);
        viewMyItemAccount = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_item_share, "field 'myItemShare' and method 'onClick'");
        target.myItemShare = Utils.castView(view, R.id.my_item_share, "field 'myItemShare'", SetItemView.class);
        viewMyItemShare = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // If a layout omits any of these items, construction stops at the first missing one with
        // IllegalStateException, and the fields after it stay unset.
        view = Utils.findRequiredView(source, R.id.my_item_rank, "field 'myItemRank' and method 'onClick'");
        target.myItemRank = Utils.castView(view, R.id.my_item_rank, "field 'myItemRank'", SetItemView.class);
        viewMyItemRank = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Withdrawal is cast to LinearLayout rather than SetItemView, so changing its element type
        // in the layout means changing this line too.
        view = Utils.findRequiredView(source, R.id.my_item_withdrawal, "field 'myItemWithdrawal' and method 'onClick'");
        target.myItemWithdrawal = Utils.castView(view, R.id.my_item_withdrawal, "field 'myItemWithdrawal'", LinearLayout.class);
        viewMyItemWithdrawal = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_item_problem, "field 'myItemProblem' and method 'onClick'");
        target.myItemProblem = Utils.castView(view, R.id.my_item_problem, "field 'myItemProblem'", SetItemView.class);
        viewMyItemProblem = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_item_language, "field 'myItemLanguage' and method 'onClick'");
        target.myItemLanguage = Utils.castView(view, R.id.my_item_language, "field 'myItemLanguage'", SetItemView.class);
        viewMyItemLanguage = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Favorite is the tenth and last item cast to SetItemView.
        view = Utils.findRequiredView(source, R.id.my_item_favorite, "field 'myItemFavorite' and method 'onClick'");
        target.myItemFavorite = Utils.castView(view, R.id.my_item_favorite, "field 'myItemFavorite'", SetItemView.class);
        viewMyItemFavorite = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field marqueeTextLayout is bound to the tv_note id, and binding fails unless that
        // view is a MarqueeTextLayout.
        target.marqueeTextLayout = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'marqueeTextLayout'", MarqueeTextLayout.class);
        // The my_tosetting id fills the tosetting field as an ImageView. It is separate from the
        // my_item_setting entry above, though both reach the same onClick(v).
        view = Utils.findRequiredView(source, R.id.my_tosetting, "field 'tosetting' and method 'onClick'");
        target.tosetting = Utils.castView(view, R.id.my_tosetting, "field 'tosetting'", ImageView.class);
        viewTosetting = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The points and balance header containers are clickable as a whole, while their text
        // views above are bound without listeners.
        view = Utils.findRequiredView(source, R.id.ll_header_points, "field 'llHeaderPoints' and method 'onClick'");
        target.llHeaderPoints = Utils.castView(view, R.id.ll_header_points, "field 'llHeaderPoints'", LinearLayout.class);
        viewLlHeaderPoints = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_header_balance, "field 'llHeaderBalance' and method 'onClick'");
        target.llHeaderBalance = Utils.castView(view, R.id.ll_header_balance, "field 'llHeaderBalance'", LinearLayout.class);
        viewLlHeaderBalance = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These five views are bound without listeners, so unbind() only nulls them.
        target.facebookBannerAd = Utils.findRequiredViewAsType(source, R.id.facebook_banner_ad, "field 'facebookBannerAd'", LinearLayout.class);
        target.llMyUpBanner = Utils.findRequiredViewAsType(source, R.id.ll_my_up_banner, "field 'llMyUpBanner'", LinearLayout.class);
        // The WebView and NestedScrollView are bound with their exact types. A subclass in the
        // layout still passes the cast, but a different class does not.
        target.myWeb = Utils.findRequiredViewAsType(source, R.id.my_Web, "field 'myWeb'", WebView.class);
        target.nsvLayout = Utils.findRequiredViewAsType(source, R.id.nsv_layout, "field 'nsvLayout'", NestedScrollView.class);
        target.ll_account = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'll_account'", LinearLayout.class);
        // The notice icon is the last of the sixteen clickable views. Any new clickable view needs
        // a field, a block like this one and matching lines in unbind().
        view = Utils.findRequiredView(source, R.id.iv_notice_icon, "field 'ivNoticeIcon' and method 'onClick'");
        target.ivNoticeIcon = Utils.castView(view, R.id.iv_notice_icon, "field 'ivNoticeIcon'", ImageView.class);
        viewIvNoticeIcon = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the guard and the nulling work on one reference. target is
        // nulled last, so a repeat call throws here.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clears all twenty-six fragment fields so the fragment stops holding the view tree. Code
        // in MyFragment that runs after unbind() will see null in these fields.
        target.myHeaderAvatar = null;
        target.myHeaderName = null;
        target.myHeaderPoints = null;
        target.myHeaderBalance = null;
        target.myHeaderInstantMoney = null;
        target.myItemFeedBack = null;
        target.myItemSetting = null;
        target.myItemShareIncome = null;
        target.myItemDownline = null;
        target.myItemAccount = null;
        target.myItemShare = null;
        target.myItemRank = null;
        target.myItemWithdrawal = null;
        target.myItemProblem = null;
        target.myItemLanguage = null;
        target.myItemFavorite = null;
        target.marqueeTextLayout = null;
        target.tosetting = null;
        target.llHeaderPoints = null;
        target.llHeaderBalance = null;
        target.facebookBannerAd = null;
        target.llMyUpBanner = null;
        target.myWeb = null;
        target.nsvLayout = null;
        target.ll_account = null;
        target.ivNoticeIcon = null;

        // Removing each listener drops the view's reference to the captured target. The order of
        // these pairs does not matter, but every stored view must be non-null, which the
        // constructor ensures by throwing on a missing id.
        viewMyHeaderAvatar.setOnClickListener(null);
        viewMyHeaderAvatar = null;
        viewMyItemFeedBack.setOnClickListener(null);
        viewMyItemFeedBack = null;
        viewMyItemSetting.setOnClickListener(null);
        viewMyItemSetting = null;
        viewMyItemShareIncome.setOnClickListener(null);
        viewMyItemShareIncome = null;
        viewMyItemDownline.setOnClickListener(null);
        viewMyItemDownline = null;
        viewMyItemAccount.setOnClickListener(null);
        viewMyItemAccount = null;
        viewMyItemShare.setOnClickListener(null);
        viewMyItemShare = null;
        viewMyItemRank.setOnClickListener(null);
        viewMyItemRank = null;
        viewMyItemWithdrawal.setOnClickListener(null);
        viewMyItemWithdrawal = null;
        viewMyItemProblem.setOnClickListener(null);
        viewMyItemProblem = null;
        viewMyItemLanguage.setOnClickListener(null);
        viewMyItemLanguage = null;
        viewMyItemFavorite.setOnClickListener(null);
        viewMyItemFavorite = null;
        viewTosetting.setOnClickListener(null);
        viewTosetting = null;
        viewLlHeaderPoints.setOnClickListener(null);
        viewLlHeaderPoints = null;
        viewLlHeaderBalance.setOnClickListener(null);
        viewLlHeaderBalance = null;
        viewIvNoticeIcon.setOnClickListener(null);
        viewIvNoticeIcon = null;

        // Setting target to null marks this binding as spent, which is what the guard above
        // checks.
        this.target = null;
    }
}
