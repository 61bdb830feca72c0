/*
 * Implements a form for entering and publishing a supply listing. The user picks a variety through
 * OptionalAddActivity, an origin through SelectedAddressActivity and a date range in a dialog, and
 * adds up to six photos from the gallery or the camera. The finish button in the title bar runs
 * isValidate and then one of two paths: with photos it compresses them first and sends from
 * compressOver; without photos it sends straight from submit. Server replies come back through
 * onHandBack, keyed by task id. Shared state is gallerBeans, which ends in an add placeholder
 * while there is room, faBuNewSupplyGood, which collects every selection, and container, which
 * holds at most one SpecificationView.
 */
package com.prinonia.prinonia.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseFragment;
import com.prinonia.dialog.CDialog;
import com.prinonia.dialog.PDialog;
import com.prinonia.dialog.base.CDialogType;
import com.prinonia.dialog.interf.OnCDialogActListener;
import com.prinonia.dialog.interf.OnPDialogClickListener;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.ConfimImageAct;
import com.prinonia.prinonia.commons.GalleryActivity;
import com.prinonia.prinonia.commons.ValidateUtil;
import com.prinonia.prinonia.commons.entity.GalleryBean;
import com.prinonia.prinonia.commons.entity.MenuHoverItem;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.commons.model.AppUserModel;
import com.prinonia.prinonia.commons.widget.DateSelectedDialog;
import com.prinonia.prinonia.commons.widget.EmojiFilter;
import com.prinonia.prinonia.commons.widget.ScrollViewGridView;
import com.prinonia.prinonia.home.GoodsListWriteActivity;
import com.prinonia.prinonia.home.entity.FaBuNewSupplyGood;
import com.prinonia.prinonia.home.entity.FaBuSpeciBean;
import com.prinonia.prinonia.home.entity.Specification;
import com.prinonia.prinonia.home.message.FabuSupplyGoodRespMsg;
import com.prinonia.prinonia.home.message.GoodSpecificationRespMessage;
import com.prinonia.prinonia.home.message.UserInfoMessage;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.optional.OptionalAddActivity;
import com.prinonia.prinonia.release.SelectedAddressActivity;
import com.prinonia.prinonia.release.adapter.AddPhotoAdapter;
import com.prinonia.prinonia.release.widget.SpecificationView;
import com.prinonia.prinonia.release.widget.TitleView;
import com.prinonia.util.BitmapCompressUtil;
import com.prinonia.util.DisplayUtil;
import com.torsatix.nmtx.activity.ChatActivity;
import com.torsatix.nmtx.utils.ImageTools;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 货单填写
 */
public class GoodsListWriteFragment extends NongmaiBaseFragment implements View.OnClickListener, AddPhotoAdapter.ImageOperationCallback, BitmapCompressUtil.BitmapCompressListener, TitleView.OnBackCall {
    private Button btnBack;
    private TitleView titleView;
    private TextView tv_selcect_breet;
    private TextView tv_add_photo;
    private ImageView iv_add_photo;
    private TextView tv_selcect_position;
    private TextView right;

    private TextView tv_select_date;
    private View rootView;
    private ScrollViewGridView gv_add_photo;
    /**
     * Photo entries, followed by one placeholder with image id -1 whenever fewer than six photos
     * are present. Several places treat a size of 1 as meaning "placeholder only".
     */
    private List<GalleryBean> gallerBeans; // 照片相册
    private AddPhotoAdapter addPhotAdapter; //添加照片适配器
    /**
     * Request codes that onActivityResult switches on. A camera capture (103) hands its file to
     * ConfimImageAct, and that screen's reply comes back as 104.
     */
    public static final int REQUEST_TAKE_PHOTO = 100;
    public static final int REQUEST_SELECT_TYPE = 101;
    public static final int REQUEST_SELECT_POSTION = 102;
    public static final int START_REQUEST_TAKE_PHOTO = 103;
    public static final int RESULT_SUMBIT_PICTURE = 104;
    public static final int REQUEST_SELECT_GOODS = 105;
    private View rl_select_breed;
    private View rl_select_position;
    private EditText edit_deliguty;
    private EditText edit_des;
    private View rl_realease_date;
    private String companyId;
    private LinearLayout ll_price;
    private LinearLayout container;
    /**
     * Set by takePhoto before the camera starts and read again when the camera returns. It is
     * written to the saved instance state so the path survives recreation of the fragment.
     */
    private String mUrl; // 图片的地址
    /**
     * Replaced with a fresh object by reset after a successful publish, and recreated in onResume
     * if it is null.
     */
    private FaBuNewSupplyGood faBuNewSupplyGood; //保存要上传的信息
    /**
     * These four fields are filled by the date dialog's showDate callback. They are passed back
     * through dialog.update so a reopened dialog starts at the previous choice.
     */
    private String startdate;
    private String startTime;
    private String enddate;
    private String endTime1;
    private BitmapCompressUtil compressUtil;
    private EditText edit_user_name;
    private EditText edit_user_phone;
    private ImageView release_iv_phone;
    /**
     * Guards photo compression: submit clears it when compression starts and compressOver sets it
     * again. A second tap on the finish button during compression therefore starts nothing.
     */
    private boolean isClice = true;
    /**
     * URI of the photo shown in the large release_iv_phone preview. onHandCommand moves it to the
     * new first photo when the previewed photo is removed.
     */
    private String firstUrl;

    private SpecificationView specificationView;
    private List<Specification> mSpecifications;
    /**
     * Taken from the host activity. When it is non-empty, a successful publish opens ChatActivity
     * with it as the userId extra.
     */
    private String EasemobName;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData must run before initView, because initView uses gv_add_photo and
        // edit_user_phone, which initData looks up.
        rootView = View.inflate(getActivity(), R.layout.fragment_good_list_write, null);
        initData();
        initView();
        initSetLiseter();
        return rootView;
    }

    @Override
    public int[] registerReceiveCmdId() {
        // Subscribes to the photo-refresh command so that photo removal events reach
        // onHandCommand.
        return new int[]{MessageDef.HOME_CMD_REFRESH_PHOTO};
    }

    /**
     * 初始化展示
     */
    public void initView() {
        // Always builds a new list and a new form object here. State restored in onCreate is
        // therefore overwritten until onViewStateRestored copies it back.
        gallerBeans = new ArrayList<>();
        // The placeholder entry (id -1, empty URI) is the grid's add slot. The grid stays hidden
        // until a photo is added, and the large add button is shown instead.
        GalleryBean galleryBean = new GalleryBean(-1, "", false);
        gallerBeans.add(galleryBean);
        addPhotAdapter = new AddPhotoAdapter(getActivity(), gallerBeans, this);
        gv_add_photo.setAdapter(addPhotAdapter);
        faBuNewSupplyGood = new FaBuNewSupplyGood();
        gv_add_photo.setVisibility(View.GONE);
        String phone = AppUserModel.getMIntance().getMyMobilePhone(getActivity());
        if (!TextUtils.isEmpty(phone)) {
            // Strips a leading "+86" only when the trimmed number is not already 11 characters
            // long. For example, "+86" followed by 11 digits is 14 characters, and substring(3)
            // leaves just the 11 digits.
            if (phone.trim().length() != 11 && phone.startsWith("+86")) {
                if (phone.length() > 4) {
                    phone = phone.substring(3, phone.trim().length());
                }
            }
            edit_user_phone.setText(phone);
        }
        // The user-info reply later overwrites this prefilled phone with the server's value.
        loadData();
    }


    /**
     * 联网
     */
    private void loadData() {
        // The reply arrives in onHandBack as HOME_NET_GET_USER_INFO and fills the contact name and
        // phone.
        HomeNewGoodModel.getReleaseModel().getUserInfo(mediatorName);
    }


    @Override
    public void onResume() {
        // Runs on every resume, including the return from each picker screen. Each reply rewrites
        // the contact name and phone fields with the server values.
        HomeNewGoodModel.getReleaseModel().getUserInfo(mediatorName);
        super.onResume();
        if (faBuNewSupplyGood == null) {
            faBuNewSupplyGood = new FaBuNewSupplyGood();
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        if (getActivity() != null) {
            // The host must be a GoodsListWriteActivity for these casts to succeed. companyId is
            // later parsed with Integer.parseInt in submit, so it must be a decimal integer
            // string.
            this.companyId = ((GoodsListWriteActivity) getActivity()).getCompanyId();
            this.EasemobName = ((GoodsListWriteActivity) getActivity()).getEasemobName();
        }
        statusHeigh = rootView.findViewById(R.id.ceshi_view);
        setStatusVisibile(statusHeigh);
        titleView = (TitleView) rootView.findViewById(R.id.titleView);
        titleView.setTitle("货单填写");
        titleView.setmCallBack(this);
        release_iv_phone = (ImageView) rootView.findViewById(R.id.release_iv_phone);
        release_iv_phone = (ImageView) rootView.findViewById(R.id.release_iv_phone);
        iv_add_photo = (ImageView) rootView.findViewById(R.id.iv_add_photo);
        tv_add_photo = (TextView) rootView.findViewById(R.id.tv_add_photo);
        btnBack = (Button) rootView.findViewById(R.id.btnBack);
        gv_add_photo = (ScrollViewGridView) rootView.findViewById(R.id.gv_add_photo);

        // The right-hand title text acts as the finish button; onClick routes tv_right to submit.
        right = (TextView) titleView.findViewById(R.id.tv_right);
        right.setText("完成");
        right.setVisibility(View.VISIBLE);

        edit_des = (EditText) rootView.findViewById(R.id.edit_des);

        rl_select_breed = rootView.findViewById(R.id.rl_select_breed);
        rl_select_breed = rootView.findViewById(R.id.rl_select_breed);
        rl_select_position = rootView.findViewById(R.id.rl_select_position);
        edit_deliguty = (EditText) rootView.findViewById(R.id.edit_deliguty);
        edit_des = (EditText) rootView.findViewById(R.id.edit_des);
        rl_realease_date = rootView.findViewById(R.id.rl_realease_date);
        ll_price = (LinearLayout) rootView.findViewById(R.id.ll_price);
        // The price area and the specification container stay hidden until a non-empty
        // specification list arrives.
        ll_price.setVisibility(View.GONE);
        tv_selcect_breet = (TextView) rootView.findViewById(R.id.tv_selcect_breet);
        container = (LinearLayout) rootView.findViewById(R.id.container);
        container.setVisibility(View.GONE);

        edit_user_name = (EditText) rootView.findViewById(R.id.edit_user_name);
        edit_user_phone = (EditText) rootView.findViewById(R.id.edit_user_phone);

        tv_selcect_position = (TextView) rootView.findViewById(R.id.tv_selcect_position);
        tv_select_date = (TextView) rootView.findViewById(R.id.tv_select_date);
        // Emoji filtering is applied to the description and contact name fields.
        EmojiFilter.addEmojiFilter(edit_des);
        EmojiFilter.addEmojiFilter(edit_user_name);
        // This fragment is the compression listener, so finished batches arrive in compressOver.
        compressUtil = new BitmapCompressUtil(this);

    }

    protected void initSetLiseter() {
        rl_select_breed.setOnClickListener(this);
        rl_select_position.setOnClickListener(this);
        rl_realease_date.setOnClickListener(this);
        right.setOnClickListener(this);
        iv_add_photo.setOnClickListener(this);

        edit_deliguty.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same text as s. It is read from the field so that the check covers the whole
                // current value.
                String temp = edit_deliguty.getText().toString();
                if (!TextUtils.isEmpty(temp)) {
                    // Editing the Editable inside afterTextChanged fires this watcher again. A
                    // non-matching value therefore keeps losing the character before the cursor
                    // until it matches or becomes empty.
                    boolean isBoolean = stringFilter(temp);
                    if (isBoolean) {
                        // A valid value keeps the caret at the end of the text.
                        edit_deliguty.setSelection(temp.length());
                    } else {
                        // An invalid value loses the character just before the caret, or the last
                        // character when the selection end is 0 or less. For example, nine digits
                        // with the caret at 9 delete index 8, which leaves eight digits that match
                        // again.
                        int end = edit_deliguty.getSelectionEnd();
                        if (end <= 0) {
                            end = temp.length();
                        }
                        s.delete(end - 1, end);
                    }
                }

            }

        });

    }

    /**
     * Accepts 1 to 8 integer digits, optionally followed by a point and at most two decimals.
     * "12.5" and "12." match; ".5", "1.234" and a ninth integer digit do not.
     */
    private boolean stringFilter(String str) throws PatternSyntaxException {
        String regEx = "^\\d{1,8}([.]\\d{0,2})?$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.matches();
    }


    @Override
    public void onHandBack(Object obj, int taskId) {
        // Progress is dismissed for every reply before the task id is checked.
        dimssProgress();
        if (taskId == MessageDef.HOME_NET_FABU_SUPPLE_GOOD) {
            if (obj != null) {
                FabuSupplyGoodRespMsg fm = (FabuSupplyGoodRespMsg) obj;
                // A success flag of 1 in the message head means the listing was published.
                if (fm != null && fm.getMessageHead().getSuccess() == 1) {
                    NmtxUtils.showToast(getActivity(), "发布成功");
                    if (!TextUtils.isEmpty(EasemobName)) {
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("userId", EasemobName);
                        intent.putExtra("order", "1");
                        intent.putExtra("productName", tv_selcect_breet.getText().toString());
                        // The price comes from the first specification bean. isValidate requires
                        // at least one specification view, and every send path fills the spec list
                        // from those views, so index 0 exists.
                        intent.putExtra("price", faBuNewSupplyGood.getSpecPrice().get(0).getMinPrice() + "元/斤");
                        intent.putExtra("productImageUrl", fm.getPictureUrl());
                        intent.putExtra("place", faBuNewSupplyGood.getPlace1() + faBuNewSupplyGood.getPlace2() + faBuNewSupplyGood.getPlace3());
                        intent.putExtra("supplyNumber", faBuNewSupplyGood.getSupplyNumber() + "");
                        intent.putExtra("productID", fm.getPublicSupplyId());
                        startActivity(intent);
                    }
                    // The form is reset after any successful publish, whether or not the chat
                    // screen was opened.
                    reset();
                }
            }
        } else if (taskId == MessageDef.HOME_NET_GET_GOOD_SPECIFICATION) {
            if (obj != null) {
                GoodSpecificationRespMessage spect = (GoodSpecificationRespMessage) obj;
                // Each specification reply replaces the previous list.
                mSpecifications = new ArrayList<>();
                if (spect.getSpecifications() != null && spect.getSpecifications().size() > 0) {
                    mSpecifications.addAll(spect.getSpecifications());
                    ll_price.setVisibility(View.VISIBLE);
                    container.setVisibility(View.VISIBLE);
                    // Removing old views first makes index 0, so the single SpecificationView is
                    // created with position 1.
                    container.removeAllViews();
                    int index = container.getChildCount();
                    specificationView = new SpecificationView(getActivity(), mSpecifications, index + 1);
                    specificationView.setVisibility(View.VISIBLE);
                    container.addView(specificationView);
                    int count = container.getChildCount();
                } else {
                    NmtxUtils.showToast(getActivity(), "暂无规格记录");
                }
            }
        } else if (taskId == MessageDef.HOME_NET_GET_USER_INFO) {
            if (obj != null) {
                // Fills the contact fields only when the reply carries user info.
                UserInfoMessage userInfoMessage = (UserInfoMessage) obj;
                if (userInfoMessage != null) {
                    if (userInfoMessage.getUserInfo() != null) {
                        edit_user_name.setText(userInfoMessage.getUserInfo().getUserName());
                        edit_user_phone.setText(userInfoMessage.getUserInfo().getTel());
                    }
                }
            }
        }
    }


    /**
     * Returns the form to its first-shown state. The grid holds only the placeholder, the price
     * and specification areas are hidden, the text fields are empty, the default background is
     * back in the preview and a fresh form object is in place.
     */
    private void reset() {
        gallerBeans.clear();
        GalleryBean galleryBean = new GalleryBean(-1, "", false);
        gallerBeans.add(galleryBean);
        if (addPhotAdapter != null) {
            addPhotAdapter.notifyDataSetChanged();
        }
        container.removeAllViews();
        container.setVisibility(View.GONE);
        ll_price.setVisibility(View.GONE);
        edit_user_name.setText("");
        edit_user_phone.setText("");
        tv_select_date.setText("");
        edit_deliguty.setText("");
        tv_selcect_position.setText("");
        edit_des.setText("");
        tv_selcect_position.setText("");
        tv_selcect_breet.setText("");
        release_iv_phone.setImageResource(R.drawable.fabu_beijing);
        iv_add_photo.setVisibility(View.VISIBLE);
        tv_add_photo.setVisibility(View.VISIBLE);
        gv_add_photo.setVisibility(View.GONE);
        faBuNewSupplyGood = new FaBuNewSupplyGood();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_photo:
                showMenu();
                break;
            case R.id.rl_select_breed:
                // The "flag" extra is set to true. The chosen variety returns as
                // REQUEST_SELECT_TYPE.
                Intent intent = new Intent(getActivity(), OptionalAddActivity.class);
                intent.putExtra("flag", true);
                startActivityForResult(intent, REQUEST_SELECT_TYPE);
                break;
            case R.id.rl_select_position:
                Intent mIntent = new Intent(getActivity(), SelectedAddressActivity.class);
                startActivityForResult(mIntent, REQUEST_SELECT_POSTION);
                break;
            case R.id.rl_realease_date:
                // showdate supplies the strings stored as start and end time, which isValidate
                // checks. showDate supplies the four separate parts that are kept for reopening
                // the dialog.
                DateSelectedDialog dialog = DateSelectedDialog.Builder(getActivity()).setmCallback(new DateSelectedDialog.OnDateSelectedCallback() {
                    @Override
                    public void showdate(String startDate, String endDate) {
                        tv_select_date.setText(startDate + "  " + endDate);
                        faBuNewSupplyGood.setStartTime(startDate);
                        faBuNewSupplyGood.setEndTime(endDate);
                    }

                    @Override
                    public void showDate(String startdate, String startTime, String endate, String endTime) {
                        GoodsListWriteFragment.this.startdate = startdate;
                        GoodsListWriteFragment.this.startTime = startTime;
                        GoodsListWriteFragment.this.enddate = endate;
                        GoodsListWriteFragment.this.endTime1 = endTime;

                    }
                }).showFromBottom();
                // Restores the dialog to the last chosen range once one exists.
                if (!TextUtils.isEmpty(startdate)) {
                    dialog.update(startdate, startTime, enddate, endTime1);
                }
                break;
            case R.id.tv_right:
                submit();
                break;
        }
    }

    private void loadSpecial() {
        // Requests specifications for the chosen variety. The goods type id must parse as an int;
        // the reply builds the specification view in onHandBack.
        HomeNewGoodModel.getReleaseModel().getGoodSpecification(Integer.parseInt(faBuNewSupplyGood.getGoodsTypesId()), mediatorName);
    }


    /**
     * 提交
     */
    private void submit() {
        // With photos, the request is sent later from compressOver once compression finishes.
        // Without photos, the form is filled and sent right here.
        if (isValidate()) {
            faBuNewSupplyGood.setToCompanyId(Integer.parseInt(companyId));
            List<String> mStrings = new ArrayList<>();
            // With six entries and a real photo last, all of them are sent. Otherwise the last
            // entry is the add placeholder and skipped. For example, 3 photos plus the placeholder
            // gives 4 entries and sends 3 URIs.
            if (gallerBeans.size() >= 6 && gallerBeans.get(gallerBeans.size() - 1).getImageId() != -1) {
                for (int i = 0; i < gallerBeans.size(); i++) {
                    mStrings.add(gallerBeans.get(i).getUri());
                }
            } else {
                for (int i = 0; i < gallerBeans.size() - 1; i++) {
                    mStrings.add(gallerBeans.get(i).getUri());
                }
            }
            // Compression writes into the "cache" directory from getFileCacheName, using the size
            // argument 800.
            if (mStrings.size() > 0) {
                if (isClice) {
                    showProgress();
                    compressUtil.compressImgList(mStrings, 800, getFileCacheName("cache"));
                    // Cleared after starting, so repeated taps are ignored until compressOver sets
                    // it back.
                    isClice = false;
                }
            } else {
                faBuNewSupplyGood.setSupplyNumber(edit_deliguty.getText().toString());
                faBuNewSupplyGood.setDescription(edit_des.getText().toString());
                faBuNewSupplyGood.setContact(edit_user_name.getText().toString());
                faBuNewSupplyGood.setTelNumber(edit_user_phone.getText().toString());
                List<FaBuSpeciBean> fabus = new ArrayList<>();
                // saveData runs on each specification view again. If any view refuses, the method
                // returns without sending and the progress indicator never appears.
                for (int i = 0; i < container.getChildCount(); i++) {
                    boolean isCan = ((SpecificationView) container.getChildAt(i)).saveData();
                    if (!isCan) {
                        return;
                    } else {
                        fabus.add(((SpecificationView) container.getChildAt(i)).getFaBuSpeciBean());
                    }
                }

                faBuNewSupplyGood.setSpecPrice(fabus);
                // The progress indicator is shown only while the fragment is attached.
                if (getActivity() != null) {
                    showProgress();
                }
                HomeNewGoodModel.getReleaseModel().getFabuSupplyGood(mediatorName, faBuNewSupplyGood);
            }
        }
    }

    /**
     * 展示选择
     */
    private void showMenu() {
        // Menu ids: 2 opens the camera, 4 opens the gallery, -2 is a blank spacer row and -1
        // cancels.
        PDialog.Builder(getActivity()).addItem(new MenuHoverItem(2, R.layout.view_item_single_textview, "拍照")).addItem(new MenuHoverItem(4, R.layout.view_item_single_textview, "从相册选择")).addItem(new MenuHoverItem(-2, R.layout.pitem_blank, "")).addItem(new MenuHoverItem(-1, R.layout.view_item_single_textview, "取消")).addItemClickListener(new OnPDialogClickListener() {
            @Override
            public void onPItemClick(PDialog dialog, int id) {
                switch (id) {
                    case 4:
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("key_isCrop", false);
                        bundle.putBoolean("key_isMany", true);
                        // 最多 6 张，扣除已选的（末尾为添加按钮）
                        bundle.putInt("key_maxcount", 6 - (gallerBeans.size() - 1));
                        Intent intent = new Intent(getActivity(), GalleryActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                        dialog.dismiss();
                        break;
                    case 2:
                        // The camera result goes through START_REQUEST_TAKE_PHOTO and then
                        // ConfimImageAct before it is added.
                        takePhoto();
                        dialog.dismiss();
                        break;
                    case -1:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }).showFromBottom();
    }

    private boolean isValidate() {
        // Checks run in a fixed order. The first failing check shows its toast and returns false,
        // so only one problem is reported per tap.
        if (faBuNewSupplyGood == null || TextUtils.isEmpty(faBuNewSupplyGood.getGoodsTypesId())) {
            NmtxUtils.showToast(getActivity(), "请选择品种");
            return false;
        } else if (faBuNewSupplyGood == null || TextUtils.isEmpty(faBuNewSupplyGood.getPlace1())) {
            NmtxUtils.showToast(getActivity(), "请选择产地");
            return false;
        } else if (TextUtils.isEmpty(edit_deliguty.getText().toString())) {
            NmtxUtils.showToast(getActivity(), "请输入你的供货量");
            edit_deliguty.requestFocus();
            return false;
        } else if (Double.parseDouble(edit_deliguty.getText().toString()) <= 0) {
            NmtxUtils.showToast(getActivity(), "供货量不应小于0");
            return false;
        } else if (faBuNewSupplyGood == null || TextUtils.isEmpty(faBuNewSupplyGood.getStartTime()) || TextUtils.isEmpty(faBuNewSupplyGood.getEndTime())) {
            NmtxUtils.showToast(getActivity(), "请选择上市时间");
            return false;
        } else {
            // saveData runs on every specification view before the count check. With no views, the
            // loop does nothing and the following check rejects the form.
            for (int i = 0; i < container.getChildCount(); i++) {
                boolean isCan = ((SpecificationView) container.getChildAt(i)).saveData();
                if (!isCan) {
                    return false;
                }
            }
            if (container.getChildCount() <= 0) {
                NmtxUtils.showToast(getActivity(), "暂无规格记录");
                return false;
            } else if (TextUtils.isEmpty(edit_user_name.getText().toString())) {
                NmtxUtils.showToast(getActivity(), "请输入联系人");
                return false;
            } else if (TextUtils.isEmpty(edit_user_phone.getText().toString())) {
                NmtxUtils.showToast(getActivity(), "请输入手机号码");
                return false;
            } else if (!ValidateUtil.isValidatePhone(edit_user_phone.getText().toString())) {
                NmtxUtils.showToast(getActivity(), "手机号码格式错误");
                return false;
            }
        }
        return true;
    }


    /**
     * 刷新gridview
     */
    private void refreshGridView() {
        // Appends a placeholder only when there are fewer than six entries and the last one is a
        // real photo. For example, five photos with no placeholder become six entries; six photos
        // get no placeholder, which caps the grid at six.
        if (gallerBeans.size() < 6 && gallerBeans.size() > 0) {
            if (gallerBeans.get(gallerBeans.size() - 1).getImageId() != -1) {
                GalleryBean galleryBean = new GalleryBean(-1, "", false);
                gallerBeans.add(galleryBean);
            }
        }
        if (addPhotAdapter != null) {
            addPhotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查看相册
     */
    @Override
    public void checkGalleryActivity(int maxcount) {
        // Called by the photo adapter. Unlike the menu's gallery path, this one asks for cropping;
        // the picks return as REQUEST_TAKE_PHOTO.
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_isCrop", true);
        bundle.putBoolean("key_isMany", true);
        bundle.putInt("key_maxcount", maxcount);
        Intent intent = new Intent(getActivity(), GalleryActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);


    }


    /**
     * 接受事件
     */
    @Override
    public void onHandCommand(int cmdId, Object data) {
        dimssProgress();
        super.onHandCommand(cmdId, data);
        if (cmdId == MessageDef.HOME_CMD_REFRESH_PHOTO) {
            if (data != null) {
                // Removes the first entry whose URI equals the event's URI. The loop breaks right
                // after removing because continuing the for-each after a remove would throw
                // ConcurrentModificationException.
                GalleryBean gallery = (GalleryBean) data;
                if (gallerBeans != null && gallerBeans.size() > 0) {
                    for (GalleryBean galleryBean : gallerBeans) {
                        if (galleryBean.getUri().equals(gallery.getUri())) {
                            gallerBeans.remove(galleryBean);
                            break;
                        }
                    }
                    // A single remaining entry is the placeholder, so the large add button and
                    // default background come back.
                    if (gallerBeans.size() == 1) {
                        gv_add_photo.setVisibility(View.GONE);
                        tv_add_photo.setVisibility(View.VISIBLE);
                        ImageTools.getImageLoader().displayImage("drawable://" + R.drawable.fabu_beijing, release_iv_phone, ImageTools.getDefaultOptions());
                        iv_add_photo.setVisibility(View.VISIBLE);
                    } else {
                        // When the previewed photo was the one removed, the preview switches to
                        // the new first entry.
                        if (firstUrl.equals(gallery.getUri())) {
                            firstUrl = gallerBeans.get(0).getUri();
                            ImageTools.getImageLoader().displayImage("file:///" + firstUrl, release_iv_phone, ImageTools.getDefaultOptions());
                        }
                    }
                    // If the list was full before the removal, this puts the placeholder back; six
                    // photos become five plus the add slot.
                    refreshGridView();
                }
            }
        }
    }

    @Override
    public void selectAddPhoto() {
        // Adapter callback for a tap on the placeholder; it opens the same photo-source menu.
        showMenu();

    }


    /**
     * 拍照
     */
    private void takePhoto() {
        // The capture file is named after the current time in milliseconds inside the cache
        // directory, and the camera is told to write to it through a file URI.
        mUrl = getFileCacheName(System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file:///" + mUrl));
        startActivityForResult(intent, START_REQUEST_TAKE_PHOTO);
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO://返回多张图片
                    if (data != null) {
                        List<String> mUrls = (List<String>) data.getSerializableExtra("image_url");
                        if (gallerBeans == null) {
                            gallerBeans = new ArrayList<GalleryBean>();
                        }
                        // A size of 1 means only the placeholder is present, so the first picked
                        // photo becomes the large preview and the grid replaces the add button.
                        if (gallerBeans.size() == 1) {
                            if (mUrls.size() > 0) {
                                firstUrl = mUrls.get(0);
                            }
                            gv_add_photo.setVisibility(View.VISIBLE);
                            iv_add_photo.setVisibility(View.GONE);
                            tv_add_photo.setVisibility(View.GONE);
                            ImageTools.getImageLoader().displayImage("file:///" + firstUrl, release_iv_phone, ImageTools.getDefaultOptions());
                        }
                        // Drops the trailing placeholder before appending the picks, and
                        // refreshGridView re-adds it if there is room. For example, one photo plus
                        // placeholder with 2 picks becomes 3 photos, and then 4 entries.
                        if (gallerBeans.size() < 7) {
                            gallerBeans.remove(gallerBeans.size() - 1);
                        }
                        if (mUrls != null && mUrls.size() > 0) {
                            gv_add_photo.setVisibility(View.VISIBLE);
                            for (String murl : mUrls) {
                                GalleryBean galleryBean1 = new GalleryBean(murl);
                                gallerBeans.add(galleryBean1);
                            }
                        }
                        refreshGridView();
                    }
                    break;
                case REQUEST_SELECT_TYPE:
                    if (data != null) {
                        faBuNewSupplyGood.setGoodsTypesId(data.getStringExtra("goodTypeId"));
                        faBuNewSupplyGood.setGoodsModelsId(data.getStringExtra("modelTypeId"));
                        String goodTypeName = data.getStringExtra("goodTypeName");
                        String modelTypeName = data.getStringExtra("modelTypeName");
                        // A missing name or id shows a toast and returns, so specifications are
                        // not requested.
                        if (TextUtils.isEmpty(goodTypeName) ||
                                TextUtils.isEmpty(modelTypeName) ||
                                faBuNewSupplyGood.getGoodsTypesId() == null ||
                                faBuNewSupplyGood.getGoodsModelsId() == null) {
                            NmtxUtils.showToast(getActivity(), "请选择品种");
                            return;
                        } else {
                            tv_selcect_breet.setText(goodTypeName + " " + modelTypeName);
                        }
                    }
                    // Fetches the specifications for the variety just stored.
                    loadSpecial();
                    break;
                case REQUEST_SELECT_POSTION:
                    // The three place parts are shown separated by three spaces. isValidate checks
                    // only the province part.
                    StringBuilder builder = new StringBuilder();
                    if (data != null) {
                        faBuNewSupplyGood.setPlace1(data.getStringExtra("province"));
                        faBuNewSupplyGood.setPlace2(data.getStringExtra("city"));
                        faBuNewSupplyGood.setPlace3(data.getStringExtra("area"));
                        builder.append(data.getStringExtra("province") + "   ");
                        builder.append(data.getStringExtra("city") + "   ");
                        builder.append(data.getStringExtra("area"));
                        tv_selcect_position.setText(builder.toString());
                    }

                    break;
                case START_REQUEST_TAKE_PHOTO:
                    // mUrl is set by takePhoto before the camera starts. It can be null here when
                    // the fragment was recreated without the saved value.
                    if (TextUtils.isEmpty(mUrl)) {
                        NmtxUtils.showToast(getActivity(), "获取失败");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ConfimImageAct.class);
                    intent.putExtra("image_url", mUrl);
                    startActivityForResult(intent, RESULT_SUMBIT_PICTURE);
                    break;
                case RESULT_SUMBIT_PICTURE:
                    if (data != null) {
                        // The photo is added only when the reply's key_isCrop flag is true, but
                        // the grid is made visible in either case.
                        boolean isAlreadye = data.getBooleanExtra("key_isCrop", false);
                        String url = data.getStringExtra("image_url");
                        gv_add_photo.setVisibility(View.VISIBLE);
                        iv_add_photo.setVisibility(View.GONE);
                        tv_add_photo.setVisibility(View.GONE);
                        if (isAlreadye) {
                            GalleryBean galleryBean = new GalleryBean(url);
                            if (gallerBeans.size() == 1) {
                                firstUrl = url;
                                ImageTools.getImageLoader().displayImage("file:///" + firstUrl, release_iv_phone, ImageTools.getDefaultOptions());
                            }
                            // Uses the same placeholder swap as the gallery branch: drop it,
                            // append the photo, then let refreshGridView re-add it.
                            if (gallerBeans.size() < 7) {
                                gallerBeans.remove(gallerBeans.size() - 1);
                            }
                            gallerBeans.add(galleryBean);
                            refreshGridView();
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the pending camera path, the host ids, the preview URI, the photo list, the form
        // object and the specifications so that they can be restored after recreation.
        if (outState != null) {
            outState.putString("mUrl", mUrl);
            outState.putString("companyId", companyId);
            outState.putString("EasemobName", EasemobName);
            outState.putString("firstUrl", firstUrl);
            outState.putSerializable("gallbearns", (Serializable) gallerBeans);
            outState.putSerializable("fabuNewGood", faBuNewSupplyGood);
            outState.putSerializable("mSpecifications", (Serializable) mSpecifications);
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the fields before super.onCreate. initView later replaces the list and the form
        // object, and onViewStateRestored restores them again.
        if (savedInstanceState != null) {
            mUrl = savedInstanceState.getString("mUrl");
            firstUrl = savedInstanceState.getString("firstUrl");
            EasemobName = savedInstanceState.getString("EasemobName");
            companyId = savedInstanceState.getString("companyId");
            gallerBeans = (List<GalleryBean>) savedInstanceState.getSerializable("gallbearns");
            faBuNewSupplyGood = (FaBuNewSupplyGood) savedInstanceState.getSerializable("fabuNewGood");
            mSpecifications = (List<Specification>) savedInstanceState.getSerializable("mSpecifications");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mUrl = savedInstanceState.getString("mUrl");
            firstUrl = savedInstanceState.getString("firstUrl");
            EasemobName = savedInstanceState.getString("EasemobName");
            companyId = savedInstanceState.getString("companyId");
            // Copies the restored entries into the existing list object, which is the one passed
            // to the adapter in initView, and then refreshGridView notifies the adapter.
            List<GalleryBean> restoredBeans = (List<GalleryBean>) savedInstanceState.getSerializable("gallbearns");
            if (restoredBeans != null && gallerBeans != null) {
                gallerBeans.clear();
                gallerBeans.addAll(restoredBeans);
                refreshGridView();
            }
            faBuNewSupplyGood = (FaBuNewSupplyGood) savedInstanceState.getSerializable("fabuNewGood");
            mSpecifications = (List<Specification>) savedInstanceState.getSerializable("mSpecifications");
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void compressOver(ArrayList<String> files) {
        // An empty result sends nothing. It re-enables compression and hides the progress
        // indicator so the user can tap finish again.
        if (files == null || files.size() == 0) {
            isClice = true;
            dimssProgress();
            return;
        }

        List<File> mFiles = new ArrayList<>();
        // Only output paths that exist as files are attached to the form.
        for (int i = 0; i < files.size(); i++) {
            File file = new File(files.get(i));
            if (file.exists()) {
                mFiles.add(file);
            }
        }

        faBuNewSupplyGood.setmFiles(mFiles);

        faBuNewSupplyGood.setSupplyNumber(edit_deliguty.getText().toString());
        faBuNewSupplyGood.setDescription(edit_des.getText().toString());
        faBuNewSupplyGood.setContact(edit_user_name.getText().toString());
        faBuNewSupplyGood.setTelNumber(edit_user_phone.getText().toString());
        List<FaBuSpeciBean> fabus = new ArrayList<>();
        // The specification views are read again at send time. A refusal aborts the send and
        // resets the compression guard.
        for (int i = 0; i < container.getChildCount(); i++) {
            boolean isCan = ((SpecificationView) container.getChildAt(i)).saveData();
            if (!isCan) {
                isClice = true;
                dimssProgress();
                return;
            } else {
                fabus.add(((SpecificationView) container.getChildAt(i)).getFaBuSpeciBean());
            }
        }

        faBuNewSupplyGood.setSpecPrice(fabus);

        if (getActivity() != null) {
            showProgress();
        }
        HomeNewGoodModel.getReleaseModel().getFabuSupplyGood(mediatorName, faBuNewSupplyGood);
        // The guard is reset right after the request is issued, not when the reply arrives.
        isClice = true;
    }

    @Override
    public void onException(int taskId, Object mesage) {
        // The message is cast to BaseRespMessage, and its head text is shown as a toast.
        dimssProgress();
        super.onException(taskId, mesage);
        if (mesage != null) {
            BaseRespMessage base = (BaseRespMessage) mesage;
            NmtxUtils.showToast(getActivity(), base.getMessageHead().getMessage());
        }
    }

    @Override
    public boolean onBack() {
        // Asks for confirmation before leaving. The dialog width is seven eighths of the first
        // value returned by DisplayUtil.getScreenSize, and the height argument is -2, which equals
        // the platform's WRAP_CONTENT value.
        CDialog.Builder(getActivity(), CDialogType.C_TYPE_TEXT).showContent("提示", "退出此次编辑", "确认退出", "取消").addDialogSize(DisplayUtil.getScreenSize(getActivity())[0] * 7 / 8, -2).addDialogListener(new OnCDialogActListener() {
            @Override
            public boolean okBtnClick(CDialog dialog) {
                // The activity is finished only when it is still attached and not already
                // finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
                return true;
            }
        });
        return false;
    }

}
