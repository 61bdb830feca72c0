/*
 * Fragment counterpart of the activity base. On top of the mediator registration inherited from
 * BaseFragment, it registers HOME_CMD_LOGIN_OUT; on that command it clears the stored user and
 * token and shows an alert that opens the login screen. It also offers status-bar spacer, image
 * cache path and progress dialog helpers. Because a fragment may be detached, most helpers that
 * need the host activity first check that getActivity() is non-null and not finishing, and do
 * nothing otherwise.
 */
package com.prinonia;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.prinonia.observer.cmd.bean.Command;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.widget.ProgressLoadDialog;
import com.torsatix.nmtx.activity.LoginActivity;
import com.torsatix.nmtx.app.NmtxApp;

import java.io.File;

public class NongmaiBaseFragment extends BaseFragment {
    /**
     * Created from the host activity on the first showProgress call that finds one attached, then
     * kept.
     */
    protected ProgressLoadDialog progressDialog;
    protected View statusHeigh;

    @Override
    public int[] registerReceiveCmdId() {
        // Overrides must keep this id to keep the session-clearing alert.
        return new int[]{MessageDef.HOME_CMD_LOGIN_OUT};
    }

    @Override
    public void onHandCommand(int cmdId, Object data) {
        // Null data is ignored, so nothing is cleared or shown.
        if (cmdId == MessageDef.HOME_CMD_LOGIN_OUT && data != null) {
            showDailog(data.toString());
        }
    }

    protected void showDailog(String text) {
        // User and token are cleared even when the fragment is detached and no alert appears.
        NmtxApp.getNmtxAppInstance().setUserInfo(null);
        NmtxApp.getNmtxAppInstance().DeleToken();
        if (getActivity() != null && !getActivity().isFinishing()) {
            new AlertView("", text, null, null,
                    new String[]{"确定"},
                    getActivity(),
                    AlertView.Style.Alert,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Starts the login screen from the fragment; the host activity is left
                            // running.
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);

                        }
                    }).show();
        }
    }


    @Override
    public void onHandBack(Object obj, int taskId) {

    }

    @Deprecated
    @Override
    public void onException(int taskId, int code, String msg, String data) {

    }

    @Deprecated
    @Override
    public void onException(int taskId, int code, String reason) {

    }

    @Override
    public void onException(int taskId, Object mesage) {

    }

    /**
     * Set in BaseFragment.onCreate, so this returns null before the fragment is created.
     */
    @Override
    public String getMediatorName() {

        return mediatorName;
    }

    /**
     * These overrides only delegate to BaseFragment, which forwards to the facade.
     */
    @Override
    public void sendCommand(Command cmd) {
        super.sendCommand(cmd);
    }

    @Override
    public void sendCommands(Command... cmds) {
        super.sendCommands(cmds);
    }


    protected int getStatusBarHeight() {
        int result = 0;
        // Returns 0 when the platform dimension "status_bar_height" is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected void setStatusVisibile(View statusHeigh) {
        // From KitKat up the spacer is sized to the status bar height; the view must already have
        // layout params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusHeigh.setVisibility(View.VISIBLE);
            int wi = getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = statusHeigh.getLayoutParams();
            layoutParams.height = wi;
            statusHeigh.setLayoutParams(layoutParams);
        } else {
            statusHeigh.setVisibility(View.GONE);
        }
    }

    protected String getFileCacheName(String child) {
        File file = null;
        // Without mounted external storage, the host's cache dir is used only when an activity is
        // attached; otherwise file stays null and new File(null, child) resolves child against the
        // process working directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory(), "nongmai/image");
        } else {
            if (getActivity() != null && !getActivity().isFinishing())
                file = getActivity().getCacheDir();
        }
        // The null check leaves the no-activity case without any folder creation.
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
        return new File(file, child).getAbsolutePath();
    }

    protected void showProgress() {
        // Posts through the host activity only when one is attached and not finishing; otherwise
        // the call is dropped. As in the activity, the work posts twice before the dialog shows.
        if (getActivity() != null && !getActivity().isFinishing())
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress("");
                }
            });
    }

    protected void showProgress(final String message) {
        if (getActivity() != null && !getActivity().isFinishing())
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress(message, true);
                }
            });

    }

    protected void showProgress(final String message, boolean isCancle) {
        // A dialog is only built while an activity is attached; once built it is reused, even
        // after a later detach.
        if (progressDialog == null && getActivity() != null && !getActivity().isFinishing())
            progressDialog = new ProgressLoadDialog(getActivity());

        // Skips everything when no dialog could be created.
        if (progressDialog != null) {
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(isCancle);
            progressDialog.updateMessage(message);
            progressDialog.setCanceledOnTouchOutside(isCancle);
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    protected void dimssProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


}
