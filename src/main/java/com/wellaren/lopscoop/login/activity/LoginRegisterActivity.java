/*
 * Hosts the login, phone sign-up, user-name sign-up and password-reset fragments in one container
 * and switches between them. showPage hides every fragment it has already made and adds a new
 * instance of the requested one in the same transaction, so each visit adds another fragment to
 * fl_layout. After a restore, onCreate removes leftover instances of these four types before
 * showing the login page. Back finishes the activity from the login page and otherwise returns to
 * it.
 */
package com.wellaren.lopscoop.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.login.fragment.LoginFragment;
import com.wellaren.lopscoop.login.fragment.ResetPasswordFragment;
import com.wellaren.lopscoop.login.fragment.SignPhoneFragment;
import com.wellaren.lopscoop.login.fragment.SignUserNameFragment;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class LoginRegisterActivity extends RxAppCompatActivity {

    @BindView(R.id.fl_layout)
    FrameLayout flLayout;


    public FragmentManager fragmentManager;
    Context context;
    private int currentPage = 0x00;

    LoginFragment loginFragment;
    SignPhoneFragment signPhoneFragment;
    SignUserNameFragment signUserNameFragment;
    ResetPasswordFragment resetPasswordFragment;


    /**
     * Page indexes for showPage. They are final int fields set to constants, which lets the switch
     * use them as case labels.
     */
    public final int loginPage = 0x00;

    public final int signPhonePage = 0x01;
    public final int signUserNamePage = 0x02;
    public final int resetPasswordPage = 0x03;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        ButterKnife.bind(this);
        context = this;


        fragmentManager = getSupportFragmentManager();
        // Restored fragments are not held in the fields, which start null, so without this removal
        // they would stay in the container under the new login page.
        if (savedInstanceState != null && fragmentManager.getFragments() != null) {
            FragmentTransaction clearTransaction = fragmentManager.beginTransaction();
            for (Fragment restored : fragmentManager.getFragments()) {
                if (restored instanceof LoginFragment || restored instanceof SignPhoneFragment
                        || restored instanceof SignUserNameFragment || restored instanceof ResetPasswordFragment) {
                    clearTransaction.remove(restored);
                }
            }
            clearTransaction.commit();
        }

        showPage(loginPage);

    }

    /**
     * 显示指定界面
     *
     * @param pIndex 界面下标
     */
    public void showPage(int pIndex) {
        FragmentTransaction localFragmentTransaction = this.fragmentManager.beginTransaction();
        // Hiding runs first in the same transaction, so only the newly added fragment is visible
        // after the commit.
        hideAllFragments(localFragmentTransaction);
        // An index outside 0 to 3 only hides the existing fragments and adds nothing.
        switch (pIndex) {


            case loginPage:
                loginFragment = new LoginFragment(this);
                localFragmentTransaction.add(R.id.fl_layout, loginFragment);
                break;

            case signPhonePage:
                signPhoneFragment = new SignPhoneFragment(this);
                localFragmentTransaction.add(R.id.fl_layout, signPhoneFragment);
                break;

            case signUserNamePage:
                signUserNameFragment = new SignUserNameFragment(this);
                localFragmentTransaction.add(R.id.fl_layout, signUserNameFragment);
                break;
            case resetPasswordPage:
                resetPasswordFragment = new ResetPasswordFragment(this);
                localFragmentTransaction.add(R.id.fl_layout, resetPasswordFragment);
                break;



        }

        // commitAllowingStateLoss lets this run even after state is saved, though the change can
        // then be lost on restore.
        localFragmentTransaction.commitAllowingStateLoss();
    }

    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (loginFragment != null ) {
            fragmentTransaction.hide(loginFragment);
        }

        if (signPhoneFragment != null ) {
            fragmentTransaction.hide(signPhoneFragment);
        }
        if (signUserNameFragment != null ) {
            fragmentTransaction.hide(signUserNameFragment);
        }
        if (resetPasswordFragment != null ) {
            fragmentTransaction.hide(resetPasswordFragment);
        }



    }

    @Override
    public void onBackPressed() {
        try {


            // The login page counts as current only when loginFragment exists and is not hidden;
            // from any other page, back adds a new login page.
            if (loginFragment != null && !loginFragment.isHidden()) {
                finish();
            }  else {
                if (loginFragment != null ) {
                    showPage(loginPage);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
