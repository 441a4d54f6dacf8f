/*
 * Wires an AddAccountFragment to its layout. It assigns each bound view field, failing if a
 * required view is missing or of the wrong type, and installs listeners that forward events to the
 * fragment. Focus changes on the two account fields go to OnFocusChange and OnFocusChangeAgain.
 * The submit button calls onClick() and the link view calls onClick(View). The four views that
 * carry listeners are kept in private fields, so unbind can remove those listeners before it drops
 * the target.
 */
package com.wellaren.lopscoop.my.fragment;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class AddAccountFragment_ViewBinding<T extends AddAccountFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the listener set on this view.
     */
    private View accountFocusView;
    private View accountAgainFocusView;
    private View carryoutView;
    private View facebookView;

    /**
     * target is final so the anonymous listeners below can reach it.
     */
    public AddAccountFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.accountSpType = Utils.findRequiredViewAsType(source, R.id.account_sp_type, "field 'accountSpType'", AppCompatSpinner.class);

        // Found first as a plain View, because the listener is attached to it as a View, then cast
        // for the typed field.
        View view = Utils.findRequiredView(source, R.id.account_et_account, "field 'accountEtAccount' and method 'OnFocusChange'");
        target.accountEtAccount = Utils.castView(view, R.id.account_et_account, "field 'accountEtAccount'", EditText.class);
        accountFocusView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.OnFocusChange(v, hasFocus);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.account_et_account_again, "field 'accountEtAccountAgain' and method 'OnFocusChangeAgain'");
        target.accountEtAccountAgain = Utils.castView(view2, R.id.account_et_account_again, "field 'accountEtAccountAgain'",
                EditText.class);
        accountAgainFocusView = view2;
        view2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.OnFocusChangeAgain(v, hasFocus);
            }
        });


        View view3 = Utils.findRequiredView(source, R.id.account_btn_carryout, "field 'accountBtnCarryout' and method 'onClick'");
        target.accountBtnCarryout = Utils.castView(view3, R.id.account_btn_carryout, "field 'accountBtnCarryout'", Button.class);
        carryoutView = view3;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap submits only once.
        view3.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument onClick, which runs submitAccount.
                target.onClick();
            }
        });

        target.accountEtBankName = Utils.findRequiredViewAsType(source, R.id.account_et_bank_name, "field 'accountEtBankName'", EditText.class);
        target.accountEtIfsc = Utils.findRequiredViewAsType(source, R.id.account_et_ifsc, "field 'accountEtIfsc'", EditText.class);
        target.accountBankLayout = Utils.findRequiredViewAsType(source, R.id.account_bank_layout, "field 'accountBankLayout'", LinearLayout.class);
        target.unmOrName = Utils.findRequiredViewAsType(source, R.id.account_tv_num_name, "field 'unmOrName'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.account_btn_tofacebook, "field 'toFacebook' and method 'onClick'");
        target.toFacebook = Utils.castView(view4, R.id.account_btn_tofacebook, "field 'toFacebook'", TextView.class);
        facebookView = view4;
        view4.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view along so onClick(View) can switch on its id.
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.accountSpType = null;
        target.accountEtAccount = null;
        target.accountEtAccountAgain = null;
        target.accountBtnCarryout = null;
        target.accountEtBankName = null;
        target.accountEtIfsc = null;
        target.accountBankLayout = null;
        target.unmOrName = null;
        target.toFacebook = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the fragment.
        accountFocusView.setOnFocusChangeListener(null);
        accountFocusView = null;

        accountAgainFocusView.setOnFocusChangeListener(null);
        accountAgainFocusView = null;

        carryoutView.setOnClickListener(null);
        carryoutView = null;

        facebookView.setOnClickListener(null);
        facebookView = null;
        this.target = null;
    }
}
