/*
 * Binds WithdrawalFragment's views and routes clicks on the add-account row and the withdraw
 * button to its onClick. Each clickable view is looked up, cast into its field, kept in a field of
 * this binding and given a debouncing click listener. unbind sets the fragment's fields to null,
 * removes both listeners and clears the target, so it can succeed only once.
 */
package com.wellaren.lopscoop.my.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class WithdrawalFragment_ViewBinding<T extends WithdrawalFragment> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can remove the listener after the fragment's field has been cleared.
   */
  private View addAccountView;

  private View withdrawButtonView;

  public WithdrawalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View accountClickView;
    // The view is first found as a plain View so that the same reference can hold the listener and
    // be cast for the field. The message names both the field and the method that need it.
    accountClickView = Utils.findRequiredView(source, R.id.withdraw_add_account, "field 'withdrawAddAccount' and method 'onClick'");
    target.withdrawAddAccount = Utils.castView(accountClickView, R.id.withdraw_add_account, "field 'withdrawAddAccount'", LinearLayout.class);
    addAccountView = accountClickView;
    // The debouncing listener drops rapid repeat clicks before forwarding one to target.onClick.
    accountClickView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.withdrawBalance = Utils.findRequiredViewAsType(source, R.id.withdraw_balance, "field 'withdrawBalance'", TextView.class);
    target.withdrawAccount = Utils.findRequiredViewAsType(source, R.id.withdraw_account, "field 'withdrawAccount'", TextView.class);
    target.withdrawAmount = Utils.findRequiredViewAsType(source, R.id.withdraw_amount, "field 'withdrawAmount'", EditText.class);
    View withdrawClickView;
    withdrawClickView = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onClick'");
    target.btnWithdraw = Utils.castView(withdrawClickView, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    withdrawButtonView = withdrawClickView;
    // The same onClick receives both views and tells them apart by id.
    withdrawClickView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so any further call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.withdrawAddAccount = null;
    target.withdrawBalance = null;
    target.withdrawAccount = null;
    target.withdrawAmount = null;
    target.btnWithdraw = null;
    target.tvTip = null;

    // Removing the listeners stops the views from holding a reference to the fragment through this
    // binding.
    addAccountView.setOnClickListener(null);
    addAccountView = null;
    withdrawButtonView.setOnClickListener(null);
    withdrawButtonView = null;
    this.target = null;
  }
}
