/*
 * Builds fixed in-memory sample data: ten sell-market beans and ten buyer/seller beans, with no
 * network or storage.
 */
package com.prinonia.prinonia.optional;

import com.prinonia.prinonia.optional.entity.OptionalBuySellerBean;
import com.prinonia.prinonia.optional.entity.OptionalSellMarketBean;

import java.util.ArrayList;
import java.util.List;

public class OptionalData {

	public static final int OPTIONAL_RESULT_LOAD = 1;
	public static final int OPTIONAL_REQUEST_FINISH = 0;
	
	public static List<OptionalSellMarketBean> getSellMarketList(){
		List<OptionalSellMarketBean> mList = new ArrayList<OptionalSellMarketBean>();
		for(int i = 0 ;i < 10;i++){
			OptionalSellMarketBean bean = new OptionalSellMarketBean();
			bean.setBreed("红富士（苹果）");
			// i+1 is added as an int before concatenation: i=0 gives a price of 1.5, i=9 gives
			// 10.5.
			bean.setMoney(i+1+".5元/斤");
			bean.setNorms("片红");
			bean.setAddress("东莞下桥水果批发市场");
			// The day counts down from 30 (i=0) to 21 (i=9).
			bean.setTime("11月"+(30-i)+"日");
			mList.add(bean);
		}
		return mList;
	}
	
	public static List<OptionalBuySellerBean> getBuySeller(){
		List<OptionalBuySellerBean> mList = new ArrayList<OptionalBuySellerBean>();
		for(int i = 0 ;i < 10;i++){
			OptionalBuySellerBean bean = new OptionalBuySellerBean();
			// Even indices get setProve(true) and the first type label; odd indices get false and
			// the second.
			if(i%2 == 0){
				bean.setProve(true);
				bean.setType("基地");
			}else{
				bean.setProve(false);
				bean.setType("合作社");
			}
			bean.setGrade(1);
			bean.setIcon("url");
			bean.setMarket("山东烟台新野县");
			bean.setName("赵掌柜");
			bean.setProductOne("菠菜");
			bean.setProductTwo("白菜");
			bean.setProductThree("玉米");
			mList.add(bean);
		}
		return mList;
	}
}
