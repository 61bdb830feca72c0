/*
 * Defines ints used as ids for network requests and commands. Each field is filled by
 * MsgIdUtils.generatorMsgId when the interface is initialized, in declaration order, so
 * consecutive fields get consecutive values from a counter shared with IReleaseMedef. The values
 * are not compile-time constants, so they cannot serve as switch case labels. They also shift with
 * the order in which the id interfaces are first initialized.
 */
package com.prinonia.prinonia.cfg;

public interface IHomeMedef {

    /**
     * With the counter at 0 and this interface initialized first, this field is 1 and each
     * following field is one higher.
     */
    public static final int HOME_NET_GET_HOME_DATA = MsgIdUtils.generatorMsgId();   // 首页部分
    public static final int HOME_NET_GET_GOOD_TYPEIDS = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_GET_GOOD_MODELS = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_GET_GOOD_SPECIFICATION = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_GET_GOOD_AREAS = MsgIdUtils.generatorMsgId();
    /**
     * Each id is read once into a final field, so later changes to MsgIdUtils.taskId affect only
     * ids handed out afterwards.
     */
    public static final int HOME_NET_MARK_DATA_LIST = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_GOOD_UNIT = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_GOOD_UNIT_MAPPING = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_GOOD_QUOTATION = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_GOOD_QUOTAION_DETAIL = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_NEWGOOD_PUBLIC_SUPPLY = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_NEWGOOD_DETAIL_SUPPLY = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_RECOMMEND_SUPPLY = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_COMMPANY_LIST = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_COMMPANY_DETAIL = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_GRADE_POSITION = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_PURCHASER_TYPE = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_PURCHASER_LIST = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_PURCHASER_DETAIL = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_SHOP_GRADE = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_AMPURCHASE_LIST = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_AMPURCHASE_DETAIL = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_AMPURCHASE_POSITION_LIST = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_AMPURCHASE_POSITION_DETAIL = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_UPLOAD_IMAGE = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_ALL_GOODTYPES = MsgIdUtils.generatorMsgId();
    /**
     * Inserting, removing or reordering a field shifts the value of every field after it.
     */
    public static final int HOME_NET_ADD_COLLECTION = MsgIdUtils.generatorMsgId(); // 收藏
    public static final int HOME_NET_DELETE_COLLECTION = MsgIdUtils.generatorMsgId(); // 取消收藏
    public static final int GET_PRICE_TENDENCY = MsgIdUtils.generatorMsgId(); //产品价格走势
    public static final int HOME_NEt_ADD_BANK = MsgIdUtils.generatorMsgId(); //添加银行
    public static final int HOME_NET_BANK_LIST = MsgIdUtils.generatorMsgId();//获取银行列表
    public static final int HOME_NET_SEARCH_SHOP = MsgIdUtils.generatorMsgId();//搜索店铺
    public static final int HOME_NET_ALL_BUYER_LIST = MsgIdUtils.generatorMsgId();//获取全部采购商列表
    public static final int HOME_NET_ALL_SUPPLYSHOP_LIST = MsgIdUtils.generatorMsgId();//全部供应商列表
    public static final int HOME_NET_ALL_ADD_ATTENTION = MsgIdUtils.generatorMsgId();//添加关注
    public static final int HOME_NET_ALL_ATTENTION = MsgIdUtils.generatorMsgId();//我的关注
    public static final int HOME_NET_ALL_DELETE_ATTENTION = MsgIdUtils.generatorMsgId();//删除关注
    public static final int HOME_NET_ALL_AREA_DATA = MsgIdUtils.generatorMsgId();//所有的区域
    public static final int HOME_NET_SELL_HELPER = MsgIdUtils.generatorMsgId();//卖货助手
    public static final int HOME_NET_BUY_HELPER = MsgIdUtils.generatorMsgId();// 买货助手
    public static final int HOME_NET_FABU = MsgIdUtils.generatorMsgId();                // 发布信息
    /**
     * Under the same start, this 42nd field is 42.
     */
    public static final int HOME_NET_FABU_SUPPLE_GOOD = MsgIdUtils.generatorMsgId(); // 发布供货信息


    /**
     * Command ids continue the same sequence rather than restarting, giving 43 to 46 under the
     * same start.
     */
    public static final int HOME_CMD_REFRESH_PHOTO = MsgIdUtils.generatorMsgId(); //刷新头像
    public static final int HOME_CMD_LOGIN_OUT = MsgIdUtils.generatorMsgId(); //登出
    public static final int HOME_CMD_FINISH_ORDERDES = MsgIdUtils.generatorMsgId();
    public static final int HOME_CMD_FININSH = MsgIdUtils.generatorMsgId(); //关闭页面

    /**
     * Continues at 47 under the same start and ends at 54.
     */
    public static final int HOME_NET_GET_HOME_IMAGES  = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_GEA_ALL_GOOD_TYPES  = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_GET_USER_INFO  = MsgIdUtils.generatorMsgId(); // userINFO
    public static final int HOME_NET_GET_ADD_ORDERID = MsgIdUtils.generatorMsgId();
    public static final int HOME_NET_GET_SUBMET_ORDERID = MsgIdUtils.generatorMsgId();
    public static final int HOME_GET_NONGMAI_BANK_LIST = MsgIdUtils.generatorMsgId();
    public static final int HOME_GET_SHOP_BANK_LIST = MsgIdUtils.generatorMsgId();
    public static final int HOME_GET_IS_COLLECTIONED = MsgIdUtils.generatorMsgId();

    /**
     * Runs from 55 to 60 under the same start, for 60 ids in all.
     */
    public static final int HOME_GET_ZIXUAN_XIAOQU = MsgIdUtils.generatorMsgId();
    public static final int HOME_GET_ZIXUAN_XIAOQU_02 = MsgIdUtils.generatorMsgId();
    public static final int HOME_GET_MAIN_RED_DOT = MsgIdUtils.generatorMsgId(); // 主页红点
    public static final int HOME_GET_ZIXUAN_CHANQU = MsgIdUtils.generatorMsgId();
    public static final int HOME_CMD_REFRES_CHANQU = MsgIdUtils.generatorMsgId();
    /**
     * When this interface is initialized first, ids drawn after it, such as IReleaseMedef's, start
     * one above the last value here.
     */
    public static final int HOME_CMD_REFRES_XIAOQU = MsgIdUtils.generatorMsgId();

}
