/*
 * Base DialogFragment that sizes its window as fractions of the screen and hides the soft keyboard
 * on dismiss. Width and height weights are set before the dialog starts. onStart makes the window
 * transparent and translucent under the status bar, then applies the weights through setWeight.
 */
package com.selvirix.jjt.dialog.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
    /**
     * A negative value, which is the default, means wrap content.
     */
    protected float dialogWidthWeight = -1;//dialog 宽度占屏幕宽度的比例
    protected float dialogHeightWeight = -1;//dialog 高度占屏幕高度的比例

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Runs after the dialog exists, since setWeight changes the dialog's window.
        setWeight();
    }

    public void setWeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a weight of 0.8 on a 1080-pixel-wide screen gives (int) 864.0 = 864 pixels,
        // and -1 gives WRAP_CONTENT.
        int dialogWidth = dialogWidthWeight < 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (int) (dm.widthPixels * dialogWidthWeight);
        int dialogHeight = dialogHeightWeight < 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (int) (dm.heightPixels * dialogHeightWeight);
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);

    }

    /**
     * Takes effect at the next setWeight call, which onStart makes.
     */
    public void setDialogWidth(float dialogWidth) {
        this.dialogWidthWeight = dialogWidth;
    }


    public void setDialogHeight(float dialogHeight) {
        this.dialogHeightWeight = dialogHeight;
    }

    public float getDialogHeight() {
        return -1;
    }

    public float getDialogWidth() {
        return -1;
    }


    public void closeSoftInput(EditText et) {
        if (getContext() == null)
            return;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an EditText it falls back to the dialog's focused view, and does nothing if no
        // view has focus.
        if (imm.isActive()) {
            if (et != null) {
                imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
            } else if (this.getDialog() != null && this.getDialog().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(this.getDialog().getCurrentFocus().getApplicationWindowToken(), 0);
            }
        }
    }

    protected void showMessage(String content) {
        // Skipped when the fragment is detached or the text is null or empty.
        if (getActivity() == null) return;
        if (TextUtils.isEmpty(content)) return;
        Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first, while the dialog's focused view still exists.
        closeSoftInput(null);
        super.dismiss();
    }
}
