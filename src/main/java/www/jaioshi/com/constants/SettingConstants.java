/*
 * String constants shared by code that stores and reads login data: a settings file name plus the
 * keys for mobile number, user id, account, token and avatar.
 */
package www.jaioshi.com.constants;

public class SettingConstants {
    /**
     * 登录拥有手机号
     */
    public static final String MOBILE = "mobile";
    /**
     * 设置文件名
     */
    public static final String SETTING_FILE = "wood_bird_sql";
    /**
     * 用户ID
     */
    public static final String USERID = "user_id";
    /**
     * 用户账号
     */
    public static final String NICKNAME = "user_login";
    /**
     * 用户TOKENID
     */
    public static final String TOKENID = "token";
    /**
     * 用户头像
     */
    public static final String AVATAR = "avatar";
}
