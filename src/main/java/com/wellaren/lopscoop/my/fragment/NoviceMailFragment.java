/*
 * Two-step email binding screen. The get-code button checks the typed address, stores it in email
 * and asks the MailboxPresenter to send a verification code. The submit button then sends that
 * stored address together with the typed code. onTapped, a RefreshView callback, starts a
 * countdown on the get-code button, and a "bind success" message closes the screen.
 */
package com.wellaren.lopscoop.my.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.my.callback2.RefreshView;
import com.wellaren.lopscoop.my.presenter.MailboxPresenter;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.InputValidator;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.util.toast.CodeCountDownTimer;

public class NoviceMailFragment extends BaseFragment implements RefreshView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_novice_email;
    }

    @BindView(R.id.et_bind_email)
    EditText etBindEmail;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.bt_get_code)
    Button btGetCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private MailboxPresenter presenter;
    /**
     * Set in getCode as soon as the field is non-empty, even if the address then fails the format
     * check. submitCode sends the address stored here, not the text the field holds at submit
     * time.
     */
    private String email;

    @Override
    protected void loadData() {
        presenter = new MailboxPresenter();
        presenter.attachView(this);
        AnalyticsTracker2.getInstance(getContext()).logShowEvent("bind_email");
    }

    @Override
    protected void initViews(Activity activity) {

    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null)
            presenter.attachView(this);
    }

    @Override
    public String getEventTag() {
        return "MSG_CURRENT_NOVICE_MAIL";
    }

    @OnClick({R.id.btn_submit, R.id.bt_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitCode();
                break;
            case R.id.bt_get_code:
                getCode();
                break;
        }
    }

    private void submitCode() {
        // Nothing is sent until get-code has been tapped with a non-empty address, because email
        // stays null until then. An empty code field also stops the submit.
        if (email != null && InputValidator.checkNotEmpty(etCode)) {
            String code = etCode.getText().toString();
            presenter.bindMailbox(getActivity(), email, code);
            AnalyticsTracker2.getInstance(getContext()).logVisit("email_bind_now");
        }
    }

    private void getCode() {
        if (InputValidator.checkNotEmpty(etBindEmail)) {
            // Stored before validation, so a later successful get-code tap overwrites it with the
            // new address.
            email = etBindEmail.getText().toString();
            // An address in the wrong format shows a message and sends no request.
            if (InputValidator.isValidEmail(email)) {
                presenter.requestVerificationCode(getActivity(), email);
                AnalyticsTracker2.getInstance(getContext()).logVisit("get_bind_email_code");
            } else {
                showMessage(getString(R.string.please_enter_a_valid_email_address));
            }
        }
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        // Only the exact text "bind success" closes the screen, and a null message would throw
        // here.
        if (message.equals("bind success")) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onTapped() {
        // The arguments are 120000 ms and 1000 ms, which is two minutes in one-second steps,
        // applied to btGetCode.
        new CodeCountDownTimer(120000L, 1000L, btGetCode).start();
    }
}
