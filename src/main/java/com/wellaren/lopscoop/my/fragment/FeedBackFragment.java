/*
 * Feedback form. loadData creates a FeedbackPresenter, registers this fragment as its view and as
 * its type-list callback, and requests the feedback types. onFeedbackTypes fills the subject
 * spinner with their text, and choosing a spinner entry stores the matching type id. Submitting
 * checks the email and the description length limit of 500, sends email, content and feedBackId,
 * and installs a TimerCallback that reports success or failure. onDestroy unregisters the fragment
 * from the default EventBus.
 */
package com.wellaren.lopscoop.my.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.my.callback.FeedbackTypeCallback;
import com.wellaren.lopscoop.my.callback.TimerCallback;
import com.wellaren.lopscoop.my.callback2.FeedbackView;
import com.wellaren.lopscoop.my.presenter.FeedbackPresenter;
import com.wellaren.lopscoop.util.InputValidator;
import com.wellaren.net.bean.FeedbackTypeListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 反馈
 */
public class FeedBackFragment extends BaseFragment implements AdapterView.OnItemSelectedListener
        , FeedbackTypeCallback, FeedbackView {

    @BindView(R.id.feedback_et_email)
    EditText feedbackEtEmail;
    @BindView(R.id.feedback_sp_subject)
    Spinner feedbackSpSubject;
    @BindView(R.id.feedback_et_des)
    EditText feedbackEtDes;
    @BindView(R.id.feedback_btn_commit)
    Button feedbackBtnCommit;

    /**
     * Id of the chosen feedback type as text; it is sent as an empty string when no type was
     * chosen.
     */
    private String selectedFeedbackId;
    private List<FeedbackTypeListBean.FeedBackTypeBean> feedbackTypes;

    private FeedbackPresenter presenter;

    @Subscribe
    public void DefEvent(int msg) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void loadData() {
        presenter = new FeedbackPresenter(getContext());
        presenter.attachView(this);
        presenter.setTypeListCallback(this);
        presenter.loadFeedbackTypes();
    }

    @Override
    protected void initViews(Activity activity) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick
    public void onViewClicked() {
        submitFeedback();
    }

    private void submitFeedback() {
        boolean isEmailOK = InputValidator.checkEmail(feedbackEtEmail);
        // Both checks run before the if, so each field's validator runs even when the other check
        // fails.
        boolean desOK = InputValidator.checkMaxLength(feedbackEtDes, 500);

        if (isEmailOK && desOK) {
            String email = feedbackEtEmail.getText().toString();
            String content = feedbackEtDes.getText().toString();
            Map<String, String> params = new HashMap<>();
            params.put("email", email);
            params.put("content", content);
            // A null id becomes "", so the map never holds null.
            params.put("feedBackId", selectedFeedbackId == null ? "" : selectedFeedbackId);
            presenter.submitFeedback(params);
            // Set after submitFeedback; results come back through this listener.
            presenter.setListener(new TimerCallback() {
                @Override
                public void onTimerStart() {
                    showMessage("send success !");
                    // Leaves the screen by acting as if Back was pressed after a successful send.
                    getActivity().onBackPressed();
                }

                @Override
                public void onTimerTick(String message, int resultCode) {
                    // Only result code 56 shows a failure message; any other code shows nothing.
                    if (resultCode == 56) {
                        showMessage("send failed !");
                    }
                }
            });
        }
    }

    @Override
    public void onFeedbackTypes(List<FeedbackTypeListBean.FeedBackTypeBean> feedbackTypes) {

        // Kept so that onItemSelected can map a spinner position back to a type id.
        this.feedbackTypes = feedbackTypes;
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.textviewlayout);
        arrayAdapter.setDropDownViewResource(R.layout.textviewlayout);
        // Spinner rows follow the list order, so position i matches feedbackTypes.get(i).
        for (FeedbackTypeListBean.FeedBackTypeBean feedBackTypeBean : feedbackTypes) {
            arrayAdapter.add(feedBackTypeBean.getFeedbackContent());
        }
        feedbackSpSubject.setAdapter(arrayAdapter);
        // The listener is attached after the adapter, once feedbackTypes has been set.
        feedbackSpSubject.setOnItemSelectedListener(this);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (feedbackTypes != null) {
            // String concatenation turns the id into text; for example 7 becomes "7".
            this.selectedFeedbackId = "" + feedbackTypes.get(position).getId();
        }
        // Resets the spinner background on selection, the same as onNothingSelected does.
        feedbackSpSubject.setBackgroundResource(R.drawable.spinner_nor);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        feedbackSpSubject.setBackgroundResource(R.drawable.spinner_nor);
    }
}
