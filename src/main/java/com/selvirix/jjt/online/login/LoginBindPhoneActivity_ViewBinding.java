/*
 * Finds the nine phone, code and button views of the bind-phone screen by id and assigns them to
 * the activity's fields. unbind nulls the same fields and then lets the base class release its own
 * bindings. The constructor that takes only the activity searches the window's decor view.
 */
package com.selvirix.jjt.online.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selvirix.jjt.R;
import com.selvirix.jjt.online.base.SuperActivity_ViewBinding;

/**
 * Binds the phone, code and button views of the bind-phone screen.
 */
public class LoginBindPhoneActivity_ViewBinding extends SuperActivity_ViewBinding {
    private LoginBindPhoneActivity target;

    public LoginBindPhoneActivity_ViewBinding(LoginBindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginBindPhoneActivity_ViewBinding(LoginBindPhoneActivity target, View source) {
        // The base class binds its views before this class fills in its own fields.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested class. The
        // quoted field name is used in that error message.
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.llClear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
        target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.llWxGetCode = Utils.findRequiredViewAsType(source, R.id.ll_wx_get_code, "field 'llWxGetCode'", LinearLayout.class);
        // The field name and the id differ here; only the id is used for the lookup.
        target.tvGetCodeBind = Utils.findRequiredViewAsType(source, R.id.tv_get_bind_wx_code_phone, "field 'tvGetCodeBind'", TextView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    }

    @Override
    public void unbind() {
        LoginBindPhoneActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so after unbind this binding holds
        // no reference to the activity.
        this.target = null;

        target.llPhone = null;
        target.llBack = null;
        target.etPhone = null;
        target.llClear = null;
        target.llCode = null;
        target.etCode = null;
        target.llWxGetCode = null;
        target.tvGetCodeBind = null;
        target.btn = null;

        super.unbind();
    }
}
