/*
 * Loads province, city and district data once from a JSON asset with Gson and flattens it into
 * three lists indexed in step: cities.get(i) holds province i's city names and
 * districts.get(i).get(j) holds the area names of that city. of creates and fills the shared
 * instance under a lock; later calls return it as it is.
 */
package region;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import function.widget.pickerview.bean.JsonBean;

/**
 * 省市区数据，读自 assets/province.json（只读一次）。
 * 三个列表按下标对齐：省 i → 市 j → 区县 k。
 */
public class AreaDataProvider {

    public static final String FILE_NAME = "province.json";

    public static AreaDataProvider instance;

    public ArrayList<JsonBean> provinces = new ArrayList<>();
    public ArrayList<ArrayList<String>> cities = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();

    public static synchronized AreaDataProvider of(Context context) {
        if (instance == null) {
            instance = new AreaDataProvider();
            // The application context keeps the caller's activity out of the static instance.
            instance.load(context.getApplicationContext());
        }
        return instance;
    }

    public ArrayList<JsonBean> getProvinces() {
        return provinces;
    }

    public ArrayList<ArrayList<String>> getCities() {
        return cities;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getDistricts() {
        return districts;
    }

    /**
     * 读取失败时三个列表都为空
     */
    public void load(Context context) {
        // Try-with-resources closes the stream; a missing file or bad JSON only prints the trace
        // and leaves provinces empty.
        try (Reader reader = new InputStreamReader(context.getAssets().open(FILE_NAME), StandardCharsets.UTF_8)) {
            ArrayList<JsonBean> list = new Gson().fromJson(reader, new TypeToken<ArrayList<JsonBean>>() {
            }.getType());
            // Gson returns null for an empty document, so the empty default list is kept.
            if (list != null) {
                provinces = list;
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        for (JsonBean province : provinces) {
            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> cityAreas = new ArrayList<>();
            List<JsonBean.CityBean> cityList = province.getCityList();
            // A province or city with no list still gets an empty entry, so indexes stay aligned:
            // a province with no cities adds one empty city list and one empty district list.
            if (cityList != null) {
                for (JsonBean.CityBean city : cityList) {
                    cityNames.add(city.getName());
                    ArrayList<String> areas = new ArrayList<>();
                    if (city.getArea() != null) {
                        areas.addAll(city.getArea());
                    }
                    cityAreas.add(areas);
                }
            }
            cities.add(cityNames);
            districts.add(cityAreas);
        }
    }
}
