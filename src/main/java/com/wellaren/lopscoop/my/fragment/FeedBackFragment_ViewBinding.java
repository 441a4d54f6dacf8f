/*
 * Binds FeedBackFragment's subject spinner, email and description fields and commit button from an
 * inflated layout, and sends debounced taps on the button to the fragment's onViewClicked(). The
 * button view is also kept here so unbind() can remove its listener after the fragment's fields
 * are cleared.
 */
package com.wellaren.lopscoop.my.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class FeedBackFragment_ViewBinding<T extends FeedBackFragment> implements Unbinder {
	protected T target;

	private View viewFeedbackBtnCommit;

	public FeedBackFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.feedbackSpSubject = Utils.findRequiredViewAsType(source, R.id.feedback_sp_subject, "field 'feedbackSpSubject'", Spinner.class);
		target.feedbackEtEmail = Utils.findRequiredViewAsType(source, R.id.feedback_et_email, "field 'feedbackEtEmail'", EditText.class);
		target.feedbackEtDes = Utils.findRequiredViewAsType(source, R.id.feedback_et_des, "field 'feedbackEtDes'", EditText.class);
		// The button is looked up as a plain View first, so the listener attaches to it, and then
		// cast; a missing id or a wrong type throws IllegalStateException naming this field.
		view = Utils.findRequiredView(source, R.id.feedback_btn_commit, "field 'feedbackBtnCommit' and method 'onViewClicked'");
		target.feedbackBtnCommit = Utils.castView(view, R.id.feedback_btn_commit, "field 'feedbackBtnCommit'", Button.class);
		viewFeedbackBtnCommit = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// unbind() nulls target as its last step, so a second call lands here.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.feedbackSpSubject = null;
		target.feedbackEtEmail = null;
		target.feedbackEtDes = null;
		target.feedbackBtnCommit = null;

		viewFeedbackBtnCommit.setOnClickListener(null);
		viewFeedbackBtnCommit = null;

		this.target = null;
	}
}
