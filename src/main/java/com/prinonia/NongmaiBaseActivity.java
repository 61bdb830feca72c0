/*
 * Activity base shared by app screens. It registers itself as a mediator with the command
 * dispatcher before the parent onCreate runs and unregisters in onDestroy, so the dispatcher stops
 * delivering to a destroyed activity. It registers the single command id HOME_CMD_LOGIN_OUT; on
 * that command it clears the stored user and token and shows an alert whose button opens the login
 * screen. It also bundles helpers for a status-bar spacer view, a lazily created progress dialog,
 * network and toast checks, startActivity wrappers that optionally copy a Bundle and set flags or
 * request codes, and an image cache path.
 */
package com.prinonia;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.prinonia.observer.Facede;
import com.prinonia.observer.IMediator;
import com.prinonia.observer.cmd.bean.Command;
import com.prinonia.observer.core.CommandDispather;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.widget.ProgressLoadDialog;
import com.prinonia.util.AppContext;
import com.torsatix.nmtx.activity.BaseActivity;
import com.torsatix.nmtx.activity.LoginActivity;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.io.File;

public class NongmaiBaseActivity extends BaseActivity implements IMediator {

    /**
     * Set by createMediatorName during onCreate, so getMediatorName returns null before the
     * activity is created.
     */
    protected String mediatorName;
    /**
     * Created on the first showProgress call and reused for the rest of the activity's life.
     */
    protected ProgressLoadDialog progressDialog;
    protected View statusHeigh;

    @Override
    protected void onCreate(Bundle arg0) {
        // Naming comes before registration so the dispatcher gets a named mediator, and both
        // happen before the parent's onCreate builds the screen.
        createMediatorName();
        CommandDispather.getIntance().registIMeditor(this);
        // Hands this activity to the AppContext singleton before the parent's setup runs.
        AppContext.getmIntence().setmActivity(this);
        super.onCreate(arg0);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops dispatch to this instance before the parent tears it down.
        CommandDispather.getIntance().removeMediator(this);
        super.onDestroy();
    }

    @Override
    public final synchronized void createMediatorName() {
        // Class simple name plus current millis plus a random 0-999 value, e.g. "MainActivity" +
        // millis + 42.
        mediatorName = this.getClass().getSimpleName() + System.currentTimeMillis() + (int) (Math.random() * 1000);

    }

    @Override
    public void sendCommand(Command cmd) {
        Facede.getInstance().sendCommand(cmd);
    }

    @Override
    public void sendCommands(Command... cmds) {
        Facede.getInstance().sendCommands(cmds);
    }

    @Override
    public int[] registerReceiveCmdId() {
        // Subclasses that override this must still include HOME_CMD_LOGIN_OUT to keep the
        // session-clearing alert.
        return new int[]{MessageDef.HOME_CMD_LOGIN_OUT};
    }

    @Override
    public void onHandCommand(int cmdId, Object data) {
        // Null data is ignored, so such a command neither clears the session nor shows an alert.
        if (cmdId == MessageDef.HOME_CMD_LOGIN_OUT && data != null) {
            showDailog(data.toString());
        }
    }

    protected void showDailog(String text) {
        // The session is cleared before the finishing check, so user and token are dropped even
        // when no alert is shown.
        NmtxApp.getNmtxAppInstance().setUserInfo(null);
        NmtxApp.getNmtxAppInstance().DeleToken();

        // No alert is shown on an activity that is already finishing.
        if (!isFinishing()) {
            new AlertView("", text, null, null,
                    new String[]{"确定"},
                    this,
                    AlertView.Style.Alert,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {

                            // The single button opens the login screen through changeView; this
                            // activity itself is not finished here.
                            changeView(LoginActivity.class);

                        }
                    }).show();
        }
    }

    /**
     * Empty callbacks; subclasses override the ones they use.
     */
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

    @Override
    public String getMediatorName() {

        return mediatorName;
    }

    /**
     * Default layout id of 0; subclasses supply their own layout resource.
     */
    @Override
    protected int setLayoutResID() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initSetLiseter() {

    }

    /**
     * Looks up the platform dimension "status_bar_height" by name; getIdentifier returns 0 when it
     * is not found, and the height then stays 0.
     */
    protected int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected void setStatusVisibile(View statusHeigh) {
        // From KitKat up the spacer is shown and sized to the status bar, e.g. a 72px bar gives a
        // 72px tall view; older versions hide it. The view must already have layout params, since
        // they are read and changed in place.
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

    protected void showProgress() {

        // Posts to the UI thread so it can be called from worker threads; the inner call posts
        // once more before the dialog is actually shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress("");
            }
        });
    }

    protected void showProgress(final String message) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(message, true);
            }
        });

    }

    /**
     * Must run on the UI thread; the shorter overloads reach it through runOnUiThread with
     * outside-touch cancelling set to true.
     */
    protected void showProgress(final String message, boolean isCancle) {
        // The same dialog is reused; each call shows it again and replaces its message.
        if (progressDialog == null)
            progressDialog = new ProgressLoadDialog(this);

        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(isCancle);
        progressDialog.updateMessage(message);
        progressDialog.setCanceledOnTouchOutside(isCancle);
    }

    /**
     * Does nothing if the dialog was never created or is already hidden; it does not post to the
     * UI thread itself.
     */
    protected void dimssProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected boolean isNet() {
        return NmtxUtils.isNetwork(this);
    }

    protected void showToast(String text) {
        NmtxUtils.showToast(this, text);
    }

    /**
     * All changeView overloads build an explicit Intent for the target class, copy the Bundle
     * extras when the Bundle is non-null, and start it from this activity.
     */
    public void changeView(Class<? extends Activity> clazz) {
        changeView(clazz, null);
    }

    /**
     * With no Bundle only the flags are applied; setFlags replaces any flags already on the
     * Intent.
     */
    public void changeView(Class<? extends Activity> clazz, int flag) {
        changeView(clazz, null, flag);
    }


    /**
     * Here flag becomes the request code for startActivityForResult, not Intent flags.
     */
    public void changeViewForResult(Class<? extends Activity> clazz, int flag) {
        changeViewForResult(clazz, null, flag);
    }

    public void changeView(Class<? extends Activity> clazz, Bundle bd) {
        Intent intent = new Intent(this, clazz);
        if (bd != null)
            intent.putExtras(bd);

        startActivity(intent);

    }


    public void changeViewSingleTop(Class<? extends Activity> clazz, Bundle bd) {
        Intent intent = new Intent(this, clazz);
        if (bd != null)
            intent.putExtras(bd);
        // addFlags keeps existing flags and adds SINGLE_TOP, so an instance already on top of the
        // task receives the intent instead of a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

    }


    public void changeView(Class<? extends Activity> clazz, Bundle bd, int flag) {
        Intent intent = new Intent(this, clazz);
        if (bd != null)
            intent.putExtras(bd);

        intent.setFlags(flag);

        startActivity(intent);

    }

    /**
     * flag is only the request code reported back to onActivityResult; no Intent flags are set.
     */
    public void changeViewForResult(Class<? extends Activity> clazz, Bundle bd, int flag) {
        Intent intent = new Intent(this, clazz);
        if (bd != null)
            intent.putExtras(bd);


        startActivityForResult(intent, flag);

    }

    /**
     * destFlag is the request code and flag the Intent flags, the reverse of how flag is used in
     * the three-argument overload.
     */
    public void changeViewForResult(Class<? extends Activity> clazz, Bundle bd, int destFlag, int flag) {


        Intent intent = new Intent(this, clazz);
        if (bd != null)
            intent.putExtras(bd);
        intent.setFlags(flag);


        startActivityForResult(intent, destFlag);

    }

    /**
     * Returns the absolute path of child inside an image folder: nongmai/image under external
     * storage when it is mounted, else the app cache dir; e.g. child "a.jpg" gives
     * <external>/nongmai/image/a.jpg. Only the folder is created when missing, never the child
     * file.
     */
    protected String getFileCacheName(String child) {
        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory(), "nongmai/image");
        } else {
            file = getCacheDir();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, child).getAbsolutePath();
    }

}
