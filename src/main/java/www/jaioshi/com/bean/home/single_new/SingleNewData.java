/*
 * Empty serializable type with no fields or behaviour of its own.
 */
package www.jaioshi.com.bean.home.single_new;

import java.io.Serializable;

public class SingleNewData implements Serializable{


}
