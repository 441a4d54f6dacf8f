/*
 * Binds CompleteMaterialActivity's view fields to views found by id in the source view, and sends
 * clicks on nine of them to the activity. The constructor resolves each id, checks that the view
 * has the expected class, and stores it on the target. For each clickable view it also keeps its
 * own copy and attaches a debouncing listener that forwards to onClick. unbind reverses this in a
 * fixed order: it nulls the activity fields, detaches each listener through the kept copies, and
 * then clears target. After that, any further unbind call throws.
 */
package com.wellaren.lopscoop.my.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class CompleteMaterialActivity_ViewBinding<T extends CompleteMaterialActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and a null value is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Each private View field below holds a clickable view that got a listener, so unbind can still
   * detach it after the matching target field has been nulled.
   */
  private View viewIcBack;

  private View viewAvatar;

  private View viewBtSave;

  private View viewLlBirthday;

  private View viewLlAddress;

  private View viewLlEducational;

  private View viewLlInterest;

  private View viewLlLogout;

  private View viewTvPhoneNumber;

  /**
   * Every lookup throws if the id is absent from source or the view is not of the requested class.
   * The quoted descriptions name the field and methods in that error message.
   */
  public CompleteMaterialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'icBack', method 'onClick', and method 'onback'");
    target.icBack = Utils.castView(view, R.id.ic_back, "field 'icBack'", ImageView.class);
    viewIcBack = view;
    // A click on the back icon runs onClick first and then onback, both for the same debounced
    // event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
        target.onback();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", LinearLayout.class);
    viewAvatar = view;
    // Like each listener below, this passes the clicked view to onClick. The ButterKnife
    // debouncing base class ignores a repeat click that arrives while the previous one is still
    // being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound only by type get no listener, so they need no private copy and unbind only nulls
    // their target field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", EditText.class);
    target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "", RadioGroup.class);
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
    target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_educational = Utils.findRequiredViewAsType(source, R.id.tv_educational, "field 'tv_educational'", TextView.class);
    target.tv_interest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tv_interest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'onClick'");
    target.bt_save = Utils.castView(view, R.id.bt_save, "field 'bt_save'", Button.class);
    viewBtSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'll_birthday' and method 'onClick'");
    target.ll_birthday = Utils.castView(view, R.id.ll_birthday, "field 'll_birthday'", LinearLayout.class);
    viewLlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onClick'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_educational, "field 'll_educational' and method 'onClick'");
    target.ll_educational = Utils.castView(view, R.id.ll_educational, "field 'll_educational'", LinearLayout.class);
    viewLlEducational = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_interest, "field 'll_interest' and method 'onClick'");
    target.ll_interest = Utils.castView(view, R.id.ll_interest, "field 'll_interest'", LinearLayout.class);
    viewLlInterest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onClick'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    viewLlLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ed_nick_name = Utils.findRequiredViewAsType(source, R.id.ed_nick_name, "field 'ed_nick_name'", EditText.class);
    // The phone-number text view is both a bound field and a click target, so it follows the
    // cached-view pattern.
    view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tv_phone_number' and method 'onClick'");
    target.tv_phone_number = Utils.castView(view, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    viewTvPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the field to a local lets the null check guard a second unbind call, which throws
    // IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields drops its references to the view tree once the bindings
    // are released.
    target.icBack = null;
    target.avatar = null;
    target.tvTitle = null;
    target.ivAvatar = null;
    target.tv_username = null;
    target.rg_sex = null;
    target.rb_male = null;
    target.rb_female = null;
    target.tvBirthday = null;
    target.tv_address = null;
    target.tv_educational = null;
    target.tv_interest = null;
    target.bt_save = null;
    target.ll_birthday = null;
    target.ll_address = null;
    target.ll_educational = null;
    target.ll_interest = null;
    target.llLogout = null;
    target.ed_nick_name = null;
    target.tv_phone_number = null;

    // Detaching each listener removes the anonymous listener's reference to target, which it
    // captured in the constructor.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewBtSave.setOnClickListener(null);
    viewBtSave = null;
    viewLlBirthday.setOnClickListener(null);
    viewLlBirthday = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewLlEducational.setOnClickListener(null);
    viewLlEducational = null;
    viewLlInterest.setOnClickListener(null);
    viewLlInterest = null;
    viewLlLogout.setOnClickListener(null);
    viewLlLogout = null;
    viewTvPhoneNumber.setOnClickListener(null);
    viewTvPhoneNumber = null;

    // Clearing target last is what makes any later unbind call fail the guard above.
    this.target = null;
  }
}
