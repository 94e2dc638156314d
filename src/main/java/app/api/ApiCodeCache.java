/*
 * Keeps a process-wide mutable list of RestApiCode values and a separate count.
 */
package app.api;

import com.dorvatia.http.RestApiCode;

import java.util.ArrayList;
import java.util.List;

public class ApiCodeCache {

    public static List<RestApiCode> apiCodes = new ArrayList<>();

    public static int codeCount;
}
