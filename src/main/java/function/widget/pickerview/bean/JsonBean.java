package function.widget.pickerview.bean;

import java.util.List;

/**
 * 省份: a province with its cities, each city with its districts. Field names follow the bundled
 * region JSON: {"name": ..., "city": [{"name": ..., "area": [...]}]}.
 */
public class JsonBean {

    public String name;
    public List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * The text the picker shows for this province.
     */
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        public String name;
        public List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
