/*
 * Wraps a full-screen, untitled Dialog with a transparent window that shows a layout holding a
 * progress text view. Callers construct it, may set cancelability, then show it and later dismiss
 * it. Every call catches and ignores exceptions.
 */
package com.lanledor.wallpaper;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

public class CustomProgressDialog {
    private Dialog mDialog;
    private TextView progressText;
    private boolean showingDialog = false;

    public CustomProgressDialog(Context context){
        try {
            mDialog = new Dialog(context, R.style.full_screen_dialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.view_custom_progress_dialog);

            // getWindow can return null, so the background is cleared only when a window exists.
            if (mDialog.getWindow() != null){
                mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            progressText = mDialog.findViewById(R.id.progress_text);
        }catch (Exception ae){}
    }

    public void dismiss(){
        try {
            if (mDialog!=null){
                mDialog.dismiss();
                showingDialog = false;
                // Because the reference is dropped, later show or setCancelable calls hit a caught
                // exception and do nothing, so the wrapper cannot be reused after dismissal.
                mDialog = null;
            }
        }catch (Exception ae){}
    }

    public void setCancelable(boolean state){
        try {
            mDialog.setCancelable(state);
            mDialog.setCanceledOnTouchOutside(state);
        }catch (Exception ae){
        }
    }

    public void show() {
        try {
            mDialog.show();
            showingDialog = true;
        }catch (Exception ae){
        }
    }
}
