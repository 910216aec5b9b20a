// Stand-in for the private helper library's Utils: progress dialog, dimensions, dp to px, version name.
package com.lidroid.mutils.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.lidroid.mutils.MUtils;

public class Utils {
    private static Utils utils;
    private ProgressDialog progressDialog;

    public static Utils getUtils() {
        if (utils == null) {
            utils = new Utils();
        }
        return utils;
    }

    /** Shows one modal progress dialog (a null message shows a default text); dismissProgressDialog closes it. */
    public void showProgressDialog(Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String text = msg == null ? "加载中..." : msg;
        if (progressDialog != null && progressDialog.isShowing() && progressDialog.getOwnerActivity() == activity) {
            progressDialog.setMessage(text);
            return;
        }
        dismissProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setOwnerActivity(activity);
        progressDialog.setMessage(text);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (RuntimeException e) {
                // The owner activity is already gone.
            }
            progressDialog = null;
        }
    }

    /** dp in whole pixels for this screen's density. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A dimension resource in whole pixels. */
    public int getDimen(int dimenRes) {
        return MUtils.getMUtils().getApplication().getResources().getDimensionPixelSize(dimenRes);
    }

    public String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
