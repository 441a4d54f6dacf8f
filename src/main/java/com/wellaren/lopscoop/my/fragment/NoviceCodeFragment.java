/*
 * Screen for entering an invitation code. loadData creates an InvitationCodePresenter attached to
 * this fragment and logs a show event. Tapping submit sends the text of the code field to the
 * presenter and logs the tap. When a message equal to "bind success" arrives, the fragment also
 * triggers the activity's back navigation, which closes this screen.
 */
package com.wellaren.lopscoop.my.fragment;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.my.presenter.InvitationCodePresenter;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.InputValidator;

public class NoviceCodeFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_novice_code;
    }

    @BindView(R.id.et_bind_code)
    EditText etBindCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private InvitationCodePresenter presenter;

    @Override
    protected void loadData() {
        presenter = new InvitationCodePresenter(getContext());
        presenter.attachView(this);
        AnalyticsTracker2.getInstance(getContext()).logShowEvent("invitation_code");
    }

    @Override
    protected void initViews(Activity activity) {

    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        // Only the exact text "bind success" closes the screen, and any other message is only
        // shown by the base class. A null message would throw a NullPointerException here.
        if (message.equals("bind success")) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public String getEventTag() {
        return "MSG_CURRENT_NOVICE_CODE";
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // If the field is empty, nothing is sent and no analytics event is logged.
        if (InputValidator.checkNotEmpty(etBindCode)) {
            presenter.bindInvitationCode(etBindCode.getText().toString());
            AnalyticsTracker2.getInstance(getContext()).logBindNow();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
