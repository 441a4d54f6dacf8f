/*
 * Drives the username sign-up screen, where registration is allowed only after a slide captcha is
 * solved. Moving the seek bar moves the captcha piece, and a match disables the bar. onViewClicked
 * treats that disabled state as the sign-up gate, after which showMainContent checks the name and
 * password and calls registerByUsername. Captcha images come from a URL list stored in
 * FileObjectStore under pic_code. failCount counts misses, and at three onTapped drops the first
 * URL, reloading the stored list when it runs out. The password watcher writes passwordError,
 * which the sign-up step compares against pw_normal.
 */
package com.wellaren.lopscoop.login.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.kelly.captcha.SwipeCaptchaView;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.login.account.LoginPresenter;
import com.wellaren.lopscoop.login.activity.LoginRegisterActivity;
import com.wellaren.lopscoop.login.view.LoginView;
import com.wellaren.lopscoop.util.FacebookEventLogger;
import com.wellaren.lopscoop.util.FileObjectStore;
import com.wellaren.lopscoop.util.InputValidator;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.net.bean.UserBean;
import com.wellaren.util.toast.InputFormatter;
import com.wellaren.util.toast.SnackbarUtil;
import com.wellaren.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SignUserNameFragment extends BaseFragment implements LoginView {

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
    @BindView(R.id.til_name_register_tl)
    TextInputLayout tilNameRegisterTl;
    @BindView(R.id.til_name_register)
    TextInputEditText tilNameRegister;
    @BindView(R.id.til_password_register_et)
    TextInputEditText tilPasswordRegisterEt;
    @BindView(R.id.til_password_register)
    TextInputLayout tilPasswordRegister;
    @BindView(R.id.bt_signup)
    Button btSignup;
    @BindView(R.id.swipeCaptchaView)
    SwipeCaptchaView mSwipeCaptchaView;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.btn_change)
    ImageView btnChange;
    @BindView(R.id.ll_verification_succeeded)
    LinearLayout llVerificationSucceeded;
    @BindView(R.id.ll_verification_failed)
    LinearLayout llVerificationFailed;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    private LoginPresenter presenter;

    /**
     * Holds the literal "normal" until the watcher runs; registration needs it to equal the
     * pw_normal string.
     */
    private String passwordError = "normal";
    /**
     * Queue of captcha image URLs; the head is the one shown, and entries are removed from the
     * front after three failed matches.
     */
    List<String> imageUrls = new ArrayList<>();
    /**
     * Failed matches on the current image; reset to 0 only when onTapped moves on to the next
     * image.
     */
    private int failCount = 0;
    /**
     * Cleared on each onTapped; if no URL is chosen it stays empty, and a failed load shows the
     * bg_slide_unblock drawable.
     */
    String currentImageUrl = "";
    LoginRegisterActivity loginActivity;

    public SignUserNameFragment(){

    }

    /**
     * Keeps the host activity, whose showPage and loginPage serve the back button and the success
     * path; the no-argument constructor leaves it null.
     */
    public SignUserNameFragment(LoginRegisterActivity loginActivity){
        this.loginActivity = loginActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound before tvTitle and the captcha views are touched; handleVisible needs
        // the bound captcha views and also loads the first image.
        unbinder4 = ButterKnife.bind(this, view);
        tvTitle.setText(getActivity().getString(R.string.sign_username));
        InputFormatter.attach(tilNameRegister);
        // The object stored under pic_code is read as the list of captcha image URLs.
        imageUrls = (List<String>) FileObjectStore.loadObject("pic_code");

        handleVisible();
        return view;
    }

    Unbinder unbinder4;

    @Override
    public int getLayoutId() {
        return R.layout.sign_username_layout;
    }

    @OnClick({R.id.ll_back, R.id.bt_signup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                loginActivity.showPage(loginActivity.loginPage);
                break;
            case R.id.bt_signup:
                // A disabled seek bar marks a solved captcha, since matchSuccess disables it. Taps
                // made before solving, or after btnChange has enabled the bar again, do nothing.
                if (!mSeekBar.isEnabled()) {
                    showMainContent();
                }
                break;
        }
    }

    private void showMainContent() {
        // A new presenter is created and attached on each tap that gets past the captcha gate.
        presenter = new LoginPresenter(getActivity());
        presenter.attachView(this);
        String username = tilNameRegister.getText() + "";
        String password = tilPasswordRegister.getEditText().getText() + "";

        if (!StringUtils.isValid(username)) {
            InputValidator.setRequiredError(tilNameRegisterTl);
        }  else if (!StringUtils.isValid(password)) {
            InputValidator.setRequiredError(tilPasswordRegister);
        } else {
            // The name is passed through InputFormatter.format only after both fields pass; this
            // is the same formatter attached to the field in onCreateView.
            username = InputFormatter.format(username);
            if (passwordError.equals(getString(R.string.pw_normal))) {
                presenter.registerByUsername(username, password, getActivity());
            } else {
                tilPasswordRegister.requestFocus();
                tilPasswordRegister.setError(passwordError);
                SnackbarUtil.shortSnackbar(btSignup, passwordError, SnackbarUtil.Alert).show();
            }
        }
    }

    /**
     * Wires the captcha. btnChange hides both result panels and either loads a new image or cuts a
     * new captcha from the current one. A match disables the bar, a miss is counted and resets the
     * bar, and releasing the bar starts the match check. Ends by loading the first image.
     */
    private void handleVisible() {

        btnChange.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                llVerificationFailed.setVisibility(View.GONE);
                llVerificationSucceeded.setVisibility(View.GONE);
                mSeekBar.setEnabled(true);
                // Example: after misses 1, 2 and 3, failCount is 3, so tapping change calls
                // onTapped, which drops the current URL and resets the count; after only 2 misses
                // it just redraws the captcha.
                if (failCount >= 3) {
                    onTapped();
                } else {
                    mSwipeCaptchaView.createCaptcha();
                }
                mSeekBar.setEnabled(true);
                // Progress 1 is the reset position used both here and after a miss.
                mSeekBar.setProgress(1);
            }
        });
        mSwipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {

                llVerificationFailed.setVisibility(View.GONE);
                llVerificationSucceeded.setVisibility(View.VISIBLE);
                mSeekBar.setEnabled(false);
            }

            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                Log.d("matchFailed", "matchFailed() called with: swipeCaptchaView = [" + swipeCaptchaView + "]");
                failCount++;
                // stays enabled, so sign-up waits for a solved captcha
                mSeekBar.setEnabled(true);
                swipeCaptchaView.resetCaptcha();
                mSeekBar.setProgress(1);
                llVerificationSucceeded.setVisibility(View.GONE);
                llVerificationFailed.setVisibility(View.VISIBLE);
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSwipeCaptchaView.setCurrentSwipeValue(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // The bar's maximum is set to the view's swipe range at each touch start, so
                // progress values pass straight to setCurrentSwipeValue.
                mSeekBar.setMax(mSwipeCaptchaView.getMaxSwipeValue());
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                // The match is checked only when the finger lifts, which leads to matchSuccess or
                // matchFailed.
                mSwipeCaptchaView.matchCaptcha();
            }
        });
        onTapped();

    }

    /**
     * Picks currentImageUrl and loads it into the captcha view. An empty list is reloaded from
     * storage, but no URL from it is used on that call. At three misses the head URL is dropped,
     * the stored list is reloaded if that empties it, and the new head is used; otherwise the
     * current head is reused.
     */
    public void onTapped() {
        try {

            currentImageUrl = "";
            if (imageUrls.size() == 0) {
                imageUrls = (List<String>) FileObjectStore.loadObject("pic_code");
            } else {
                // after three failed attempts switch to the next captcha image
                if (failCount == 3) {
                    failCount = 0;
                    if (imageUrls.size() > 0) {
                        imageUrls.remove(0);
                        if (imageUrls.size() == 0) {
                            imageUrls = (List<String>) FileObjectStore.loadObject("pic_code");
                        }
                        if (imageUrls.size() > 0) {
                            currentImageUrl = imageUrls.get(0);
                        }
                    }

                } else {
                    if (imageUrls.size() > 0) {
                        currentImageUrl = imageUrls.get(0);
                    }
                }
            }

            // On a successful load the bitmap is set and a new captcha is cut from it; a failed
            // load shows bg_slide_unblock instead.
            Glide.with(this).load(currentImageUrl)
                    .asBitmap()
                    .error(R.drawable.bg_slide_unblock)
                    .into(new BitmapImageViewTarget(mSwipeCaptchaView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            mSwipeCaptchaView.setImageBitmap(resource);
                            mSwipeCaptchaView.createCaptcha();
                        }
                    });

        } catch (Exception e) {
            // Any exception while choosing or loading the image is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginSuccess(UserBean user) {

    }

    @Override
    public void showLoginError(String msg) {

    }

    @Override
    public void showCount(int data) {
        showError(getActivity().getResources().getString(R.string.networkError));
    }

    @Override
    public void showLoginMessage(String msg) {

    }

    /**
     * Same success path as the phone screen: show the message, return to the login page and log a
     * registration event tagged SMS.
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

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Activity activity) {
        // Same password check as the phone screen: input of two or more characters updates
        // passwordError and the field error, while shorter or cleared input leaves both unchanged.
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
                    if (!StringUtils.isEmpty(s.toString())) {
                        if (s.length() > 1) {
                            passwordError = StringUtils.checkPassword(s.toString());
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
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, after the base class has run its
        // own teardown.
        unbinder4.unbind();
    }
}
