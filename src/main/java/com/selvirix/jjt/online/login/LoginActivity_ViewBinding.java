/*
 * Binds LoginActivity's view fields to views in its layout and clears them again. The constructor
 * lets the base class bind its own fields, then looks up each view by id and stores it directly in
 * the activity's field. unbind nulls the same fields in the same groups and then lets the base
 * class clear its part. Each instance can be unbound only once.
 */
package com.selvirix.jjt.online.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selvirix.jjt.R;
import com.selvirix.jjt.online.base.SuperActivity_ViewBinding;

public class LoginActivity_ViewBinding extends SuperActivity_ViewBinding {
    private LoginActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set
     * before this runs.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        // The base binding runs first, so base-class fields are filled before the login-specific
        // ones.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted field text appears in that message. Every id must therefore exist in the layout,
        // and the fields cannot be private.
        target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.llPsw = Utils.findRequiredViewAsType(source, R.id.ll_psw, "field 'llPsw'", LinearLayout.class);
        target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
        target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", LinearLayout.class);
        target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);

        target.llPswAgain = Utils.findRequiredViewAsType(source, R.id.ll_psw_again, "field 'llPswAgain'", LinearLayout.class);
        target.etPswAgain = Utils.findRequiredViewAsType(source, R.id.et_psw_again, "field 'etPswAgain'", EditText.class);
        target.llShowAgain = Utils.findRequiredViewAsType(source, R.id.ll_show_again, "field 'llShowAgain'", LinearLayout.class);
        target.ivShowAgain = Utils.findRequiredViewAsType(source, R.id.iv_show_again, "field 'ivShowAgain'", ImageView.class);

        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        target.tvUserDeal = Utils.findRequiredViewAsType(source, R.id.tv_user_deal, "field 'tvUserDeal'", TextView.class);
        target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);

        target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.llGetCode = Utils.findRequiredViewAsType(source, R.id.ll_get_code, "field 'llGetCode'", LinearLayout.class);
        // The layout id here is tv_get_code_login_again, not a name matching the field, so
        // renaming that id means changing this line.
        target.tvGetCodeAgain = Utils.findRequiredViewAsType(source, R.id.tv_get_code_login_again, "field 'tvGetCodeAgain'", TextView.class);

        target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
        target.etInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'etInvite'", EditText.class);
        target.tvCodePsw = Utils.findRequiredViewAsType(source, R.id.tv_code_psw, "field 'tvCodePsw'", TextView.class);
        target.tvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tvForget'", TextView.class);
        target.tvPsw = Utils.findRequiredViewAsType(source, R.id.tv_psw, "field 'tvPsw'", TextView.class);
        target.llElse = Utils.findRequiredViewAsType(source, R.id.ll_else, "field 'llElse'", LinearLayout.class);
        target.llDeal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'llDeal'", LinearLayout.class);
        target.llTvPsw = Utils.findRequiredViewAsType(source, R.id.ll_tv_psw, "field 'llTvPsw'", LinearLayout.class);
        target.tvPswText = Utils.findRequiredViewAsType(source, R.id.tv_psw_text, "field 'tvPswText'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local before clearing the field, so the nulling below can still
        // reach the activity while a second unbind hits the null check.
        LoginActivity target = this.target;
        if (target == null) {
            // Calling unbind twice throws here rather than doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvNew = null;
        target.tvCheck = null;
        target.etPhone = null;
        target.llPsw = null;
        target.etPsw = null;
        target.llShow = null;
        target.ivShow = null;

        target.llPswAgain = null;
        target.etPswAgain = null;
        target.llShowAgain = null;
        target.ivShowAgain = null;

        target.tv = null;
        target.cb = null;
        target.tvUserDeal = null;
        target.tvPrivacyPolicy = null;
        target.tvVersion = null;
        target.llCode = null;
        target.etCode = null;
        target.llGetCode = null;
        target.tvGetCodeAgain = null;
        target.llInvite = null;
        target.etInvite = null;
        target.tvCodePsw = null;
        target.tvForget = null;
        target.tvPsw = null;
        target.llElse = null;
        target.llDeal = null;
        target.llTvPsw = null;
        target.tvPswText = null;
        target.tvTitle = null;

        // The base class clears its own bindings last, after the subclass fields, which reverses
        // the order used in the constructor.
        super.unbind();
    }
}
