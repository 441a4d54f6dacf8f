/*
 * Form for binding a payout account. loadData creates a PaytmBindPresenter and a spinner listener;
 * each spinner choice updates the label, the hints, the input type and whether the bank fields
 * show. The submit button, wired through the view binding, runs submitAccount. Both account fields
 * must be non-empty, equal and pass InputValidator.checkPhone before bindPaytm is called and a
 * progress dialog opens. The PaytmBindCallback then turns the dialog into a success or failure
 * message, and on success the account string is saved to AppPreferences. The RankView methods are
 * left empty.
 */
package com.wellaren.lopscoop.my.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatSpinner;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.my.callback.PaytmBindCallback;
import com.wellaren.lopscoop.my.callback2.RankView;
import com.wellaren.lopscoop.my.presenter.PaytmBindPresenter;
import com.wellaren.lopscoop.util.InputValidator;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.RankBean;
import com.wellaren.util.db.AppPreferences;

/**
 * 添加账户
 */
public class AddAccountFragment extends BaseFragment implements RankView {

    @BindView(R.id.account_et_account)
    EditText accountEtAccount;
    @BindView(R.id.account_et_account_again)
    EditText accountEtAccountAgain;
    @BindView(R.id.account_sp_type)
    AppCompatSpinner accountSpType;
    @BindView(R.id.account_btn_carryout)
    Button accountBtnCarryout;
    @BindView(R.id.account_et_bank_name)
    EditText accountEtBankName;
    @BindView(R.id.account_et_ifsc)
    EditText accountEtIfsc;
    @BindView(R.id.account_bank_layout)
    LinearLayout accountBankLayout;
    @BindView(R.id.account_tv_num_name)
    TextView unmOrName;
    @BindView(R.id.account_btn_tofacebook)
    TextView toFacebook;
    /**
     * Loaded from R.array.accountType in loadData; entry 0 is the number-type account.
     */
    private String[] accountTypes;
    private String accountType;
    private PaytmBindPresenter presenter;
    /**
     * True when the first spinner entry is chosen; updateAccountTypeViews reads it to pick labels,
     * hints and input type.
     */
    private boolean isAccountNumberType = true;
    private int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_add_account;
    }

    @Override
    protected void initViews(Activity activity) {

    }

    @Override
    protected void loadData() {
        // The presenter is created here, so submitAccount relies on loadData having run.
        presenter = new PaytmBindPresenter(getContext());
        presenter.attachView(this);
        accountTypes = getResources().getStringArray(R.array.accountType);
        accountSpType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                accountType = accountTypes[position];
                selectedPosition = position;
                // Example: with entries A and B, choosing B sets accountType to B and
                // isAccountNumberType to false, which shows the bank fields.
                isAccountNumberType = accountType.equals(accountTypes[0]);
                updateAccountTypeViews();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The view binding sends only the toFacebook view here, so calls from it never reach the
     * default branch.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_btn_tofacebook:
                Intent intent = new Intent();
                // A plain ACTION_VIEW intent, so the system picks an app that can open the link.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://community.example/groups/example-group/");
                intent.setData(content_url);
                // Skipped when the fragment has no context, so a click after detaching starts
                // nothing.
                if (getContext() != null) {
                    getContext().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @OnFocusChange()
    public void OnFocusChange(View v, boolean hasFocus) {
        // On focus, the current hint is stored in the view's tag and cleared; on losing focus, it
        // is restored from the tag.
        if (hasFocus) {
            String hint1 = accountEtAccount.getHint().toString();
            accountEtAccount.setTag(hint1);
            accountEtAccount.setHint("");
        } else {
            // Relies on an earlier focus gain having stored the hint in the tag.
            String hint = v.getTag().toString();
            accountEtAccount.setHint(hint);
        }
    }

    @OnFocusChange()
    public void OnFocusChangeAgain(View v, boolean hasFocus) {
        // Same store-and-restore of the hint as OnFocusChange, but for the confirmation field.
        if (hasFocus) {
            String hint2 = accountEtAccountAgain.getHint().toString();
            accountEtAccountAgain.setTag(hint2);
            accountEtAccountAgain.setHint("");
        } else {
            String hint = v.getTag().toString();
            accountEtAccountAgain.setHint(hint);
        }
    }

    private void updateAccountTypeViews() {
        // The number type uses the account_number label; the other type uses the literal text
        // "Account Name".
        String tip = isAccountNumberType ? getString(R.string.account_number) : "Account Name";
        String tipAccount = isAccountNumberType ? getString(R.string.hint_account) : getString(R.string.hint_account_name);
        String tipAgain = isAccountNumberType ? getString(R.string.hint_account_number_again) : getString(R.string.hint_account_number);
        unmOrName.setText(tip);
        accountEtAccountAgain.setHint(tipAgain);
        accountEtAccount.setHint(tipAccount);
        // The number type gets TYPE_TEXT_VARIATION_EMAIL_ADDRESS and the other type
        // TYPE_CLASS_NUMBER; only the confirmation field receives this input type.
        int inputType = isAccountNumberType ? InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS : InputType.TYPE_CLASS_NUMBER;
        // The bank name and IFSC fields show only for the non-number type.
        accountBankLayout.setVisibility(isAccountNumberType ? View.GONE : View.VISIBLE);

        accountEtAccountAgain.setInputType(inputType);
    }

    @Override
    public String getEventTag() {
        return "MSG_CURRENT_ADD_ACCOUNT";
    }

    @OnClick
    public void onClick() {
        submitAccount();
    }

    private void submitAccount() {
        // 只判断账号不能为空, 不验证账号格式
        boolean isAccountOK = InputValidator.checkNotEmpty(accountEtAccount);
        boolean isAccountAgainOK = InputValidator.checkNotEmpty(accountEtAccountAgain);

        if (isAccountOK && isAccountAgainOK) {

            final String string = accountEtAccount.getText().toString();
            // Exact string comparison, so "123" and "123 " differ and the check fails.
            if (string.equals(accountEtAccountAgain.getText().toString())) {

                // checkPhone checks only the first field, since the second one equals it by this
                // point.
                if (InputValidator.checkPhone(accountEtAccount)) {
                    //绑定paytm
                    presenter.bindPaytm(TabLayoutHelper.getToken(), string);

                    View myView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_paytem, null);
                    //标题设置
                    final TextView titleView = (TextView) myView.findViewById(R.id.dialog_title);
                    //确定按钮
                    final TextView okView = (TextView) myView.findViewById(R.id.tv_ok);
                    // The loading view stays visible until one of the bind callbacks hides it.
                    final View loadingView = myView.findViewById(R.id.lopscoopLoading);

                    final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                    dialog.setView(myView);
                    // OK closes the dialog in any state, even while the bind is still pending.
                    okView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                    // Registered after bindPaytm is called; the dialog views are final so this
                    // callback can update them.
                    presenter.setPaytmListener(new PaytmBindCallback() {
                        @Override
                        public void onPaytmBound(String url) {
                            titleView.setText(getResources().getString(R.string.binding_success));
                            loadingView.setVisibility(View.GONE);
                            okView.setText(getResources().getString(R.string.binding_ok));
                            AppPreferences appPreferences = AppPreferences.getInstance(getContext());
                            // Only a successful bind stores the entered account in AppPreferences.
                            appPreferences.setAccount(string);

                        }

                        @Override
                        public void onPaytmBindFailed(String error) {
                            // On failure nothing is saved; the dialog just shows the failure text
                            // and the OK label.
                            titleView.setText(getResources().getString(R.string.binding_fail));
                            loadingView.setVisibility(View.GONE);
                            okView.setText(getResources().getString(R.string.binding_ok));
                        }
                    });


                } else {
                    // Format, mismatch and empty-field failures all show the same check_account
                    // toast.
                    showToast(getResources().getString(R.string.check_account));
                }

            } else {
                showToast(getResources().getString(R.string.check_account));
            }

        } else {
            showToast(getResources().getString(R.string.check_account));
        }

    }

    /**
     * Required by RankView; this screen ignores rank results and errors.
     */
    @Override
    public void showRank(RankBean rankInfoBean) {

    }

    @Override
    public void showError5(String msg) {

    }
}
