/*
 * Shows the user's completed real-name verification, with the stored name and a masked ID number.
 * initData takes the identity record from the app singleton, and onResume writes it into the two
 * text views on each resume. isNot decides, from the current network state, whether the content
 * block or the no-network layout is shown. The reload button on the no-network layout runs the
 * same check again.
 */
package com.cydeno.activity.wode;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.commons.widget.NetworkLayout;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.ShenFenZhengMode;
import com.torsatix.nmtx.utils.NmtxUtils;

public class WoDeUserInfoRenZhengOk extends BaseActivityJump {

    private TextView et_userInfo_renZheng_bankUserName_ok;
    private TextView et_userInfo_renZheng_icCard_ok;
    private LinearLayout ll_userifo_renZheng_ok_haveNet;
    private NetworkLayout wode_userifo_renZheng_ok_noNet;
    /**
     * Set once in initData from the app-wide instance and only read afterwards, in onResume.
     */
    private ShenFenZhengMode shenFenZhengMode;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_wode_userinfo_renzheng_ok;
    }

    @Override
    protected void initData() {
        shenFenZhengMode = NmtxApp.getNmtxAppInstance().getShenFenZhengMode();
    }

    @Override
    protected void initView() {
        setTitleCenterText("实名认证");
        et_userInfo_renZheng_bankUserName_ok = (TextView) view.findViewById(R.id.et_userInfo_renZheng_bankUserName_ok);
        et_userInfo_renZheng_icCard_ok = (TextView) view.findViewById(R.id.et_userInfo_renZheng_icCard_ok);
        ll_userifo_renZheng_ok_haveNet = (LinearLayout) view.findViewById(R.id.ll_userifo_renZheng_ok_haveNet);
        wode_userifo_renZheng_ok_noNet = (NetworkLayout) view.findViewById(R.id.wode_userifo_renZheng_ok_noNet);

        //重新加载
        wode_userifo_renZheng_ok_noNet.setOnReloadListeners(new NetworkLayout.NoNetWorkLayoutCallback() {

            @Override
            public void reloadData() {
                // Reload only re-runs the network check and toggles the layouts; the name and ID
                // texts are not re-read here.
                isNot();
            }
        });

    }

    /**
     * Exactly one of the two containers stays visible: the content block when a network is
     * present, otherwise the no-network layout with its reload action.
     */
    private void isNot() {
        if (NmtxUtils.isNetwork(baseActivityJump)) {
            ll_userifo_renZheng_ok_haveNet.setVisibility(View.VISIBLE);
            wode_userifo_renZheng_ok_noNet.setVisibleGone();
        } else {
            ll_userifo_renZheng_ok_haveNet.setVisibility(View.GONE);
            wode_userifo_renZheng_ok_noNet.setVisible();
        }
    }

    @Override
    protected void setOnListene() {

    }

    @Override
    protected void onResume() {
        // The visibility check runs first; the text fill below does not depend on the network.
        isNot();
        String show_id;
        // Texts are filled only when the app instance returns true here; otherwise the views keep
        // whatever they already hold.
        if (NmtxApp.getNmtxAppInstance().isGetShenFenZhengModeNull()) {
            et_userInfo_renZheng_bankUserName_ok.setText(shenFenZhengMode.getUserName());
            // The ID needs at least 15 characters or substring throws. For an 18-character ID,
            // this gives the first 3 characters, then 12 asterisks, then characters 15 to 17: 18
            // characters in all.
            show_id = shenFenZhengMode.getUserIdNo().substring(0, 3) + "************"
                    + shenFenZhengMode.getUserIdNo().substring(15);
            et_userInfo_renZheng_icCard_ok.setText(show_id);
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }

}
