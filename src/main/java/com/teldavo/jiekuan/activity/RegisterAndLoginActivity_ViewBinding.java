/*
 * Connects RegisterAndLoginActivity to its layout. The constructor finds each view by id in source
 * and stores it in the activity's package-visible fields. Five clickable views also get a
 * debouncing listener that forwards the tap to onViewClicked. Those five views are kept here so
 * unbind can remove their listeners. unbind clears every field it set and the stored views. It can
 * run only once; a second call throws because target is already null.
 */
package com.teldavo.jiekuan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldavo.jiekuan.R;

public class RegisterAndLoginActivity_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind has already run.
   */
  private RegisterAndLoginActivity target;

  /**
   * The clickable views are kept here because tv_agreement and ll_protocol have no field in the
   * activity to reach them through.
   */
  private View viewTips;

  private View viewGetCode;

  private View viewLogin;

  private View viewAgreement;

  private View viewProtocol;

  @UiThread
  public RegisterAndLoginActivity_ViewBinding(final RegisterAndLoginActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws when the id is missing or the view has the wrong type. The quoted text
    // names the field in that error.
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_launch_logo, "field 'ivLoginLogo'", ImageView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    // The view is looked up once and then cast. The field and the click listener therefore share
    // the same instance.
    view = Utils.findRequiredView(source, R.id.tv_toast_text, "field 'tvTips' and method 'onViewClicked'");
    target.tvTips = Utils.castView(view, R.id.tv_toast_text, "field 'tvTips'", TextView.class);
    viewTips = view;
    // Butter Knife's debouncing listener ignores a tap that arrives too soon after the previous
    // one, so a quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_xy, "field 'tvProtocol'", TextView.class);
    target.ivAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    // Only a listener is needed here, since the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_protocol, "method 'onViewClicked'");
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAndLoginActivity target = this.target;
    // A second call fails fast instead of dereferencing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginLogo = null;
    target.llLogin = null;
    target.tvTips = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvLogin = null;
    target.tvProtocol = null;
    target.ivAgree = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    viewTips.setOnClickListener(null);
    viewTips = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
  }
}
