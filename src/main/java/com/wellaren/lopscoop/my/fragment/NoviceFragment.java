/*
 * Lists the novice tasks and lets the user act on them. loadData starts an EarnTaskPresenter and
 * requests the tasks, and showTaskList fills six SetItemView rows with reward, progress and
 * enabled state. Row taps switch tabs, navigate by name, open the invited-friends activity or
 * start a Facebook login. The login result comes back through onActivityResult into the
 * CallbackManager registered in initViews, and its success handler passes the LoginResult to the
 * presenter. onTapped, a TaskCheckInView callback, then logs out of Facebook and shows "bind
 * success".
 */
package com.wellaren.lopscoop.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.common.widgets.SetItemView;
import com.wellaren.lopscoop.earn.c.TaskCheckInView;
import com.wellaren.lopscoop.my.activitys.InvitedFriendActivity;
import com.wellaren.lopscoop.my.presenter.EarnTaskPresenter;
import com.wellaren.net.bean.AllTaskBean;
import com.wellaren.net.bean.TaskBean;

import java.util.Arrays;

public class NoviceFragment extends BaseFragment implements TaskCheckInView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_novice_task;
    }

    @BindView(R.id.novice_code)
    SetItemView noviceCode;
    @BindView(R.id.novice_mail)
    SetItemView noviceMail;
    @BindView(R.id.novice_subscribe)
    SetItemView noviceSubscribe;
    @BindView(R.id.novice_facebook)
    SetItemView noviceFacebook;
    @BindView(R.id.novice_share)
    SetItemView noviceShare;
    @BindView(R.id.novice_downline)
    SetItemView noviceDownline;
    private EarnTaskPresenter presenter;
    /**
     * Created in initViews. Facebook login results reach the registered callback only after
     * onActivityResult hands them to this manager.
     */
    private CallbackManager callbackManager;

    @Override
    protected void initViews(Activity activity) {
        // LoginManager is a shared singleton, and registering through this fragment's own manager
        // means the handlers see only the results forwarded by this fragment.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // On success the result goes to the presenter, while cancel and error only show a
                // toast.
                presenter.onLoginSuccess(loginResult);
            }

            @Override
            public void onCancel() {
                showToast("cancel");
            }

            @Override
            public void onError(FacebookException error) {
                showToast(error.getMessage());
            }
        });
    }

    @Override
    protected void loadData() {
        presenter = new EarnTaskPresenter();
        presenter.attachView(this);
        presenter.requestTasks();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public String getEventTag() {
        return "MSG_CURRENT_NOVICE";
    }

    @OnClick({R.id.novice_code, R.id.novice_mail, R.id.novice_subscribe, R.id.novice_facebook
            , R.id.novice_share, R.id.novice_downline})
    public void onClick(View view) {
        switch (view.getId()) {
            // The code and mail rows switch tabs by title, and the subscribe and share rows both
            // navigate to the same target name.
            case R.id.novice_code:
                switchTab("Invitation code");
                break;
            case R.id.novice_mail:
                switchTab("Link Email");
                break;
            case R.id.novice_subscribe:
                navigateTo("LopScoop");
                break;
            case R.id.novice_facebook:
                // Passing the fragment rather than the activity makes the login activity's result
                // come back to this fragment's onActivityResult. Only the public_profile read
                // permission is requested.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
                break;
            case R.id.novice_share:
                navigateTo("LopScoop");
                break;
            case R.id.novice_downline:
                // getContext() is null once the fragment is detached, and then the tap does
                // nothing.
                if (getContext() != null)
                    startActivity(new Intent(getContext(), InvitedFriendActivity.class));
                break;
        }
    }

    @Override
    public void showTaskList(AllTaskBean taskBean) {
        // Each of the six tasks is handled the same way and on its own. A null entry leaves its
        // row untouched and does not affect the other rows.
        TaskBean bind_code, bind_email, bind_facebook, invite_downline, share, subscribe;
        bind_code = taskBean.getDaliy_user_bind_code();
        bind_email = taskBean.getNew_user_bind_email();
        bind_facebook = taskBean.getNew_user_bind_facebook();
        invite_downline = taskBean.getNew_user_invited_collectors();
        share = taskBean.getNew_user_share_content();
        subscribe = taskBean.getNew_user_subscribetochannels();
        if (bind_code != null) {
            TextView countView = noviceCode.getCountView();
            // For a task with integral 50, schedule 1 and aims 3, the row shows "+50" as its count
            // and "1/3" as its description.
            countView.setText("+" + bind_code.getIntegral());
            TextView descView = noviceCode.getDescView();
            descView.setText(bind_code.getSchedule() + "/" + bind_code.getAims());
            // Status 0 passes true to enable the row, and any other status, such as 1, passes
            // false.
            noviceCode.setItemEnabled(bind_code.getStatus() == 0);
        }

        if (bind_email != null) {
            TextView countView = noviceMail.getCountView();
            countView.setText("+" + bind_email.getIntegral());
            TextView descView = noviceMail.getDescView();
            descView.setText(bind_email.getSchedule() + "/" + bind_email.getAims());
            noviceMail.setItemEnabled(bind_email.getStatus() == 0);
        }
        if (bind_facebook != null) {
            TextView countView = noviceFacebook.getCountView();
            countView.setText("+" + bind_facebook.getIntegral());
            TextView descView = noviceFacebook.getDescView();
            descView.setText(bind_facebook.getSchedule() + "/" + bind_facebook.getAims());
            noviceFacebook.setItemEnabled(bind_facebook.getStatus() == 0);
        }
        if (invite_downline != null) {
            TextView countView = noviceDownline.getCountView();
            countView.setText("+" + invite_downline.getIntegral());
            TextView descView = noviceDownline.getDescView();
            descView.setText(invite_downline.getSchedule() + "/" + invite_downline.getAims());
            noviceDownline.setItemEnabled(invite_downline.getStatus() == 0);
        }
        if (share != null) {
            TextView countView = noviceShare.getCountView();
            countView.setText("+" + share.getIntegral());
            TextView descView = noviceShare.getDescView();
            descView.setText(share.getSchedule() + "/" + share.getAims());
            noviceShare.setItemEnabled(share.getStatus() == 0);
        }
        if (subscribe != null) {
            TextView countView = noviceSubscribe.getCountView();
            countView.setText("+" + subscribe.getIntegral());
            TextView descView = noviceSubscribe.getDescView();
            descView.setText(subscribe.getSchedule() + "/" + subscribe.getAims());
            noviceSubscribe.setItemEnabled(subscribe.getStatus() == 0);
        }
    }

    @Override
    public void onTapped() {
        // Logging out after the bind clears the SDK's session, so a later tap on the Facebook row
        // starts a new login rather than reusing this one.
        LoginManager.getInstance().logOut();
        showToast("bind success");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result is what fires the callbacks registered in initViews. This relies
        // on callbackManager having been created there before any result arrives.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

}
