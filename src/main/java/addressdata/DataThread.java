/*
 * Loads province, city or district lists for the address picker on a dedicated looper thread and
 * hands them to another thread's Handler. The caller starts the thread, sets resultHandler, then
 * calls loadData; each call queues a task here that runs findChildren and sends the list back.
 * findChildren reads the whole province tree from AreaDataProvider on every call and filters it by
 * the '&'-separated key.
 */
package addressdata;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import function.widget.pickerview.bean.JsonBean;
import region.AreaDataProvider;

/**
 * 在后台线程读取省市区数据，结果以 Message(what=105, arg1=级别, obj=List&lt;AddressItem&gt;) 发回。
 * 键：""  → 省；"省" → 该省的市；"省&市" → 该市的区县（省、市的 code 就是名称）。
 */
public class DataThread extends HandlerThread {

    public static final int MSG_RESULT = 105;

    /**
     * 本线程的 Handler，onLooperPrepared 之前为 null
     */
    public Handler handler;

    public Handler resultHandler;

    public Context context;

    public DataThread(String name, int priority, Context context) {
        super(name, priority);
        // Keeping the application context means the thread does not hold on to the component that
        // was passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    protected void onLooperPrepared() {
        // handler is only set once the thread has started and its looper is ready, so loadData
        // must not be called before that.
        handler = new Handler(getLooper());
    }

    public DataThread setResultHandler(Handler resultHandler) {
        this.resultHandler = resultHandler;
        return this;
    }

    public void loadData(final String key, final int level) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<AddressItem> items = findChildren(key, level);
                // Without a result handler, the list is built and then dropped.
                if (resultHandler != null) {
                    Message msg = resultHandler.obtainMessage(MSG_RESULT, level, 0, items);
                    resultHandler.sendMessage(msg);
                }
            }
        });
    }

    public List<AddressItem> findChildren(String key, int level) {
        List<AddressItem> items = new ArrayList<>();
        List<JsonBean> provinces = AreaDataProvider.of(context).getProvinces();
        String[] codes = key == null ? new String[0] : key.split("&");
        for (JsonBean province : provinces) {
            if (level == 0) {
                items.add(new AddressItem(province.getName(), province.getName()));
                continue;
            }
            // codes[0] is read for any level above 0, so those levels need a non-null key.
            if (!province.getName().equals(codes[0]) || province.getCityList() == null) {
                continue;
            }
            for (JsonBean.CityBean city : province.getCityList()) {
                if (level == 1) {
                    items.add(new AddressItem(city.getName(), city.getName()));
                } else if (codes.length > 1 && city.getName().equals(codes[1]) && city.getArea() != null) {
                    for (String area : city.getArea()) {
                        items.add(new AddressItem(area, area));
                    }
                }
            }
        }
        return items;
    }
}
