/*
 * Shows and edits the signed-in user's profile: name, address, masked phone, merchant type,
 * identity check status, bank card count and avatar. initView binds the views. Each onResume
 * redraws them from the user model cached in NmtxApp, then fires async posts that refresh the
 * cached user info, identity card data and merchant type, each sent with the IMEI and token read
 * from shared preferences in initData. Row taps go through onClick to editor screens; the avatar
 * row opens a camera/album sheet whose results come back in onActivityResult. A cropped image is
 * saved by three chained posts (upload for an id, id to URL, URL saved as head image), and the
 * isphone and isok flags carry state between callbacks and later calls.
 */
package com.cydeno.activity.wode;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cydeno.app.R;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.activity.MainActivity;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.GetUserInfoMode;
import com.torsatix.nmtx.entity.GetUserInfoUserTypeMode;
import com.torsatix.nmtx.entity.ShenFenZhengListMode;
import com.torsatix.nmtx.entity.ShenFenZhengMode;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.myview.CircleImageView;
import com.torsatix.nmtx.utils.NmtxUtils;
import com.torsatix.nmtx.utils.PhotoTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料
 *
 */
public class WoDeUserInfo extends BaseActivityJump {
    /**
     * Clickable rows of the profile screen; each id is matched in onClick, and only the photo,
     * name, address, type, check and bank rows get the activity as listener.
     */
    private LinearLayout ll_wode_userInfo_photo, ll_wode_userInfo_userName,
            ll_wode_userInfo_address, ll_wode_userInfo_userType,
            ll_wode_userInfo_renZheng, ll_wode_userInfo_bankCardNum,
            ll_wode_userinfo_isNet;

    private TextView tv_wode_userInfo_userName, tv_wode_userInfo_address,
            tv_wode_userInfo_phone, tv_wode_userInfo_userType, tv_wode_userInfo_renZheng,
            tv_wode_userInfo_bankCardNum, tv_wode_userInfo_userType_child;

    private Button btn_wode_userInfo_outLogin;
    private CircleImageView civ_wode_userInfo_photo;
    private ImageView iv_wode_userInfo_userType_point;

    /**
     * Set to true once an avatar upload has started, so the next onResume skips getUseInfo a
     * single time and then clears the flag.
     */
    private boolean isphone;
    /**
     * Credentials read once in initData and sent as the IMEI and Token fields of every
     * authenticated request below; an absent preference yields an empty string.
     */
    private String IMEI, Token;
    /**
     * Written by getUserHeadPhoto and read by setUser, so the two requests share the resolved
     * avatar URL through this field.
     */
    String ImageUrl;
    private AsyncHttpClient http;
    private SharedPreferences sp;
    /**
     * Cached user model, taken from NmtxApp on each onResume; it is not replaced when getUseInfo
     * stores a newer model, only at the next onResume.
     */
    private GetUserInfoMode user;
    /**
     * Chooses the identity-check screen: true (no card on file, or check status "1") opens
     * WoDeUserInfoRenZheng, false (status "2") opens WoDeUserInfoRenZhengOk.
     */
    private boolean isok;
    /**
     * Camera, album and crop helper whose request codes and temp file drive the 100, 301 and 302
     * branches of onActivityResult.
     */
    private PhotoTools image;
    /**
     * Cropped avatar file handed to upLoadBasicInfo; it stays null until a crop result decodes to
     * a bitmap while a network is present.
     */
    private File tupian = null;
    private List<ShenFenZhengListMode> shenFenList;
    private ShenFenZhengListMode shenFenZhengListMode;
    private ShenFenZhengMode shenFenZhengMode;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_wode_userinfor;
    }

    @Override
    protected void initData() {
        // Shared HTTP client and preferences come from the application singleton, so state written
        // here is seen by other screens.
        http = NmtxApp.getNmtxAppInstance().getHttpClientInstance();
        sp = NmtxApp.getNmtxAppInstance().getSPInstance();
        IMEI = sp.getString("IMEI", "");
        Token = sp.getString("token", "");
        image = new PhotoTools(baseActivityJump);
        // Fetched here and again on each onResume, so the identity card model is requested twice
        // when the screen first opens.
        getUserShenFen();
    }

    @Override
    protected void initView() {
        setTitleCenterText("用户资料");
        ll_wode_userInfo_photo = (LinearLayout) view
                .findViewById(R.id.ll_wode_userInfo_photo);
        ll_wode_userInfo_userName = (LinearLayout) view
                .findViewById(R.id.ll_wode_userInfo_userName);
        ll_wode_userInfo_address = (LinearLayout) view
                .findViewById(R.id.ll_wode_userInfo_address);
        ll_wode_userInfo_userType = (LinearLayout) view
                .findViewById(R.id.ll_wode_userInfo_userType);
        ll_wode_userInfo_renZheng = (LinearLayout) view
                .findViewById(R.id.ll_wode_userInfo_renZheng);
        ll_wode_userInfo_bankCardNum = (LinearLayout) view
                .findViewById(R.id.ll_wode_userInfo_bankCardNum);

        tv_wode_userInfo_userName = (TextView) view
                .findViewById(R.id.tv_wode_userInfo_userName);
        tv_wode_userInfo_address = (TextView) view
                .findViewById(R.id.tv_wode_userInfo_address);
        tv_wode_userInfo_phone = (TextView) view
                .findViewById(R.id.tv_wode_userInfo_phone);
        tv_wode_userInfo_userType = (TextView) view
                .findViewById(R.id.tv_wode_userInfo_userType);
        tv_wode_userInfo_renZheng = (TextView) view
                .findViewById(R.id.tv_wode_userInfo_renZheng);
        tv_wode_userInfo_bankCardNum = (TextView) view
                .findViewById(R.id.tv_wode_userInfo_bankCardNum);
        tv_wode_userInfo_userType_child = (TextView) view
                .findViewById(R.id.tv_wode_userInfo_userType_child);
        btn_wode_userInfo_outLogin = (Button) view
                .findViewById(R.id.btn_wode_userInfo_outLogin);
        civ_wode_userInfo_photo = (CircleImageView) view
                .findViewById(R.id.civ_wode_userInfo_photo);
        iv_wode_userInfo_userType_point = (ImageView) view
                .findViewById(R.id.iv_wode_userInfo_userType_point);

        ll_wode_userinfo_isNet = (LinearLayout) findViewById(R.id.ll_wode_userinfo_isNet);

    }

    @Override
    protected void onResume() {
        // Reads the cached model fresh each time the screen returns, so edits saved by the editor
        // screens show without a reload.
        user = NmtxApp.getNmtxAppInstance().getUserInfo();
        if (user != null) {
            System.out.println("==========onResume" + user.getTotalBankCard());
        }
        // The view fields below are filled only when the application reports this condition, and
        // they dereference user without a null check.
        if (NmtxApp.getNmtxAppInstance().isUserInfoNull()) {
            tv_wode_userInfo_userName.setText(user.getUserName());
            // An address counts as missing only if all three place parts are empty; then a blue
            // placeholder is shown instead of the joined text.
            if (user.getPlace1().equals("") && user.getPlace2().equals("")
                    && user.getPlace3().equals("")) {
                tv_wode_userInfo_address.setText("未添加");
                tv_wode_userInfo_address.setTextColor(getResources().getColor(
                        R.color.blue_all));
            } else {
                tv_wode_userInfo_address.setText(user.getPlace1() + " "
                        + user.getPlace2() + " " + user.getPlace3());
                tv_wode_userInfo_address.setTextColor(getResources().getColor(
                        R.color.gray_text3));
            }

            if (!user.getTel().equals("")) {
                // Masks the middle digits: for an 11-character number the first three and last
                // four remain around "****". Numbers shorter than seven characters would make
                // substring throw.
                String phone = user.getTel().substring(0, 3) + "****"
                        + user.getTel().substring(7, user.getTel().length());
                tv_wode_userInfo_phone.setText(phone);
            }

            tv_wode_userInfo_userType.setText(user.getParentCodeName());
            tv_wode_userInfo_userType_child.setText(user.getCodeName());
            // A count of "0" hides the label but keeps its space (INVISIBLE, not GONE); any other
            // value shows it followed by the card suffix.
            if (user.getTotalBankCard().equals("0")) {
                System.out.println("----true");
                tv_wode_userInfo_bankCardNum.setVisibility(View.INVISIBLE);
            } else {
                System.out.println("----false");
                tv_wode_userInfo_bankCardNum.setVisibility(View.VISIBLE);
                tv_wode_userInfo_bankCardNum.setText(user.getTotalBankCard()
                        + "张");
            }

        }

        // Skipped once right after an avatar crop, because onActivityResult sets isphone before
        // this method runs on return.
        if (!isphone) {
            getUseInfo();
        }
        isphone = false;
        // Both lookups run on every resume regardless of isphone; they only update cached models
        // in NmtxApp and do not touch the views.
        getUserShenFen();
        getUserInfoUserType();
        super.onResume();
    }

    @Override
    protected void setOnListene() {
        ll_wode_userInfo_photo.setOnClickListener(baseActivityJump);
        ll_wode_userInfo_userName.setOnClickListener(baseActivityJump);
        ll_wode_userInfo_address.setOnClickListener(baseActivityJump);
        ll_wode_userInfo_userType.setOnClickListener(baseActivityJump);
        ll_wode_userInfo_renZheng.setOnClickListener(baseActivityJump);

        ll_wode_userInfo_bankCardNum.setOnClickListener(baseActivityJump);
        btn_wode_userInfo_outLogin.setOnClickListener(baseActivityJump);
    }

    @Override
    public void onClick(View v) {
        // Dispatches every row and the logout button; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.ll_wode_userInfo_photo:
                MeDailog();
                break;
            case R.id.ll_wode_userInfo_userName:
                Intent intent = new Intent(baseActivityJump,
                        WoDeUserInfoUserName.class);

                // Passes the current name to the editor; user must have been set by onResume
                // before a tap arrives.
                intent.putExtra("name", user.getUserName());
                startActivity(intent);
                break;
            case R.id.ll_wode_userInfo_address:
                Intent intents = new Intent(baseActivityJump,
                        WoDeUserInfoUserProvinceAddress.class);
                // The address editor is opened for a result so its returned address text can be
                // shown directly in onActivityResult.
                startActivityForResult(intents, REQUEST_ADDRESS);
                break;
            case R.id.ll_wode_userInfo_userType:
                startActivity(new Intent(baseActivityJump,
                        WoDeUserInfoUserType.class));
                break;
            case R.id.ll_wode_userInfo_renZheng:
                // isok is only set by getUseInfo's callback; before that reply it is false, so the
                // verified screen opens.
                if (isok) {
                    startActivity(new Intent(baseActivityJump,
                            WoDeUserInfoRenZheng.class));
                } else {
                    startActivity(new Intent(baseActivityJump,
                            WoDeUserInfoRenZhengOk.class));
                }
                break;

            case R.id.ll_wode_userInfo_bankCardNum:
                startActivity(new Intent(baseActivityJump,
                        WoDeUserInfoBank.class));
                break;
            case R.id.btn_wode_userInfo_outLogin:
                // Logout drops the token and clears three cached models before returning to
                // MainActivity and closing this screen.
                NmtxApp.getNmtxAppInstance().DeleToken();
                NmtxApp.getNmtxAppInstance().setGetUserInfoUserTypeMode(null);
                NmtxApp.getNmtxAppInstance().setUserInfo(null);
                NmtxApp.getNmtxAppInstance().setShenFenZhengMode(null);
                NmtxUtils.showToast(baseActivityJump, "退出成功");
                startActivity(new Intent(baseActivityJump, MainActivity.class));
                finish();
                break;
        }
    }


    /**
     * Request code for the address editor, matched in onActivityResult next to the photo codes
     * 100, 301 and 302.
     */
    private static final int REQUEST_ADDRESS = 86;

    private void MeDailog() {
        // Action sheet with a cancel label and two items; position 0 takes a camera photo and
        // position 1 picks from the album, both through PhotoTools.
        new AlertView("上传头像", null, "取消", null, new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        //拍照
                        image.takeCameraOnly();
                        break;
                    case 1:
                        //从相册中选择
                        image.takeAlbumCropPath();
                        break;
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled or failed results are ignored for every request
        // code.
        if (resultCode == -1) {
            switch (requestCode) {
                case REQUEST_ADDRESS:
                    // The editor's result intent carries the display text under "address"; it is
                    // only shown here, not written into user.
                    String stringExtra = data.getStringExtra("address");
                    tv_wode_userInfo_address.setText(stringExtra);
                    break;
                case 100:
                    // After a camera shot, the image at PhotoTools.imageUri is sent to cropping at
                    // a 1:1 aspect and 200 by 200 output, and the crop's result comes back as 301.
                    image.cropcamer(PhotoTools.imageUri, 1, 1, 200, 200);//拍照
                    System.out.println("888888111");
                    break;
                case 301:
                    System.out.println("888888000+" + image.getTempFile());
                    // The crop output is read from the helper's temp file; a missing file or
                    // undecodable bitmap ends the branch without a message.
                    if (image.getTempFile() != null) {
                        Bitmap bitmap = BitmapFactory.decodeFile(image.getTempFile().getAbsolutePath(), null);

                        if (bitmap != null) {
                            image.setScaleBitmap(bitmap, 2);

                            // Without a network only a toast is shown and isphone stays false, so
                            // the next onResume still refreshes user info.
                            if (NmtxUtils.isNetwork(this)) {
                                tupian = image.getTempFile();
                                System.out.println("888888222");
                                upLoadBasicInfo();
                                isphone = true;
                            } else {
                                NmtxUtils.showToast(this, "请检查你的网络");
                            }
                        }

                    }
                    break;
                case 302:
                    //从相册中选择
                    String picPath = image.parsePicturePath(baseActivityJump, data.getData());
                    File file = new File(picPath);
                    Uri uri = Uri.fromFile(file);
                    image.cropImg(uri, 1, 1, 200, 200);
                    System.out.println("888888000");
                    break;

            }
        }
    }

    int headImgId;

    /**
     * First step of the avatar chain: posts the cropped file with fixed SType and FuncId values,
     * and on success passes the returned ImagesId to getUserHeadPhoto.
     */
    private void upLoadBasicInfo() {
        RequestParams params = new RequestParams();
        try {
            params.put("SType", 1);
            params.put("FuncId", 41);
            // Adding a file can throw FileNotFoundException; it is only logged and the post still
            // goes out.
            params.put("File", tupian);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        AsyncHttpClientUtlis.post(baseActivityJump, NmtxStr.SEVER_URL + "pictures/uploadimages.ashx", params, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    // optInt gives 0 when ImagesId is absent, and that 0 would still be sent as
                    // the picture id.
                    if (isSuccess(json)) {
                        headImgId = obj.optInt("ImagesId");
                        getUserHeadPhoto(headImgId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(byte[] responseBody) {

            }
        });
    }

    /**
     * Second step: resolves the uploaded image id to its URL and, on success, calls setUser to
     * save it on the profile.
     */
    private void getUserHeadPhoto(int headImgId) {
        RequestParams rp = new RequestParams();
        rp.put("IMEI", IMEI);
        rp.put("Token", Token);
        rp.put("PicId", headImgId);
        AsyncHttpClientUtlis.post(baseActivityJump, NmtxStr.SEVER_URL + "Pictures/getpicturebyid.ashx", rp, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    // The URL is stored in the field before the success check, so a failed reply
                    // can still leave a value there for later calls.
                    ImageUrl = obj.optString("ImageUrl");
                    if (isSuccess(json)) {
                        setUser(ImageUrl);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(byte[] responseBody) {

            }
        });
    }

    /**
     * Final step: saves the head image on the server. The request and the refresh below use the
     * ImageUrl field, not the imageUrl argument.
     */
    public void setUser(String imageUrl) {
        RequestParams rp = new RequestParams();
        rp.put("IMEI", IMEI);
        rp.put("Token", Token);
        rp.put("HeadImg", ImageUrl);
        AsyncHttpClientUtlis.post(baseActivityJump, NmtxStr.SEVER_URL + "user/userinfo.ashx", rp, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    if (isSuccess(json)) {
                        NmtxUtils.showToast(baseActivityJump, "设置成功");
                        // 图片地址不为空则刷新头像
                        if (!TextUtils.isEmpty(ImageUrl)) {
                            user.setHeadImg(ImageUrl);
                            civ_wode_userInfo_photo.setImageUrl(user.getHeadImg());
                        }

                    } else {
                        NmtxUtils.showToast(baseActivityJump, "设置失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    NmtxUtils.showToast(baseActivityJump, "设置失败");
                }
            }

            @Override
            public void onFailure(byte[] responseBody) {
                // Only this last step reports transport failures; the upload and id lookup fail
                // with no message.
                NmtxUtils.showToast(baseActivityJump, "网络服务异常");
            }
        });
    }

    /**
     * Loads the user's identity card data and stores the parsed model in NmtxApp; this checks the
     * reply's Success string for "1" directly rather than calling isSuccess.
     */
    public void getUserShenFen() {
        RequestParams params = new RequestParams();
        params.put("IMEI", IMEI);
        params.put("Token", Token);
        AsyncHttpClientUtlis.post(baseActivityJump, NmtxStr.SEVER_URL + "user/getusercardinfo.ashx", params, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.optString("Success").equals("1")) {
                        Gson gson = new Gson();
                        shenFenZhengMode = gson.fromJson(json, ShenFenZhengMode.class);
                        NmtxApp.getNmtxAppInstance().setShenFenZhengMode(shenFenZhengMode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(byte[] responseBody) {

            }
        });
    }

    /**
     * 获取用户信息的商户类型
     */
    public void getUserInfoUserType() {
        // Loads the merchant type info with the raw shared client and caches the parsed model in
        // NmtxApp for other screens to read; failures are dropped.
        RequestParams params = new RequestParams();
        params.put("IMEI", IMEI);
        params.put("Token", Token);
        http.post(baseActivityJump, NmtxStr.SEVER_URL + "user/getcompanyinfo.ashx",
                params, new AsyncHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {

                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        try {
                            String json = new String(responseBody);
                            System.out
                                    .println("------------获取用户商户类型信息："
                                            + json);
                            if (isSuccess(json)) {
                                Gson gson = new Gson();
                                // This local user shadows the field, so the cached profile model
                                // is left untouched here.
                                GetUserInfoUserTypeMode user = gson.fromJson(json,
                                        GetUserInfoUserTypeMode.class);
                                NmtxApp.getNmtxAppInstance().setGetUserInfoUserTypeMode(user);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    // 获取用户信息
    public void getUseInfo() {

        // Main profile refresh: stores the parsed model in NmtxApp, sets the avatar, the check
        // status row with isok, and the unfinished-info marker. Unlike the other posts it passes
        // no context to the client.
        RequestParams params = new RequestParams();
        params.put("IMEI", IMEI);
        params.put("Token", Token);

        http.post(NmtxStr.SEVER_URL + "user/getuserinfo.ashx", params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String json = new String(responseBody);
                        try {
                            JSONObject obj = new JSONObject(json);
                            if (isSuccess(json)) {
                                Gson gson = new Gson();
                                GetUserInfoMode users = gson.fromJson(json,
                                        GetUserInfoMode.class);
                                NmtxApp.getNmtxAppInstance().setUserInfo(users);
                                civ_wode_userInfo_photo.setImageUrl(users.getHeadImg());
                                // 是否认证
                                if (users.isHaveUserCard()) {
                                    tv_wode_userInfo_renZheng.setText("审核中");
                                    tv_wode_userInfo_renZheng.setTextColor(getResources()
                                            .getColor(R.color.blue_all));
                                    ll_wode_userInfo_renZheng.setClickable(false);
                                    // Status "1" means rejected: red text, clickable again, and
                                    // isok true so the tap leads back to the submission screen.
                                    if (users.getCheckStatus().equals("1")) {
                                        // 请重新认证（不通过）
                                        tv_wode_userInfo_renZheng.setText("请重新认证");
                                        tv_wode_userInfo_renZheng
                                                .setTextColor(getResources().getColor(
                                                        R.color.red_text));
                                        ll_wode_userInfo_renZheng.setClickable(true);

                                        isok = true;
                                    }
                                    // Status "2" means verified: grey text, clickable, and isok
                                    // false so the tap opens the verified details screen.
                                    if (users.getCheckStatus().equals("2")) {
                                        // 已认证
                                        tv_wode_userInfo_renZheng.setText("已认证");
                                        tv_wode_userInfo_renZheng
                                                .setTextColor(getResources().getColor(
                                                        R.color.gray_text3));
                                        ll_wode_userInfo_renZheng.setClickable(true);
                                        isok = false;
                                    }
                                } else {
                                    // 未认证
                                    tv_wode_userInfo_renZheng.setText("未认证");
                                    ll_wode_userInfo_renZheng.setClickable(true);
                                    tv_wode_userInfo_renZheng.setTextColor(getResources()
                                            .getColor(R.color.blue_all));
                                    isok = true;
                                }
                                // The point icon marks unfinished merchant info; GONE removes it
                                // from the layout once the server reports the info as complete.
                                if (!users.isIsUnFinished()) {
                                    // 商户信息已完善
                                    iv_wode_userInfo_userType_point.setVisibility(View.GONE);
                                } else {
                                    // 商户信息未完善
                                    iv_wode_userInfo_userType_point
                                            .setVisibility(View.VISIBLE);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
