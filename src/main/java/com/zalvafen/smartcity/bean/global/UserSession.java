package com.zalvafen.smartcity.bean.global;

import com.zalvafen.smartcity.utils.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局会话：登录用户的资料、当前城市和定位信息。
 * 每一项都以字符串存入PreferenceStore（与登录界面保存的user_name、user_pass、platform、user_id
 * 以及CityName、CityId同键），所以重启应用后登录状态和城市仍在。
 */
public class UserSession {
	private static final String DEFAULT_CITY = "武汉市";

	/** 登出时清除的用户资料 */
	private static final String[] USER_KEYS = { "is_login", "user_id", "user_nick", "user_mobile",
			"user_email", "user_head", "user_sex", "user_birth", "user_currency", "user_integral",
			"user_level_head", "user_level_label", "user_level_name", "user_level_desc",
			"user_unfinish_task", "user_college", "user_education", "user_depart", "user_college_loc",
			"user_ref_code", "access_token", "enrollment_year" };
	/** 登录界面自己写入的账号信息，会话只读取 */
	private static final String[] ACCOUNT_KEYS = { "platform", "user_name", "user_pass", "open_id" };
	private static final String[] CITY_KEYS = { "CityName", "CityId", "province", "location_city",
			"district", "street", "location", "latitude", "longitude" };

	private static UserSession instance;

	/** 保存用的存储；创建时应用还没有绑定PreferenceStore则为null，只保存在内存中 */
	private final PreferenceStore store;
	private final Map<String, String> values = new HashMap<String, String>();
	/** 本次运行中已在服务器登录过（重启后从存储恢复的登录状态为false） */
	private boolean bound = false;

	private UserSession(PreferenceStore store) {
		this.store = store;
		refresh();
	}

	/**
	 * 应用绑定的PreferenceStore变化时（例如启动时才绑定）按新的存储重新建立会话。
	 */
	public static synchronized UserSession getInstance() {
		PreferenceStore store = PreferenceStore.getInstance();
		if (instance == null || instance.store != store) {
			instance = new UserSession(store);
		}
		return instance;
	}

	/**
	 * 从PreferenceStore重新读取全部保存的值。
	 */
	public void refresh() {
		if (store == null) {
			return;
		}
		for (String[] keys : new String[][] { USER_KEYS, ACCOUNT_KEYS, CITY_KEYS }) {
			for (String key : keys) {
				values.put(key, store.getString(key));
			}
		}
	}

	private String get(String key) {
		String value = values.get(key);
		return value == null ? "" : value;
	}

	private int getInt(String key) {
		try {
			return Integer.parseInt(get(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private double getDouble(String key) {
		try {
			return Double.parseDouble(get(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private void set(String key, Object value) {
		String text = value == null ? "" : String.valueOf(value);
		values.put(key, text);
		if (store != null) {
			store.putString(key, text);
		}
	}

	/**
	 * 登录成功后保存UserApi.login返回的用户资料。
	 */
	public void setUserInfo(Map result) {
		refresh();
		// 返回结果的键与保存用的键相同
		for (String key : USER_KEYS) {
			Object value = result.get(key);
			if (value != null) {
				set(key, value);
			}
		}
		setLogined(true);
	}

	/**
	 * 登出：清除用户资料，保留城市、定位和登录界面记住的账号。
	 */
	public void clear() {
		for (String key : USER_KEYS) {
			set(key, "");
		}
		bound = false;
	}

	public boolean isLoggedIn() {
		return Boolean.parseBoolean(get("is_login"));
	}

	public void setLogined(boolean logined) {
		set("is_login", logined);
		bound = logined;
	}

	public boolean isBound() {
		return isLoggedIn() && bound;
	}

	public int getUserId() {
		return getInt("user_id");
	}

	public void setUserId(int userId) {
		set("user_id", userId);
	}

	/** 1 本地账号，2 天翼，3 新浪，4 腾讯 */
	public int getUserType() {
		return getInt("platform");
	}

	public void setUserType(int userType) {
		set("platform", userType);
	}

	public String getUserName() {
		return get("user_name");
	}

	public void setUserName(String userName) {
		set("user_name", userName);
	}

	public String getPassword() {
		return get("user_pass");
	}

	public String getOpenId() {
		return get("open_id");
	}

	public String getToken() {
		return get("access_token");
	}

	public void setToken(String token) {
		set("access_token", token);
	}

	public String getNickname() {
		return get("user_nick");
	}

	public void setNickname(String nickname) {
		set("user_nick", nickname);
	}

	public String getMobile() {
		return get("user_mobile");
	}

	public void setMobile(String mobile) {
		set("user_mobile", mobile);
	}

	public boolean hasPhoneNumber() {
		return getMobile().length() > 0;
	}

	public String getEmail() {
		return get("user_email");
	}

	public void setEmail(String email) {
		set("user_email", email);
	}

	public String getAvatarUrl() {
		return get("user_head");
	}

	public void setAvatarUrl(String avatarUrl) {
		set("user_head", avatarUrl);
	}

	public int getGender() {
		return getInt("user_sex");
	}

	public void setGender(int gender) {
		set("user_sex", gender);
	}

	public String getBirthday() {
		return get("user_birth");
	}

	public void setBirthday(String birthday) {
		set("user_birth", birthday);
	}

	public int getCoins() {
		return getInt("user_currency");
	}

	public int getPoints() {
		return getInt("user_integral");
	}

	public String getBadgeUrl() {
		return get("user_level_head");
	}

	public String getLevel() {
		return get("user_level_label");
	}

	public String getLevelTitle() {
		return get("user_level_name");
	}

	public String getSlogan() {
		return get("user_level_desc");
	}

	public String getInviteCode() {
		return get("user_ref_code");
	}

	public void setTaskDescription(String description) {
		set("user_unfinish_task", description);
	}

	public String getSchool() {
		return get("user_college");
	}

	public void setSchool(String school) {
		set("user_college", school);
	}

	/** 学历：1 专科，2 本科，3 硕士，4 博士 */
	public String getEducation() {
		return get("user_education");
	}

	public void setEducation(String education) {
		set("user_education", education);
	}

	/** 学院 */
	public String getDepart() {
		return get("user_depart");
	}

	public void setDepart(String depart) {
		set("user_depart", depart);
	}

	/** 校区 */
	public String getCampus() {
		return get("user_college_loc");
	}

	public void setCampus(String campus) {
		set("user_college_loc", campus);
	}

	public int getEnrollmentYear() {
		return getInt("enrollment_year");
	}

	/** 当前选择的城市，未选择过时为武汉市 */
	public String getCityName() {
		String city = get("CityName");
		return city.length() == 0 ? DEFAULT_CITY : city;
	}

	public void setCityName(String cityName) {
		set("CityName", cityName);
	}

	public String getCityCode() {
		return get("CityId");
	}

	public void setCityCode(String cityCode) {
		set("CityId", cityCode);
	}

	/** 定位得到的省份 */
	public String getProvince() {
		return get("province");
	}

	public void setProvince(String province) {
		set("province", province);
	}

	/** 定位得到的城市，未定位时为"" */
	public String getLocationCity() {
		return get("location_city");
	}

	public String getDistrictName() {
		return get("district");
	}

	public String getStreetName() {
		return get("street");
	}

	/** 定位得到的地址文字 */
	public String getLocation() {
		return get("location");
	}

	/** 0 表示没有位置 */
	public double getLatitude() {
		return getDouble("latitude");
	}

	public double getLongitude() {
		return getDouble("longitude");
	}

	public boolean hasLocation() {
		return getLatitude() != 0 && getLongitude() != 0;
	}

	public void saveCoordinates(double latitude, double longitude) {
		set("latitude", latitude);
		set("longitude", longitude);
	}

	/**
	 * 保存一次定位结果。
	 */
	public void saveLocation(String city, String district, double latitude, double longitude,
			String street, String streetNumber, String cityCode) {
		set("location_city", city);
		set("district", district);
		set("street", street);
		StringBuilder address = new StringBuilder();
		for (String part : new String[] { city, district, street, streetNumber }) {
			if (part != null) {
				address.append(part);
			}
		}
		set("location", address.toString());
		saveCoordinates(latitude, longitude);
	}
}
