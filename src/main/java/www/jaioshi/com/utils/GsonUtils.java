/*
 * Wraps Gson to turn a JSON string into one object of a given class or into a list of them.
 */
package www.jaioshi.com.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class GsonUtils {

    /**单个解析*/
    public static <T> T parseJsonWithGson(String jsonData, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(jsonData, type);
    }

    /**数组解析*/
    public static <T> ArrayList<T> parseJsonArrayWithGson(String jsonData, Class<T> type) {
        Gson gson = new Gson();
        // Parses into generic JsonObjects first because the element class is only known at run
        // time, then converts each one.
        ArrayList<JsonObject> jsonObjects = gson.fromJson(jsonData, new TypeToken<ArrayList<JsonObject>>() {
        }.getType());
        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(gson.fromJson(jsonObject, type));
        }
        return arrayList;
    }
}
