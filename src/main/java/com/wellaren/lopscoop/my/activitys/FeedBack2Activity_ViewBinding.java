/*
 * Binds FeedBack2Activity's view fields to views found by id in the source view, and sends clicks
 * on the back row and the send button to its onClick. The constructor resolves and type-checks
 * each id and stores it on the target. It keeps its own copies of the two clickable views so that
 * unbind can detach their listeners. unbind nulls the fields, detaches the listeners and clears
 * target, so a second call throws.
 */
package com.wellaren.lopscoop.my.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class FeedBack2Activity_ViewBinding<T extends FeedBack2Activity> implements Unbinder {
  protected T target;

  /**
   * Kept copies of the two views that got listeners. They stay reachable after unbind nulls the
   * target fields.
   */
  private View viewLlBack;

  private View viewFeedbackSend;

  public FeedBack2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // The back icon is bound without a listener. Back clicks come from the enclosing ll_back row,
    // which the activity's onClick handles by id.
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'back'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    viewLlBack = view;
    // The debouncing listener forwards to onClick, which tells ll_back and feedback_send apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.lopscoopLoading, "field 'loading'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.type_box = Utils.findRequiredViewAsType(source, R.id.feedback_type_box, "field 'type_box'", RadioGroup.class);
    target.content_et = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'content_et'", EditText.class);
    target.img_gv = Utils.findRequiredViewAsType(source, R.id.feedback_img_gv, "field 'img_gv'", GridView.class);
    target.contact_box = Utils.findRequiredViewAsType(source, R.id.feedback_contact_box, "field 'contact_box'", RadioGroup.class);
    target.contact_et = Utils.findRequiredViewAsType(source, R.id.feedback_contact, "field 'contact_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedback_send, "field 'send_tv' and method 'onClick'");
    target.send_tv = Utils.castView(view, R.id.feedback_send, "field 'send_tv'", TextView.class);
    viewFeedbackSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.webFeedback = Utils.findRequiredViewAsType(source, R.id.webFeedback, "field 'webFeedback'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so the call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.ll_back = null;
    target.loading = null;
    target.tvTitle = null;
    target.type_box = null;
    target.content_et = null;
    target.img_gv = null;
    target.contact_box = null;
    target.contact_et = null;
    target.send_tv = null;
    target.webFeedback = null;

    // Detaching the listeners through the kept copies removes the anonymous listeners' captured
    // reference to target.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewFeedbackSend.setOnClickListener(null);
    viewFeedbackSend = null;

    this.target = null;
  }
}
