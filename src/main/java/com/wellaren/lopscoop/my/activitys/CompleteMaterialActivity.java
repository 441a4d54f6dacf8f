/*
 * Runs a screen where a signed-in user completes their profile and then saves it. On creation it
 * asks the presenter for the user, the interest catalogue, the districts and the education
 * options. Each answer comes back through a listener that stores it in a field; the user answer
 * also fills the form. Taps on the rows open pickers, dialogs or a popup, and each choice is
 * written into a string field that submitMaterial later sends with the nick name and user name. A
 * phone number is set only after an SMS code is verified, and a new avatar goes through the image
 * picker (request 100) and then a crop screen (request 1001) before loginPresenter saves or
 * uploads it. Logout clears stored preferences, broadcasts a placeholder user over EventBus and
 * closes this screen.
 */
package com.wellaren.lopscoop.my.activitys;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.lopscoop.common.widgets.CustomDatePicker;
import com.wellaren.lopscoop.common.widgets.InterestSelectPopup;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.login.view.RegisterView;
import com.wellaren.lopscoop.my.callback.EducationCallback;
import com.wellaren.lopscoop.my.callback.UserInfoCallback;
import com.wellaren.lopscoop.my.callback.DistrictCallback;
import com.wellaren.lopscoop.my.callback.GoldsCallback;
import com.wellaren.lopscoop.my.callback.PhoneVerifyCallback;
import com.wellaren.lopscoop.my.callback.InterestCallback;
import com.wellaren.lopscoop.my.callback.MobileCodeCallback;
import com.wellaren.lopscoop.my.callback2.RankView;
import com.wellaren.lopscoop.my.presenter.UserInfoPresenter;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.lopscoop.util.InputValidator;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.lopscoop.util.InterestCache;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.net.bean.IndiaDistrictListBean;
import com.wellaren.net.bean.InterestListBean;
import com.wellaren.net.bean.RankBean;
import com.wellaren.net.bean.UserBean;
import com.wellaren.util.toast.CodeCountDownTimer;
import com.wellaren.util.toast.ResultCallback;
import com.wellaren.util.toast.ToastUtil;
import com.wellaren.util.db.AppPreferences;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * RankView callbacks are all empty here. The RegisterView callbacks receive the user and avatar
 * results, because loginPresenter is attached with this activity as its RegisterView.
 */
public class CompleteMaterialActivity extends RxAppCompatActivity implements RegisterView, RankView {

    @BindView(R.id.avatar)
    LinearLayout avatar;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.ed_nick_name)
    EditText ed_nick_name;
    @BindView(R.id.tv_username)
    EditText tv_username;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.rb_female)
    RadioButton rb_female;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;

    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout ll_birthday;

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;

    @BindView(R.id.tv_educational)
    TextView tv_educational;
    @BindView(R.id.ll_educational)
    LinearLayout ll_educational;

    @BindView(R.id.tv_interest)
    TextView tv_interest;
    @BindView(R.id.ll_interest)
    LinearLayout ll_interest;

    @BindView(R.id.bt_save)
    Button bt_save;

    @BindView(R.id.ll_logout)
    LinearLayout llLogout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ic_back)
    ImageView icBack;
    /**
     * Created by initDatePicker during onCreate; showBirthdayPicker uses it without a null check,
     * so it must exist before the birthday row can be tapped.
     */
    private CustomDatePicker datePicker;
    /**
     * The dialog and the widget fields below are replaced each time showPhoneVerifyDialog runs;
     * the click listeners read them through these fields.
     */
    private AlertDialog verifyDialog;

    private Button verifyButton;
    private Button verifyCodeButton;
    private ImageView verifyDeleteView;
    private EditText phoneEdit;
    private EditText verifyCodeEdit;
    /**
     * Re-read from the dialog on each button tap; it is copied into mobile only when verification
     * succeeds.
     */
    private String phoneNumber;
    private String verifyCode;

    /**
     * MIME type given to both crop intents together with the picked image URI.
     */
    public final String imageMimeType = "image/*";
    private CodeCountDownTimer countDownTimer;
    /**
     * Passed to the picker as its origin selection when it is opened, both from openImagePicker
     * and after the permission is granted.
     */
    private ArrayList<String> selectedImagePaths;
    /**
     * Stays null until the user-info callback or onRegisterSuccess runs. The address and education
     * rows do nothing while it is null.
     */
    private UserBean userBean;

    /**
     * Non-null while the interest popup exists; while it is showing, dispatchTouchEvent blocks
     * touches to this window. The dismiss listener sets it back to null.
     */
    private InterestSelectPopup interestPopup;

    /**
     * Read back from InterestCache on each tap and on confirm, and not taken straight from the
     * network response.
     */
    private List<InterestListBean.InterestBean> interestList;//interests
    /**
     * Stays null until the district callback assigns the presenter's list.
     */
    private List<IndiaDistrictListBean.DistrictBean> districtList;//address cityid
    /**
     * Replaced by an empty list in initData, and the education response appends to it.
     */
    private List<String> educationList;//educational

    /**
     * Form values that submitMaterial requires to be non-empty. Birthday is kept as yyyy-MM-dd.
     * Gender starts as "Male", so it is never empty even if no radio button is touched.
     */
    private String birthday ="";
    private String gender ="Male" ;
    private String address ="";
    private String educational ="";
    private String interests ="";

    /**
     * nickName and userName are read from the edit fields at submit time. mobile is set only from
     * the server user or after a successful verification.
     */
    private String userName ="";
    private String nickName ="";
    private String mobile ="";
    /**
     * Current time as "yyyy-MM-dd HH:mm"; it is the date picker's upper bound and its default date
     * when no birthday is set.
     */
    private String currentDateTime ="";

    /**
     * Two presenters from different packages that share a class name, hence the qualified names.
     * This one loads the data lists, sends and verifies SMS codes, and submits the profile.
     */
    private com.wellaren.lopscoop.my.presenter.UserInfoPresenter userPresenter;
    /**
     * Handles avatar saving and upload, third-party logout, and the RegisterView results.
     */
    private com.wellaren.lopscoop.login.account.UserInfoPresenter loginPresenter;
    /**
     * Created on the thread that builds the activity. It delays showing the interest popup, and
     * onDestroy removes that pending post.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_material);
        // Views must be bound before the presenters or initData touch them.
        ButterKnife.bind(this);
        userPresenter = new UserInfoPresenter(this);
        // Both presenters must exist before initData, because every load method calls
        // userPresenter.
        userPresenter.attachView(this);
        loginPresenter = new com.wellaren.lopscoop.login.account.UserInfoPresenter(this);
        loginPresenter.attachView((RegisterView) this);
        tvTitle.setText(getString(R.string.complete_your_profile));
        tvTitle.setTextSize(24);
        initData();
        setGenderListener();
        // Limits the user name to 30 characters while the user types.
        tv_username.addTextChangedListener(usernameWatcher);

    }

    /**
     * Copies userBean into the form in two passes, and the second pass wins where the two overlap.
     * The first pass sets the avatar, nick name, gender, name, birthday, address and education
     * when present. The second locks a non-empty user name, shows or unlocks the phone number, and
     * blanks rows the server left empty. Both passes update the birthday, address and educational
     * fields only when the server gives a value, so an empty server value leaves the stored field
     * as it was.
     */
    private void fillUserInfo() {
        //1.avatar
        if (userBean != null) {
            ImageLoader.loadCircleImage(this, userBean.getAvatar(), ivAvatar);//avatar
            //2.nick name
            if (!StringUtils.isEmpty(userBean.getNickName())) {
                ed_nick_name.setText(userBean.getNickName());
                ed_nick_name.setSelection(userBean.getNickName().length());
            } else {
                ed_nick_name.setText("");
            }
            //3.gender
            if (!StringUtils.isEmpty(userBean.getGender())) {
                // Any non-empty value other than exactly "Female" selects male; for example
                // "female" in lower case maps to "Male".
                if (!(userBean.getGender().equals("Female"))) {
                    rb_male.setChecked(true);
                    gender = "Male";
                } else {
                    rb_female.setChecked(true);
                    gender = "Female";
                }
            }

            //name
            if (userBean.getUserName() != null) {
                tv_username.setText(userBean.getUserName());
                tv_username.setSelection(userBean.getUserName().length());
            }

            //birthday
            if (userBean.getBirthday() != null) {
                // formatBirthday expects year-month-day parts separated by "-".
                tvBirthday.setText(formatBirthday(userBean.getBirthday()));
                birthday = userBean.getBirthday();
            }

            //address
            if (userBean.getLocation() != null) {
                tv_address.setText(userBean.getLocation());
                address = userBean.getLocation();
            }
            //education
            if (userBean.getEducation() != null) {
                tv_educational.setText(userBean.getEducation());
                educational = userBean.getEducation();
            }
        }

        // A non-empty user name makes the field non-focusable and grey, so a name that is already
        // set cannot be edited on this screen.
        if (userBean != null) {
            ImageLoader.loadCircleImage(this, userBean.getAvatar(), ivAvatar);//avatar

            //1.name
            if (!StringUtils.isEmpty(userBean.getUserName())) {
                tv_username.setFocusable(false);
                userName = userBean.getUserName();
                tv_username.setTextColor(getResources().getColor(R.color.color_bcbcbc));
                tv_username.setText(userName);
            } else {
                tv_username.setFocusable(true);
                tv_username.setText("");
            }
            //2.mobile
            if (!StringUtils.isEmpty(userBean.getMobile())) {//已绑定手机，不可修改
                tv_phone_number.setText(userBean.getMobile());
                tv_phone_number.setEnabled(false);
                tv_phone_number.setTextColor(getResources().getColor(R.color.color_bcbcbc));
                // This branch and the verify dialog are the only places where mobile gets a value
                // before submit.
                mobile = userBean.getMobile();
            } else {
                tv_phone_number.setText("");
                // When no number is bound, the row stays enabled so a tap on it opens the
                // verification dialog.
                tv_phone_number.setEnabled(true);
            }
            //3.birthday
            if (!StringUtils.isEmpty(userBean.getBirthday())) {
                tvBirthday.setText(formatBirthday(userBean.getBirthday()));
                birthday = userBean.getBirthday();
            } else {
                tvBirthday.setText("");
            }
            //4.address
            if (!StringUtils.isEmpty(userBean.getLocation())) {
                tv_address.setText(userBean.getLocation());
                address = userBean.getLocation();
            } else {
                tv_address.setText("");
            }
            //5.educational
            if (!StringUtils.isEmpty(userBean.getEducation())) {
                tv_educational.setText(userBean.getEducation());
                educational = userBean.getEducation();
            } else {
                tv_educational.setText("");
            }
        }
    }

    /**
     * Left empty, so calls made from this class, such as the network notice and the logout notice,
     * show nothing.
     */
    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showCount(int redPointCount) {

    }


    @OnClick
    public void onClick(View v) {
        // Dispatches on the id of the tapped view. Rows that need loaded data return early instead
        // of showing an empty picker.
        switch (v.getId()) {
            case R.id.avatar:
                if (NavigationHelper.isNetworkConnected()) {
                    openImagePicker();
                } else {
                    showError(getString(R.string.network_is_unavailable));
                }
                break;

            case R.id.tv_phone_number://phone number
                // A second tap within one second of the previous tap does nothing, so double taps
                // do not stack dialogs.
                if (isFastClick())
                    showPhoneVerifyDialog();
                break;

            case R.id.ll_birthday:
                showBirthdayPicker();
                break;

            case R.id.ll_address://cityid
                // Both the district list and the user must have arrived; until both callbacks have
                // run, the tap has no effect.
                if (districtList == null || userBean == null)
                    return;

                showAddressDialog();
                break;

            case R.id.ll_educational:
                if (educationList == null || userBean == null)
                    return;

                showEducationDialog();
                break;

            case R.id.ll_interest:
                if (!NavigationHelper.isNetworkConnected()) {
                    ToastUtil.show(this, getResources().getString(R.string.networkError));
                    return;
                }
                // Reloaded from the cache on every tap. The popup opens only after the interest
                // response has stored a non-empty list.
                interestList = InterestCache.getInstance(this).loadInterests();
                if (interestList != null && interestList.size() > 0)
                    showInterestDialog();

                break;

            case R.id.ll_logout:
                showLogoutDialog();
                // Logged when the confirmation dialog opens, before the user chooses OK or CANCEL.
                AnalyticsTracker2.getInstance(CompleteMaterialActivity.this).logLogOut();
                break;

            case R.id.bt_save:
                if (isFastClick())
                    submitMaterial();
                break;
        }
    }

    /**
     * Without storage permission, the first call only asks for it with request code 1, and
     * onRequestPermissionsResult opens the picker once it is granted. The picker runs in single
     * mode and returns under request code 100.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void openImagePicker() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            MultiImageSelector.create(this).single().origin(selectedImagePaths).start(this, 100);
        }
    }

    private void showPhoneVerifyDialog() {
        // A new view and dialog are built on each call, and the listeners below are bound to those
        // new widgets.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_verification_code, null);
        verifyDeleteView = (ImageView) view.findViewById(R.id.verifi_delete);
        phoneEdit = (EditText) view.findViewById(R.id.et_phone_num);
        verifyCodeEdit = (EditText) view.findViewById(R.id.et_verifi_code);
        verifyCodeButton = (Button) view.findViewById(R.id.bt_get_verifi);
        verifyButton = (Button) view.findViewById(R.id.bt_verification);


        verifyDialog = new AlertDialog.Builder(this).create();
        verifyDialog.setView(view);
        verifyDialog.show();

        //close
        verifyDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyDialog.dismiss();
            }
        });

        //GetVerifyCode
        verifyCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumber = phoneEdit.getText().toString();
                // The number must be exactly 10 characters; for example, a 9-digit entry shows the
                // toast and sends nothing.
                if (StringUtils.isEmpty(phoneNumber) || phoneNumber.length() != 10) {//mobileLenth =10
                    Toast.makeText(CompleteMaterialActivity.this, getString(R.string.please_enter_a_valid_phone_number), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The literal "4" and "91" arguments are passed to the presenter unchanged.
                userPresenter.sendMobileCode(phoneNumber, "4", "91");
                userPresenter.setMobileCodeListener(new MobileCodeCallback() {
                    @Override
                    public void onMobileCodeSent(String successMsg) {
                        showMessage(successMsg);
                        //Count downwards 120S
                        countDownTimer = new CodeCountDownTimer(1000 * 120, 1000, verifyCodeButton);
                        countDownTimer.start();
                    }


                    @Override
                    public void onMobileCodeFailed(String errMsg) {
                        Toast.makeText(CompleteMaterialActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumber = phoneEdit.getText().toString();
                verifyCode = verifyCodeEdit.getText().toString().trim();
                if (StringUtils.isEmpty(phoneNumber) || phoneNumber.length() != 10) {
                    Toast.makeText(CompleteMaterialActivity.this, getString(R.string.please_enter_a_valid_phone_number), Toast.LENGTH_SHORT).show();
                    return;
                }
                // When the code fails StringUtils.isValidCode, InputValidator checks the code
                // field instead and no request is sent.
                if (StringUtils.isValidCode(verifyCode)) {
                    userPresenter.verifyPhoneCode(phoneNumber, verifyCode);
                    userPresenter.setPhoneVerifyListener(new PhoneVerifyCallback() {
                        @Override
                        public void onPhoneVerified(String successMsg) {
                            showMessage(successMsg);
                            tv_phone_number.setEnabled(false);
                            tv_phone_number.setTextColor(getResources().getColor(R.color.color_bcbcbc));
                            // The number typed at the time of the tap is committed only here,
                            // after the server confirms it, and the phone row is locked.
                            mobile = phoneNumber;
                            tv_phone_number.setText(mobile);
                            verifyDialog.dismiss();
                        }


                        @Override
                        public void onPhoneVerifyFailed(String errMsg) {
                            Toast.makeText(CompleteMaterialActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    InputValidator.checkNotEmpty(verifyCodeEdit);
                }
            }
        });
    }

    /**
     * Time of the most recent call to isFastClick, whether that call passed or not. Starting at 0
     * lets the first click through.
     */
    private long lastClickTime = 0;

    // true when at least one second has passed since the previous click
    private boolean isFastClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= 1000) {
            flag = true;
        }
        // Updated even on rejected taps. Taps at 0, 600 and 1200 ms are all rejected after the
        // first one passes, because each gap is 600 ms, which is under 1000.
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * Reads the two edit fields, checks the network, requires all eight values to be non-empty,
     * then sends them with the token. For example, if no education is chosen, the complete_msg
     * toast shows and nothing is sent. The coins listener is registered right after the request
     * call.
     */
    private void submitMaterial() {
        //1.nick_name
        nickName = ed_nick_name.getText().toString();
        //2.name,len=30
        userName = tv_username.getText().toString();

        if (!NavigationHelper.isNetworkConnected()) {
            ToastUtil.show(this, getResources().getString(R.string.network_is_unavailable));
            return;
        }
        // interests is filled either by updateInterestText when the list arrives or by confirming
        // the popup; without an interest whose status is 1 it stays empty and blocks the save.
        if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(nickName)
                || StringUtils.isEmpty(gender) || StringUtils.isEmpty(mobile)
                || StringUtils.isEmpty(birthday)
                || StringUtils.isEmpty(address) || StringUtils.isEmpty(interests)
                || StringUtils.isEmpty(educational)) {
            ToastUtil.show(this, getResources().getString(R.string.complete_msg));
            return;
        }
        AnalyticsTracker2.getInstance(CompleteMaterialActivity.this).logSavePersonalInfo();
        userPresenter.perfectUserInfo(TabLayoutHelper.getToken(), nickName, userName, mobile, gender, birthday, address, interests, educational);

        userPresenter.setGoldsListener(new GoldsCallback() {
            @Override
            public void onGolds(int coins) {
                // Zero coins shows the plain success toast. A positive count shows "You just got N
                // coins !" only when the flag-event preference is set; otherwise nothing is shown.
                if (coins == 0) {
                    Toast.makeText(CompleteMaterialActivity.this, getResources().getString(R.string.complete_material_success), Toast.LENGTH_SHORT).show();
                } else {
                    if (AppPreferences.getInstance(LopscoopApp.getInstance()).isFlagEvent())
                        Toast.makeText(CompleteMaterialActivity.this, "You just got " + coins + " coins !", Toast.LENGTH_SHORT).show();
                }
                // After a successful save, the name and phone fields are locked the same way
                // fillUserInfo locks already-set values.
                tv_username.setFocusable(false);
                tv_phone_number.setEnabled(false);
            }

            @Override
            public void onGoldsError(String errMsg) {
                Toast.makeText(CompleteMaterialActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Not cancelable, so only the two buttons close it; OK dismisses the dialog and then runs
     * logout.
     */
    public void showLogoutDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Confirm Exit");//"退出确认"
        builder.setCancelable(false);
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                logout();
            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        // Drops the popup reference, and the next step removes the pending show runnable so it
        // cannot run after the activity is destroyed.
        if (interestPopup != null) {
            interestPopup = null;
        }
        if (handler != null) {
            handler.removeCallbacks(showInterestPopupRunnable);
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false while the popup shows means no view in this activity receives the touch.
        if (interestPopup != null && interestPopup.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }

    }

    /**
     * Builds the popup from the cached list and posts its display 100 ms later through
     * showInterestPopupRunnable. On confirm it rebuilds the interests string from the cache,
     * keeping names whose status is 1. On dismiss it restores full window alpha and clears the
     * reference. Any exception thrown while building it is printed and the popup is not shown.
     */
    private void showInterestDialog() {
        try {
            interestPopup = new InterestSelectPopup(this, interestList,
                    new InterestSelectPopup.InterestsListener() {
                        @Override
                        public void onInterestsConfirmed() {
                            interestList = InterestCache.getInstance(CompleteMaterialActivity.this).loadInterests();
                            if (interestList != null) {
                                // Reset before the loop so the string reflects only the current
                                // selection and not earlier confirmations.
                                interests = "";
                                for (int i = 0; i < interestList.size(); i++) {
                                    if (interestList.get(i).getStatus() == 1)
                                        interests += "," + interestList.get(i).getName();
                                }
                                // Drops the leading comma that every appended name carries:
                                // ",Music,Sports" becomes "Music,Sports". If no interest has
                                // status 1, interests stays "".
                                if (!StringUtils.isEmpty(interests))
                                    interests = interests.substring(1, interests.length());
                                tv_interest.setText(interests);
                                // Removes a display that may still be pending, so a confirm within
                                // the first 100 ms does not show the popup afterwards.
                                handler.removeCallbacks(showInterestPopupRunnable);
                            }
                        }
                    });
            // The delay lets the popup be shown only after the runnable confirms that the decor
            // view is attached to a window.
            handler.postDelayed(showInterestPopupRunnable, 100);
            interestPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Reloads the cache on dismiss so the next tap starts from the latest
                    // statuses.
                    interestList = InterestCache.getInstance(CompleteMaterialActivity.this).loadInterests();
                    NavigationHelper.setWindowAlpha(CompleteMaterialActivity.this, 1.0f);
                    if (interestPopup != null) {
                        interestPopup.dismiss();
                        interestPopup = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the popup at the bottom centre and dims the window to 0.75 alpha. It does nothing if
     * the popup was already cleared or the decor view is not attached.
     */
    private final Runnable showInterestPopupRunnable = new Runnable() {
        @Override
        public void run() {
            if (interestPopup != null && getWindow() != null && getWindow().getDecorView() != null && getWindow().getDecorView().isAttachedToWindow()) {
                interestPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                NavigationHelper.setWindowAlpha(CompleteMaterialActivity.this, 0.75f);
            }
        }
    };

    /**
     * Keeps the gender field in step with the radio group; an id other than the two buttons leaves
     * the value unchanged.
     */
    private void setGenderListener() {
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_male.getId()) {
                    gender = "Male";
                } else if (checkedId == rb_female.getId()) {
                    gender = "Female";
                }
            }
        });
    }

    private void showBirthdayPicker() {
        if (StringUtils.isEmpty(birthday)) {
            // With no birthday set, the picker opens on today's date, taken as the part of
            // currentDateTime before the space.
            datePicker.show(currentDateTime.split(" ")[0]);
        } else {
            datePicker.show(birthday);
        }

    }

    @OnClick
    public void onback() {
        // Closes the screen with the slide animation pair that logout also uses.
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Preselects the row whose name equals the chosen address, or the server location while no
     * address is chosen, and falls back to 0 when none match. For example, with districts [A, B,
     * C] and address "B", row 1 is preselected.
     */
    private void showAddressDialog() {
        int selected = 0;

        for (int i = 0; i < districtList.size(); i++) {
            if (StringUtils.isEmpty(address)) {
                if (districtList.get(i).getName().equals(userBean.getLocation())) {
                    selected = i;
                    break;
                }
            } else {
                if (districtList.get(i).getName().equals(address)) {
                    selected = i;
                    break;
                }
            }
        }

        new android.support.v7.app.AlertDialog.Builder(this).setSingleChoiceItems(getDistrictNames(), selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (districtList != null && !districtList.isEmpty()) {
                    // The index from the dialog maps straight to districtList, because
                    // getDistrictNames keeps the same order.
                    address = districtList.get(which).getName();
                    tv_address.setText(address);
                }
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Same preselection rule as the address dialog, compared against educational or, while that is
     * empty, the server education. If the response held no "ing_list", the list is empty and the
     * dialog has no rows.
     */
    private void showEducationDialog() {
        int selected = 0;

        for (int i = 0; i < educationList.size(); i++) {
            if (TextUtils.isEmpty(educational)) {
                if (educationList.get(i).equals(userBean.getEducation())) {
                    selected = i;
                    break;
                }
            } else {
                if (educationList.get(i).equals(educational)) {
                    selected = i;
                    break;
                }
            }
        }
        new android.support.v7.app.AlertDialog.Builder(this).setSingleChoiceItems(getEducationNames(), selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (educationList != null && !educationList.isEmpty()) {
                    educational = educationList.get(which);
                    tv_educational.setText(educational);
                }
                dialog.dismiss();
            }
        }).create().show();
    }

    // region -------------------------- init data --------------------------
    public void initData() {
        // The list must be non-null before loadEducationList appends to it and before the
        // education row checks it.
        educationList = new ArrayList();
        // The four requests are fired in this order, and each callback fills its own field.
        loadUserInfo();
        loadInterestList();
        loadDistrictList();
        loadEducationList();
        initDatePicker();
    }

    /**
     * initDatePicker
     */
    private void initDatePicker() {
        // Formats the current time as "yyyy-MM-dd HH:mm" to match the date strings the picker
        // takes.
        currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());//Get the current time
        // Selection is limited to the span from "1900-01-01 00:00" to now. Only the date part
        // before the space is kept as the birthday.
        datePicker = new CustomDatePicker(this, new CustomDatePicker.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(String time) {
                birthday = time.split(" ")[0];
                tvBirthday.setText(formatBirthday(birthday));
            }
        }, "1900-01-01 00:00", currentDateTime);
        // Hides the time columns, so only the date is chosen.
        datePicker.setShowTime(false);
        datePicker.setLoop(true);
    }

    /**
     * loadEducationInfo
     */
    private void loadEducationList() {
        // Reads the "ing_list" array from the JSON text and appends each entry as a string. If the
        // key is missing, nothing is added, and a parse failure is printed.
        userPresenter.loadEducation(TabLayoutHelper.getToken());
        userPresenter.setEducationListener(new EducationCallback() {


            @Override
            public void onEducationSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("ing_list")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("ing_list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String json = jsonArray.getString(i);
                            educationList.add(json);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEducationFailed(String errMsg) {
                // A failure is only logged, and the education list stays as it was.
                com.orhanobut.logger.Logger.d(errMsg);
            }
        });

    }

    /**
     * loadAddress
     */
    public void loadDistrictList() {
        // The callback replaces districtList with the list it receives, which the address row then
        // needs.
        userPresenter.loadStates(TabLayoutHelper.getToken());
        userPresenter.setDistrictListener(new DistrictCallback() {


            @Override
            public void onDistricts(List<IndiaDistrictListBean.DistrictBean> districts) {
                districtList = districts;
            }
        });

    }

    /**
     * loadUserInfo
     */
    private void loadUserInfo() {
        // The callback stores the user and fills the form.
        userPresenter.loadUserByToken(TabLayoutHelper.getToken());
        userPresenter.setUserInfoListener(new UserInfoCallback() {

            @Override
            public void onUserInfo(UserBean user) {
                userBean = user;
                fillUserInfo();
            }
        });
    }

    /**
     * Launches the system crop action with a 1:1 aspect ratio and return-data set, so the result
     * bitmap comes back under the extras key "data" with request 1001. If no activity handles the
     * action, the exception is caught and nothing happens.
     */
    public void cropAvatar(Uri uri, Activity activity) {
        if (activity != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");

            intent.setDataAndType(uri, imageMimeType);
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("return-data", true);
            try {
                activity.startActivityForResult(intent, 1001);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * loadInterestInfo
     */
    private void loadInterestList() {
        // The cache is reset to null before the request; the fresh list is saved only when
        // onInterests runs.
        InterestCache.getInstance(this).saveInterests(null);
        userPresenter.loadInterests(TabLayoutHelper.getToken());
        userPresenter.setInterestListener(new InterestCallback() {

            @Override
            public void onInterests(List<InterestListBean.InterestBean> interests) {
                // Runs before the list is saved to the cache, so the row text is set from the
                // response itself.
                updateInterestText(interests);
                InterestCache.getInstance(CompleteMaterialActivity.this).saveInterests(interests);
            }
        });

    }

    /**
     * Appends every name with status 1 to the current value, then drops the leading comma and
     * shows the result. For example, starting from "" with [Music:1, Art:0, Sports:1], the string
     * goes from ",Music,Sports" to "Music,Sports". If no status is 1, the row text is left as it
     * was.
     */
    private void updateInterestText(List<InterestListBean.InterestBean> interests) {
        if (interests != null && interests.size() > 0) {
            for (int i = 0; i < interests.size(); i++) {
                if (interests.get(i).getStatus() == 1)
                    this.interests += "," + interests.get(i).getName();
            }
        }
        if (!StringUtils.isEmpty(this.interests)) {
            this.interests = this.interests.substring(1, this.interests.length());
            tv_interest.setText(this.interests);
        }
    }
    // endregion

    // region -------------------------- Tool --------------------------

    /**
     * Get area data
     *
     * @return area name
     */
    private CharSequence[] getDistrictNames() {
        // Keeps list order, so the index passed to the dialog's click listener refers to the same
        // district.
        List<String> nameList = new ArrayList<>();
        for (IndiaDistrictListBean.DistrictBean city : districtList) {
            nameList.add(city.getName());
        }
        return nameList.toArray(new String[districtList.size()]);
    }

    private CharSequence[] getEducationNames() {
        // Same index-preserving copy for the education dialog.
        List<String> nameList = new ArrayList<>();
        for (String education : educationList) {
            nameList.add(education);
        }
        return nameList.toArray(new String[educationList.size()]);
    }

    private String formatBirthday(String birthday) {
        // Expects year-month-day text; for example, parts with month "03" and day "07" become
        // "March 07, " followed by the year.
        String[] time = birthday.split("-");
        String showDate = "January";
        // With fewer than three parts, the index error is swallowed and the default "January" is
        // returned.
        try {
            showDate = getMonthName(time[1]) + " " + time[2] + ", " + time[0];
        } catch (Exception ignored) {

        }
        return showDate;
    }
    // endregion

    // region -------------------------- ActivityResult --------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.orhanobut.logger.Logger.e("onActivityResult begin");
        // Canceled results are ignored; only RESULT_OK reaches the request checks.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                com.orhanobut.logger.Logger.d("path " + pathList.get(0));
                String path = pathList.get(0);
                Uri clipUri = Uri.parse("file://" + path);
                if (ResultCallback.shouldCropWithOutput()) {
                    startCropWithOutput(clipUri);
                } else {
                    try {
                        cropAvatar(clipUri, this);
                    } catch (Exception e) {
                    }
                }
                com.orhanobut.logger.Logger.e("onActivityResult : req = 100");

            }
            // The crop result is handled only when loginPresenter and ivAvatar are present. A
            // bitmap in the extras is saved and shown; a result with no extras but a data URI is
            // loaded into the view and uploaded.
            if (requestCode == 1001) {
                if (loginPresenter != null && ivAvatar != null) {
                    Bundle extras = data.getExtras();
                    Uri uri = data.getData();
                    com.orhanobut.logger.Logger.e("onActivityResult : extras = " + extras);
                    // Extras are checked first; when extras exist but hold no bitmap, the URI
                    // branch is not tried.
                    if (extras != null) {
                        Bitmap avatarBitmap = extras.getParcelable("data");
                        if (avatarBitmap != null) {
                            ImageLoader.saveBitmap(avatarBitmap, CompleteMaterialActivity.this);
                            loginPresenter.saveAndShowAvatar(ivAvatar, avatarBitmap);
                        }
                    } else if (uri != null) {
                        ImageLoader.loadCircleImage(this, uri, ivAvatar);
                        loginPresenter.uploadPhotoFromUri(uri);
                        com.orhanobut.logger.Logger.d("onActivityResult : extras = " + extras);
                    }
                }

                com.orhanobut.logger.Logger.e("onActivityResult : end");
            }
        }
    }

    /**
     * Same crop action, but it asks for a 200 by 200 JPEG, names temp.jpg under external storage
     * as the output, and still sets return-data. It uses request 1001, so both crop paths end in
     * the same result branch.
     */
    public void startCropWithOutput(Uri sourceUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, imageMimeType);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        //output
        Uri outUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/temp.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 1001);
    }

    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Code 1 matches the request in openImagePicker. If the permission is granted, the
                // picker opens as if the avatar had been tapped again; otherwise a toast is shown.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MultiImageSelector.create(this).single().origin(selectedImagePaths)
                            .start(this, 100);
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * getMonth name
     */
    private String getMonthName(String string) {

        // Recognises only the two-digit month strings "01" to "12", and returns null for anything
        // else.
        String month = null;

        switch (string) {
            case "01":
                month = "January";
                break;

            case "02":
                month = "February";
                break;

            case "03":
                month = "March";
                break;

            case "04":
                month = "April";
                break;
            case "05":
                month = "May";
                break;
            case "06":
                month = "June";
                break;

            case "07":
                month = "July";
                break;

            case "08":
                month = "August";
                break;

            case "09":
                month = "September";
                break;

            case "10":
                month = "October";
                break;
            case "11":
                month = "November";
                break;
            case "12":
                month = "December";
                break;


        }

        return month;
    }

    /**
     * Enforces the 30-character limit on the user name field.
     */
    TextWatcher usernameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                int editStart = tv_username.getSelectionStart();
                int editEnd = tv_username.getSelectionEnd();
                // When the text goes past 30 characters, it deletes the character just before the
                // cursor. For example, typing a 31st character at the end deletes the range 30 to
                // 31, and the watcher runs again on 30 characters and passes.
                if (s.toString().length() > 30) {
                    Toast.makeText(CompleteMaterialActivity.this, getResources().getString(R.string.nick_name_longth), Toast.LENGTH_SHORT).show();
                    s.delete(editStart - 1, editEnd);
                    editStart--;
                    editEnd--;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Clears the avatar and name views, signs out of the third-party account through
     * loginPresenter and then the Facebook LoginManager, and clears the stored preferences. It
     * then posts a placeholder user named click_to_login so subscribers show a signed-out state,
     * asks the main screen to reload account info, and finishes this screen and the settings
     * screen if one exists.
     */
    public void logout() {
        ImageLoader.loadCircleImage(this, "", ivAvatar);
        if (tv_username != null) tv_username.setText("");


        loginPresenter.logoutThirdParty(this);

        if (com.facebook.login.LoginManager.getInstance() != null) {
            com.facebook.login.LoginManager.getInstance().logOut();
        }
        AppPreferences.getInstance(this).clearProgInfoPrefs();
        AppPreferences.getInstance(this).clearUserAndAccountPrefs();
        showError(getString(R.string.logout_success));
        if (MainActivity.mainInstance != null)
            MainActivity.mainInstance.setTitle("LopScoop");
        UserBean user = new UserBean();
        user.setAvatar("");
        user.setUserName(getString(R.string.click_to_login));
        // The "StrategyconfigBean" preferences are cleared with commit, which writes synchronously
        // before the placeholder user is posted.
        SharedPreferences.Editor StrateConfigday = CompleteMaterialActivity.this.getSharedPreferences("StrategyconfigBean", Context.MODE_PRIVATE).edit();
        StrateConfigday.clear();
        StrateConfigday.commit();
        org.greenrobot.eventbus.EventBus.getDefault().post(user);
        // MainActivity.mainInstance and its homeDataManager are static references that may be
        // null, hence the checks.
        if (MainActivity.mainInstance != null && MainActivity.mainInstance.homeDataManager != null) {
            MainActivity.mainInstance.homeDataManager.requestAccountInfo();
        }
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        if (SettingActivity.instance != null) {
            SettingActivity.instance.finish();

        }
    }
// endregion

    @Override
    public Context getContext2() {
        // Returns null for this RankView method.
        return null;
    }

    @Override
    public void showRank(RankBean rankBean) {

    }

    @Override
    public void showError5(String msg) {

    }

    /**
     * Stores the user from loginPresenter, broadcasts it on EventBus and refills the form, which
     * repeats the locking rules of fillUserInfo.
     */
    @Override
    public void onRegisterSuccess(UserBean userBean) {
        this.userBean = userBean;
        org.greenrobot.eventbus.EventBus.getDefault().post(this.userBean);
        fillUserInfo();
    }

    @Override
    public void onRegisterFailed(String errMsg) {
        ToastUtil.show(this, getResources().getString(R.string.userinfoF));
    }

    /**
     * Receives the new avatar string after an avatar save. It broadcasts a user made of that
     * avatar and the presenter's user name, so other screens can refresh the picture.
     */
    @Override
    public void onRegisterMessage(String avatar) {
        ToastUtil.show(this, getString(R.string.success));
        UserBean user = new UserBean();
        user.setAvatar(avatar);
        user.setUserName(loginPresenter.getUserName());
        org.greenrobot.eventbus.EventBus.getDefault().post(user);

    }
}
