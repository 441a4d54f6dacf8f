/*
 * Drives the phone-number sign-up screen. It fills a country spinner from a fetched prefix list
 * and checks the password as it is typed. It then asks the presenter to send an SMS code and
 * finally submits the phone number, password and code for registration. initViews builds the
 * presenter, adapter and listeners, and the spinner's choice sets maxPhoneLength, which
 * requestVerificationCode checks before any code is sent. passwordError, written by the password
 * watcher, decides whether onTapped registers. Presenter results come back through the LoginView
 * methods, and the back and success paths both switch the host activity to its login page.
 */
package com.wellaren.lopscoop.login.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.login.account.LoginPresenter;
import com.wellaren.lopscoop.login.activity.LoginRegisterActivity;
import com.wellaren.lopscoop.login.view.LoginView;
import com.wellaren.lopscoop.my.activitys.FeedBack2Activity;
import com.wellaren.lopscoop.my.adapter.CountryAdapter;
import com.wellaren.lopscoop.my.callback.EmailCallback;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.FacebookEventLogger;
import com.wellaren.lopscoop.util.InputValidator;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.CoutryBean;
import com.wellaren.net.bean.UserBean;
import com.wellaren.util.toast.ClickGuard;
import com.wellaren.util.toast.CodeCountDownTimer;
import com.wellaren.util.toast.SnackbarUtil;
import com.wellaren.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class SignPhoneFragment extends BaseFragment implements LoginView {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.icloseback)
    ImageView icloseback;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.menu_favorite)
    ImageView menuFavorite;
    @BindView(R.id.appbarlayout)
    RelativeLayout appbarlayout;
    @BindView(R.id.til_email_register)
    TextInputEditText tilEmailRegister;
    @BindView(R.id.reg_spinner1)
    Spinner spinner;
    @BindView(R.id.reg_prefix1)
    TextView prefix_tv;
    @BindView(R.id.til_password_register_et)
    TextInputEditText tilPasswordRegister_et;
    @BindView(R.id.til_password_register)
    TextInputLayout tilPasswordRegister;
    @BindView(R.id.til_code)
    TextInputLayout tilCode;
    @BindView(R.id.bt_getCode)
    Button btGetCode;
    @BindView(R.id.bt_signup)
    Button btSignup;
    @BindView(R.id.ic_back)
    ImageView icBack;
    /**
     * Created in initViews and used for loading country codes, sending SMS codes and registering;
     * it is null before initViews runs.
     */
    private LoginPresenter presenter;
    CountryAdapter countryAdapter;
    /**
     * Backing list for the spinner; the country callback appends to it and initViews adds a
     * fallback entry when it is empty.
     */
    List<CoutryBean> countries = new ArrayList<>();
    @BindView(R.id.tv_contreceive)
    TextView tvContreceive;
    /**
     * phoneWatcher is built in onSmsError; watcherAttached records whether it currently sits on
     * the phone field, so it is added and removed at most once per round.
     */
    TextWatcher phoneWatcher;
    private boolean watcherAttached;
    /**
     * Number typed when a code was last requested; it is stored even when the length check then
     * refuses it.
     */
    private String phoneNumber;
    /**
     * Found in the host activity in loadData and handed to the presenter with each SMS request.
     */
    private View loadingView;
    Unbinder unbinder3;
    /**
     * Required phone length, switched by the spinner: 11 characters for prefix 86, 10 for any
     * other non-empty prefix.
     */
    private int maxPhoneLength = 10;

    /**
     * Set by the password watcher from StringUtils.checkPassword; onTapped registers only when it
     * equals the pw_normal string and otherwise shows it as the error.
     */
    private String passwordError = "";
    public static boolean debugEnabled = false;
    LoginRegisterActivity loginActivity;

    public SignPhoneFragment(){

    }

    /**
     * Keeps the host activity, whose showPage and loginPage are used by the back button and after
     * a successful registration; the no-argument constructor leaves it null.
     */
    public SignPhoneFragment(LoginRegisterActivity loginActivity){
        this.loginActivity = loginActivity;
    }

    @Override
    protected void loadData() {
        // The loading view belongs to the host activity's layout, so it is looked up there rather
        // than in this fragment's view.
        loadingView = getActivity().findViewById(R.id.lopscoopLoading);
        showLoading(false);
    }

    @Override
    protected void initViews(Activity activity) {
        presenter = new LoginPresenter(activity);
        presenter.attachView(this);
        // Country codes are requested before the callback below is set and before countryAdapter
        // exists; because the callback calls notifyDataSetChanged, it relies on the reply arriving
        // after this method has finished.
        presenter.loadCountryCodes(TabLayoutHelper.getToken());
        presenter.setCountryListCallback(new EmailCallback() {
            @Override
            public void onEmailResult(String data) {
                try {
                    // Expects a reply shaped as data.country_prefixs, an array; each element
                    // becomes a CoutryBean appended after any entries already present, including
                    // the fallback one. A JSONException stops parsing and is only printed, keeping
                    // entries added before it, without notifying the adapter.
                    JSONObject json = new JSONObject(data);
                    JSONObject datajson = json.getJSONObject("data");

                    JSONArray countries = datajson.getJSONArray("country_prefixs");
                    for (int i = 0; i < countries.length(); i++) {
                        JSONObject coutjson = countries.getJSONObject(i);
                        CoutryBean coutry = new CoutryBean();
                        coutry.parserJSON(coutjson);
                        SignPhoneFragment.this.countries.add(coutry);
                    }
                    countryAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        countryAdapter = new CountryAdapter(countries, getContext2());
        // With no countries yet, a single india/91 entry is added so the spinner has something to
        // show, and notifyDataSetChanged follows for that reason.
        if (countries.size() == 0) {
            CoutryBean coutry = new CoutryBean();
            coutry.setCountryName("india");
            coutry.setCountryPrefix("91");
            countries.add(coutry);
        }
        spinner.setVisibility(View.VISIBLE);
        spinner.setAdapter(countryAdapter);
        countryAdapter.notifyDataSetChanged();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View v, int position, long id) {
                // Example: choosing an entry with prefix 86 sets maxPhoneLength to 11, so a
                // 10-digit number is then refused; an entry with an empty prefix changes neither
                // the prefix text nor the length.
                String code = countries.get(position).getCountryPrefix();
                if (!StringUtils.isEmpty(code)) {
                    prefix_tv.setText(code);
                    if ("86".equals(code)) {
                        maxPhoneLength = 11;
                    } else {
                        maxPhoneLength = 10;
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        if (tilPasswordRegister.getEditText() != null) {

            tilPasswordRegister.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Single-character input is not checked, and a cleared field is skipped too,
                    // so in both cases passwordError and the field error keep their previous
                    // values.
                    if (!StringUtils.isEmpty(s.toString())) {
                        if (s.length() > 1) {
                            passwordError = StringUtils.checkPassword(s.toString());
                            // checkPassword returns the pw_normal string for an acceptable
                            // password; any other result is shown as the field error.
                            if (!passwordError.equals(getString(R.string.pw_normal))) {
                                tilPasswordRegister.setError(passwordError);
                            } else {
                                tilPasswordRegister.setError(null);
                            }
                        }

                    }

                }
            });
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Unbinder returned by ButterKnife.bind is kept in unbinder3 and released in
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        tvTitle.setText(getActivity().getString(R.string.sign_phone2));
        AnalyticsTracker2.getInstance(getContext()).logShowEvent(getActivity().getString(R.string.sign_phone2));
        unbinder3 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sign_phone_layout;
    }

    @Override
    public void onLoginSuccess(UserBean user) {

    }

    @Override
    public void showLoginError(String msg) {

    }

    @Override
    public void showLoginMessage(String msg) {

    }

    @Override
    public void showCount(int data) {
        showError(getActivity().getResources().getString(R.string.networkError));
    }

    /**
     * Registration succeeded: the presenter's message is shown, the host goes back to its login
     * page and a registration event tagged SMS is logged.
     */
    @Override
    public void onSmsLoginSuccess(String msg) {
        ToastUtil.show(getActivity(), msg);
        loginActivity.showPage(loginActivity.loginPage);
        FacebookEventLogger.getInstance(getActivity()).logRegistration("SMS");
    }

    @Override
    public void onSmsCodeSent(String msg) {
        showError(msg);
    }

    @Override
    public void onSmsError(String msg) {
        showMessage(getString(R.string.get_verification_code_success));
        // Counts down 120000 ms in 1000 ms ticks on the get-code button, which is 120 one-second
        // steps.
        final CodeCountDownTimer timer = new CodeCountDownTimer(120000L, 1000L, btGetCode);
        timer.start();
        // resets the countdown once the phone number is edited
        phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                com.orhanobut.logger.Logger.d(s.toString() + "" + phoneNumber);
                if (!phoneNumber.equals(s)) {
                    timer.reset();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After the first edit the watcher removes itself through handleVisible, so it
                // reacts to only one change per countdown.
                handleVisible();
            }
        };
        // Attaches the watcher just built, unless watcherAttached says one is already on the
        // field.
        showMainContent();
    }

    /**
     * Adds phoneWatcher to the phone field once and records that; does nothing before onSmsError
     * has built a watcher or once the field is unbound.
     */
    private void showMainContent() {

        if (tilEmailRegister != null && phoneWatcher != null) {
            if (!watcherAttached) {
                tilEmailRegister.addTextChangedListener(phoneWatcher);
                watcherAttached = true;
            }
        }

    }

    /**
     * Reverse of showMainContent: removes phoneWatcher and clears the flag, so a later onSmsError
     * can attach a new watcher.
     */
    private void handleVisible() {
        if (tilEmailRegister != null && phoneWatcher != null) {
            if (watcherAttached) {
                tilEmailRegister.removeTextChangedListener(phoneWatcher);
                watcherAttached = false;
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.bt_getCode, R.id.bt_signup, R.id.tv_contreceive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                Log.e("ll_back","ll_back");
                loginActivity.showPage(loginActivity.loginPage);
                break;
            case R.id.bt_getCode:
                // The country code sent is the text of prefix_tv, which the spinner listener keeps
                // in step with the chosen country.
                requestVerificationCode(prefix_tv.getText().toString());
                break;

            case R.id.bt_signup:

                // Sign-up taps are throttled twice: by the debouncing listener in the binding
                // class and by ClickGuard here.
                if(!ClickGuard.isFastClick())
                onTapped();
                break;
            case R.id.tv_contreceive:
                startActivity(new Intent(getActivity(), FeedBack2Activity.class));
                AnalyticsTracker2.getInstance(getContext()).logEvent("register_cant_recevie_code");
                break;

        }
    }

    /**
     * Checks the fields in order and stops at the first that fails: phone number, then password,
     * then the SMS code read from tilCode into rePassword. Only when all three pass and
     * passwordError equals pw_normal is registerByPhone called with the phone number, password and
     * code.
     */
    private void onTapped() {
        String username = tilEmailRegister.getText() + "";
        String password = tilPasswordRegister.getEditText().getText() + "";
        String rePassword = tilCode.getEditText().getText() + "";

        if (!StringUtils.isValid(username)) {
            InputValidator.checkNotEmpty(tilEmailRegister);
        } else if (!StringUtils.isValid(password)) {
            InputValidator.setRequiredError(tilPasswordRegister);
        } else if (!StringUtils.isValid(rePassword)) {
            InputValidator.setRequiredError(tilCode);
        } else {
            if (passwordError.equals(getString(R.string.pw_normal))) {
                presenter.registerByPhone(username, password, rePassword, getActivity());
            } else {
                // A password that failed the watcher's check gets focus, its error shown again on
                // the field and the same message in a snackbar.
                tilPasswordRegister.requestFocus();
                tilPasswordRegister.setError(passwordError);
                SnackbarUtil.shortSnackbar(btSignup, passwordError, SnackbarUtil.Alert).show();
            }
        }
    }

    /**
     * Sends only when the length equals maxPhoneLength exactly. For example, with prefix 91 a
     * 10-character number is sent, while a 9- or 11-character one gets the invalid-number toast.
     */
    private void requestVerificationCode(String countryCode) {

        if(tilEmailRegister.getText().toString()!=null) {
            phoneNumber = tilEmailRegister.getText().toString();

            if (!StringUtils.isEmpty(phoneNumber)&&phoneNumber.length()==maxPhoneLength) {

                presenter.sendSmsCode(phoneNumber + "", countryCode, loadingView);
                AnalyticsTracker2.getInstance(getContext()).logEvent("register_code");
            } else {
                Toast.makeText(getContext(), getContext().getString(R.string.please_enter_a_valid_phone_number), Toast.LENGTH_SHORT).show();
            }
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; a second unbind throws IllegalStateException
        // from the binding class.
        unbinder3.unbind();
    }
}
