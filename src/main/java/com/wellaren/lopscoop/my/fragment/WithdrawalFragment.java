/*
 * Runs the withdrawal screen. loadData reads the minimum withdrawal amount and keeps the withdraw
 * button disabled until the typed amount reaches it. It also shows the saved account and balance
 * and a note with the minimum, then attaches an AccountPresenter. Pressing withdraw with no saved
 * phone opens a bind-phone dialog that loads country prefixes, sends a verification code and binds
 * the number, storing it on success. With a phone saved, the press sends a withdrawal at most once
 * per 30 seconds. Server replies arrive through listeners set on the presenter and through
 * showMessage and showAccountInfo, and two timestamps throttle withdrawals and repeated messages.
 */
package com.wellaren.lopscoop.my.fragment;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.common.widgets.CustomDialog;
import com.wellaren.lopscoop.my.adapter.CountryAdapter;
import com.wellaren.lopscoop.my.callback.EmailCallback;
import com.wellaren.lopscoop.my.callback.MobileCodeCallback;
import com.wellaren.lopscoop.my.callback.MessageCallback;
import com.wellaren.lopscoop.my.presenter.AccountPresenter;
import com.wellaren.lopscoop.my.callback2.AccountInfoView;
import com.wellaren.lopscoop.util.InputValidator;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.AccountInfoBean;
import com.wellaren.net.bean.CoutryBean;
import com.wellaren.util.toast.CodeCountDownTimer;
import com.wellaren.util.toast.ToastUtil;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.db.StrategyconfigBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalFragment extends BaseFragment implements AccountInfoView {

    @BindView(R.id.withdraw_add_account)
    LinearLayout withdrawAddAccount;
    @BindView(R.id.withdraw_balance)
    TextView withdrawBalance;
    @BindView(R.id.withdraw_account)
    TextView withdrawAccount;
    @BindView(R.id.withdraw_amount)
    EditText withdrawAmount;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.tip)
    TextView tvTip;

    /**
     * Holds 150 only until loadData replaces it with the configured minimum.
     */
    private int minWithdrawal = 150;

    AccountPresenter presenter;
    /**
     * Time of the last withdrawal press, read and reset by isWithdrawalDue. Because it starts at
     * 0, the first press always passes.
     */
    private long lastVerifyTime = 0;
    /**
     * Shared by every isMessageDue call: bind failures and the please-wait notice use the same 500
     * ms window.
     */
    private long lastSubmitTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_withdrawal;
    }

    @Override
    protected void initViews(Activity activity) {
    }

    @Override
    protected void loadData() {
        // A configured value that is not an integer makes parseInt throw, and loadData stops
        // before any of the setup below runs.
        minWithdrawal = Integer.parseInt(StrategyconfigBean.getInstance().getMin_withdrawal(getContext()));

        // The button starts disabled and gray. Only the text watcher below enables it.
        btnWithdraw.setEnabled(false);
        btnWithdraw.setBackgroundResource(R.drawable.bg_btn_accent_gray);

        withdrawAmount.addTextChangedListener(new TextWatcher() {
            /**
             * This method is called to notify you that, within s, the count characters beginning at start
             * have just replaced old text that had length before.
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!StringUtils.isEmpty(s.toString())) {
                    // Every non-empty input is checked, a single digit included.
                    if(s.length() > 0) {
                        if(!isEmpty(s)) {
                            try {
                                // With a minimum of 150, "149" disables the button and "150"
                                // enables it. Text that is too long for an int throws
                                // NumberFormatException, which is caught, so the button keeps the
                                // state it had after the previous keystroke.
                                int withdrawAmount = Integer.parseInt(s.toString());
                                if(withdrawAmount < minWithdrawal) {
                                    btnWithdraw.setEnabled(false);
                                    btnWithdraw.setBackgroundResource(R.drawable.bg_btn_accent_gray);
                                } else {
                                    btnWithdraw.setEnabled(true);
                                    btnWithdraw.setBackgroundResource(R.drawable.bg_btn_accent);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Clearing the field, including the clear in showAccountInfo, always disables
                    // the button.
                    btnWithdraw.setEnabled(false);
                    btnWithdraw.setBackgroundResource(R.drawable.bg_btn_accent_gray);
                }
            }

            /**
             * This method is called to notify you that, within s, the count characters beginning at start are about to be replaced by new text with length after.
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * This method is called to notify you that, somewhere within s, the text has been changed.
             */
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // These preference values stay on screen until showAccountInfo replaces them with server
        // data.
        withdrawAccount.setText(AppPreferences.getInstance(getContext()).getAccount());
        withdrawBalance.setText(AppPreferences.getInstance(getContext()).getAmount());
        // The minimum fills the placeholder of balance_note2. For example, 150 is inserted as
        // "150".
        String note = String.format(getString(R.string.balance_note2), "" + minWithdrawal);
        tvTip.setText(note);
        presenter = new AccountPresenter();
        // Attaching makes this fragment the target of the presenter's showMessage and
        // showAccountInfo calls. onClick relies on presenter, which is set only here.
        presenter.attachView(this);
    }

    /**
     * Returns true if the value is null or equal to the empty string.
     */
    public static boolean isEmpty(Object value) {
        // Uses String.equals, which matches only a String, so an empty CharSequence of another
        // type is not reported as empty here.
        return value == null || "".equals(value);
    }

    @Override
    public String getEventTag() {
        // Each time the tag is read, the account text is also refreshed from preferences.
        withdrawAccount.setText(AppPreferences.getInstance(getContext()).getAccount());
        return "MSG_CURRENT_WITHDRAWAL";
    }

    @OnClick({R.id.withdraw_add_account, R.id.btn_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw_add_account:
                // Passes a fixed tab title to switchTab.
                switchTab("Paytm Account");
                break;
            case R.id.btn_withdraw:
                String phone = AppPreferences.getInstance(getContext()).getPhone();
                // An empty saved phone number sends the press to the bind-phone dialog instead of
                // a withdrawal.
                if(phone.equals("")) {

                    final CustomDialog dialog = new CustomDialog(getContext(), R.style.customDialog, R.layout.dialog_bindphone);
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(true);
                    Spinner spinner = (Spinner) dialog.findViewById(R.id.dialog_bindphone_spinner);
                    dialog.findViewById(R.id.dialog_bindphone_back).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    TextView prefix = (TextView) dialog.findViewById(R.id.dialog_bindphone_prefix);
                    final EditText phoneView = (EditText) dialog.findViewById(R.id.dialog_bindphone_phone);
                    TextView bindView = (TextView) dialog.findViewById(R.id.dialog_bindphone_bind);
                    final EditText codeView = (EditText) dialog.findViewById(R.id.dialog_bindphone_code);
                    final Button codeButton = (Button) dialog.findViewById(R.id.dialog_bindphone_getcode);
                    // The loading view belongs to the host activity, not the dialog. It is handed
                    // to the presenter with the code request.
                    final View loadingView = getActivity().findViewById(R.id.lopscoopLoading);

                    // This list is shared by the adapter, the spinner's selection listener and the
                    // country-code callback. It holds one default entry until the server's list
                    // arrives.
                    final List<CoutryBean> list = new ArrayList<>();
                    final CountryAdapter countryAdapter = new CountryAdapter(list, getContext());
                    spinner.setAdapter(countryAdapter);
                    CoutryBean bean = new CoutryBean();
                    bean.setCountryName("india");
                    bean.setCountryPrefix("91");
                    list.add(bean);
                    spinner.setAdapter(countryAdapter);
                    countryAdapter.notifyDataSetChanged();
                    presenter.loadCountryCodes(TabLayoutHelper.getToken());
                    presenter.setCountryListener(new EmailCallback() {
                        @Override
                        public void onEmailResult(String message) {
                            // The reply is expected as {"data":{"country_prefixs":[...]}}. The
                            // list is cleared first. If parsing fails partway, the entries already
                            // added stay and the adapter is not notified.
                            list.clear();
                            try {
                                JSONObject jobj = new JSONObject(message);
                                JSONObject data = jobj.getJSONObject("data");
                                JSONArray array = data.getJSONArray("country_prefixs");
                                for(int i=0; i<array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    CoutryBean bean = new CoutryBean();
                                    bean.parserJSON(object);
                                    list.add(bean);
                                }
                                countryAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // position indexes the shared list. The chosen prefix text is what the
                            // code request and the bind check read later.
                            CoutryBean bean = list.get(position);
                            prefix.setText(bean.getCountryPrefix());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    codeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Appending "" turns the Editable into a String.
                            String phone = phoneView.getText() + "";
                            if(!StringUtils.isEmpty(phone)) {
                                if(NavigationHelper.isNetworkConnected()) {
                                    presenter.requestMobileCode(phone, "3", prefix.getText().toString(), loadingView);
                                    // A new code listener is registered after each request,
                                    // replacing whatever listener the presenter held before.
                                    presenter.setMobileCodeListener(new MobileCodeCallback() {
                                        @Override
                                        public void onMobileCodeSent(String message) {
                                            ToastUtil.show(getContext(), getResources().getString(R.string.send_verification_success));
                                            // Runs a 120 s countdown on the code button, ticking
                                            // once per second.
                                            new CodeCountDownTimer(120000, 1000, codeButton).start();
                                        }

                                        @Override
                                        public void onMobileCodeFailed(String message) {
                                        }
                                    });
                                } else {
                                    ToastUtil.show(getContext(), getContext().getResources().getString(R.string.networkError));
                                }
                            } else {
                                ToastUtil.show(getContext(), getString(R.string.please_enter_a_valid_phone_number));
                            }
                        }
                    });
                    bindView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String phone = phoneView.getText().toString();
                            String pre = prefix.getText().toString();
                            String code = codeView.getText().toString();
                            // The bind request goes out only when the network is up and phone,
                            // prefix and code are all non-empty. Otherwise the tap does nothing
                            // and shows no message.
                            if(NavigationHelper.isNetworkConnected()) {
                                if(!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(pre) && !StringUtils.isEmpty((code))) {
                                    // The prefix is only checked for presence. bindMobile receives
                                    // the token, phone and code.
                                    presenter.bindMobile(TabLayoutHelper.getToken(), phone, code);
                                    presenter.setBindMobileListener(new MessageCallback() {
                                        @Override
                                        public void onMessage(String message) {
                                            try {
                                                JSONObject jobj = new JSONObject(message);
                                                String code = jobj.getString("code");
                                                // On code "200" the phone is saved, so the next
                                                // press of withdraw takes the withdrawal path below.
                                                if(code.equals("200")) {
                                                    AppPreferences.getInstance(getContext()).setPhone(phone);
                                                    Toast.makeText(getContext(), getResources().getString(R.string.bind_success), Toast.LENGTH_SHORT).show();
                                                    dialog.dismiss();
                                                } else {
                                                    // The server's failure text is shown only if at
                                                    // least 500 ms have passed since the last
                                                    // isMessageDue call.
                                                    if(isMessageDue()) {
                                                        showMessage(jobj.getString("message"));
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                } else {

                    // Each call resets the 30 s window, even a blocked one. Example: a press at 0
                    // s passes, a press at 20 s is blocked, a press at 45 s is blocked (25 s gap),
                    // and a press at 80 s passes. The window also starts when the amount turns out
                    // empty and nothing is sent.
                    if(isWithdrawalDue()) {
                        if(InputValidator.checkNotEmpty(withdrawAmount)) {
                            String amount = withdrawAmount.getText().toString();
                            // The balance argument is the displayed text, which after
                            // showAccountInfo includes the currency after a space.
                            presenter.withdraw(amount, withdrawBalance.getText().toString());
                        }
                    } else {
                        if(isMessageDue()) {
                            showMessage("Request is being processed, please wait");
                        }

                    }




                }

                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();


    }


    @Override
    public void showMessage(String message) {
        // Returns without a toast when the fragment is detached or the message is empty. Any
        // exception thrown while showing is swallowed.
        try {
            if (null == null) {
                if (getContext() == null) {
                    return;
                }

                if (StringUtils.isEmpty(message)) {
                    return;
                }
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            } else {
                ((Toast) null).setText(message);
                ((Toast) null).setDuration(Toast.LENGTH_SHORT);
                ((Toast) null).show();
            }
        } catch (Exception ignored) {
        }
    }

    // True when at least 500 ms have passed since the previous call, so a message may show
    private boolean isMessageDue() {
        // The timestamp is updated on every call, even when the result is false. Calls 400 ms
        // apart therefore keep returning false until a gap of 500 ms or more occurs.
        long result = 0l;
        long newTime = System.currentTimeMillis();
        result = newTime - lastSubmitTime;
        lastSubmitTime = newTime;
        return result >= 500;
    }
    // True when at least 30 s have passed since the previous call, so a withdrawal may be sent
    private boolean isWithdrawalDue() {
        long result = 0l;
        long newTime = System.currentTimeMillis();
        result = newTime - lastVerifyTime;
        lastVerifyTime = newTime;
        return result >= 30 * 1000;
    }
    @Override
    public void showAccountInfo(AccountInfoBean bean) {
        withdrawAccount.setText(bean.getAccount());
        // An amount of 200 with currency code X is shown as "200 X".
        withdrawBalance.setText(bean.getAmount() + " " + bean.getCurrency());
        // Clearing the amount triggers the text watcher, which disables the withdraw button.
        withdrawAmount.setText("");
    }
}
