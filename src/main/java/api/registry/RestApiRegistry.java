/*
 * Holds a static, shared list of RestApiCode entries and a static counter.
 */
package api.registry;

import com.dorvatia.http.RestApiCode;

import java.util.ArrayList;
import java.util.List;

public class RestApiRegistry {
    public static List<RestApiCode> restApiCodes = new ArrayList<>();

    public static int count = 0;

}
