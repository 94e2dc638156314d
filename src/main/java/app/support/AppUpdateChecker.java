/*
 * Asks the server for the latest app version and, when it is newer than the installed build, shows
 * an update popup whose confirm action opens the download URL. checkUpdate sends the request and
 * passes the parsed AppUpdateBean to showUpdateDialog. showToast decides whether the no-update
 * outcomes are reported to the user, and the request also receives it. One shared instance is
 * created lazily by getInstance.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.api.UserApi;
import app.util.DeviceUtils;
import app.util.JsonHelper;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.dorvatia.enums.PageType;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.AppUpdateBean;
import com.dorvatia.pop.UpdateAppPop;

import callback.ResultCallback;
import com.lxj.xpopup.XPopup;

public class AppUpdateChecker {


    public static AppUpdateChecker instance;


    public static AppUpdateChecker getInstance() {
        if (instance == null) {
            instance = new AppUpdateChecker();
        }
        return instance;
    }


    public void checkUpdate(final Context context, Boolean showToast) {
        //检测更新
        new UserApi(context, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                // A failed response ends the check with no message, whatever showToast is.
                if (!HttpResultChecker.isSuccess(response)) return;
                AppUpdateBean bean = JsonHelper.fromJsonObject(response.data, AppUpdateBean.class);
                if (bean != null) {
                    showUpdateDialog(context, bean, showToast);
                } else {
                    ToastUtils.showToast("更新数据有误");
                }
            }
        }).fetchLatestAppVersion(showToast);


    }


    public void showUpdateDialog(final Context context, final AppUpdateBean updateBean, Boolean showToast) {
        final int status = updateBean.getStatus();
        if (status == 0) {
            if (showToast) ToastUtils.showToast("暂无更新版本");
        } else {
            // Status 1 maps to PageType.选择更新 and status 2 to PageType.强制更新; any other nonzero
            // status leaves type null and still reaches the version check.
            PageType type = null;
            if (status == 1) {
                type = PageType.选择更新;
            }
            if (status == 2) {
                type = PageType.强制更新;
            }
            // 本地版本
            String localVersionName = DeviceUtils.getVersionName(context);
            int localVersionCode = DeviceUtils.getVersionCode(context);
            // 线上版本
            int versionCode = updateBean.getVersionCode();

            String log = localVersionName + " localVersionCode=" + localVersionCode + " 线上versionCode=" + versionCode;
            LogUtils.logWithTag("本地版本号=", log);

            // The server status alone does not decide: with status 2, a server versionCode of 40
            // and a local code of 40, the method returns without a popup.
            if (localVersionCode >= versionCode) {
                if (showToast) {
                    ToastUtils.showToast("您已经是最新版本了");
                }
                return;
            }

            // Neither the back key nor a touch outside dismisses the popup, so both leave it
            // showing.
            new XPopup.Builder(context)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(false)
                    .asCustom(new UpdateAppPop(context, updateBean, type, new UpdateAppPop.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (updateBean == null) {
                                ToastUtils.showToast("更新数据有误");
                                return;
                            }
                            String downUrl = updateBean.getDownUrl();
                            if (StringUtils.isEmptyString(downUrl)) {
                                ToastUtils.showToast("更新数据有误");
                                return;
                            }
                            //打开下载地址
                            Uri uri = Uri.parse(downUrl);
                            // ACTION_VIEW hands the URI to whichever installed app handles it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);
                        }
                    }))
                    .show();
        }
    }
}
