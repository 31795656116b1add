package www.jaioshi.com.constants;

/**
 * 常用常量
 */

public class HintConstants {
    /**
     * 错误信息码
     */
    public static final String ERROR_CODE = "9998";

}
