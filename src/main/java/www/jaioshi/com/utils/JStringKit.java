package www.jaioshi.com.utils;

/**
 * Text helpers for showing user data.
 */
public class JStringKit {

    /**
     * 隐藏手机号中间位：保留前3位和后4位，其余用*代替（如 138****1234）。
     * Null or text of 7 characters or fewer is returned as it is.
     */
    public static String hidePhoneNum(String phone) {
        if (phone == null || phone.length() <= 7) {
            return phone;
        }
        StringBuilder sb = new StringBuilder(phone.substring(0, 3));
        // Stars fill all but the first 3 and last 4 characters: 11 digits give 4 stars, 8 give
        // one.
        for (int i = 3; i < phone.length() - 4; i++) {
            sb.append('*');
        }
        sb.append(phone.substring(phone.length() - 4));
        return sb.toString();
    }
}
