package int_.rimes.pngsesame;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared progress dialog for the tabs and CropDetail. Dismissing is harmless when nothing
 * was set or shown.
 */
public class MyProgressDialog {
    private static ProgressDialog progressDialog;

    public static void setProgressDialog(Context context, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
    }

    public static void showProgressDialog() {
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
