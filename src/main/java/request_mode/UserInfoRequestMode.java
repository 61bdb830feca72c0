/*
 * Plain holder for a user's profile fields. It is filled either through the ten-argument
 * constructor or field by field through the setters, and read back through the getters; toString
 * renders all fields on one line.
 */
package request_mode;

/**
 * 个人资料
 *
 */
public class UserInfoRequestMode {
	
	private String IMEI ;
	private String Token ;
	/**
	 * The only numeric field; unlike the strings, it defaults to 0 rather than null when left
	 * unset.
	 */
	private int UType ;
	private String UserName ;
	private String Tel ;
	private String Email ;
	private String Place1 ;
	private String Place2 ;
	private String Address ;
	private String HeadImg;
	
	/**
	 * Leaves every String field null and UType at 0 until the setters are called.
	 */
	public UserInfoRequestMode() {
		super();
	}
	/**
	 * Arguments map in the declared field order, IMEI through HeadImg; passing two strings
	 * swapped, such as Tel and Email, compiles but stores them in the wrong fields.
	 */
	public UserInfoRequestMode(String iMEI, String token, int uType,
			String userName, String tel, String email, String place1,
			String place2, String address, String headImg) {
		super();
		IMEI = iMEI;
		Token = token;
		UType = uType;
		UserName = userName;
		Tel = tel;
		Email = email;
		Place1 = place1;
		Place2 = place2;
		Address = address;
		HeadImg = headImg;
	}
	public String getIMEI() {
		return IMEI;
	}
	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}
	public String getToken() {
		return Token;
	}
	public void setToken(String token) {
		Token = token;
	}
	public int getUType() {
		return UType;
	}
	public void setUType(int uType) {
		UType = uType;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getPlace1() {
		return Place1;
	}
	public void setPlace1(String place1) {
		Place1 = place1;
	}
	public String getPlace2() {
		return Place2;
	}
	public void setPlace2(String place2) {
		Place2 = place2;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getHeadImg() {
		return HeadImg;
	}
	public void setHeadImg(String headImg) {
		HeadImg = headImg;
	}
	@Override
	public String toString() {
		// The label reads UserInfoMode, not the class name.
		return "UserInfoMode [IMEI=" + IMEI + ", Token=" + Token + ", UType="
				+ UType + ", UserName=" + UserName + ", Tel=" + Tel
				+ ", Email=" + Email + ", Place1=" + Place1 + ", Place2="
				+ Place2 + ", Address=" + Address + ", HeadImg=" + HeadImg
				+ "]";
	}
	
}
