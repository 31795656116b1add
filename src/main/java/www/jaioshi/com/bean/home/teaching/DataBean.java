package www.jaioshi.com.bean.home.teaching;

/**
 * One teaching-material item of a list: the same fields as a news item.
 */
public class DataBean extends www.jaioshi.com.bean.home.info.DataBean {
}
