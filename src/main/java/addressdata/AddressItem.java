/*
 * Holds a name, a code and a checked flag; checked starts false because the constructor sets only
 * name and code, and setChecked changes it in place.
 */
package addressdata;

/**
 * 地址选择器的一项（省 / 市 / 区县）。code 是查下一级时用的键。
 */
public class AddressItem {

    public String name;
    public String code;
    public boolean checked;

    public AddressItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
