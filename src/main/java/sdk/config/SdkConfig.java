/*
 * A mutable holder for logging switches and an SDK name, with each field readable and writable
 * both directly and through its getter and setter. By default every log switch is on except
 * isUtilLogBySystem, which keeps output out of logcat. toString reports the five switches but
 * leaves out sdkName.
 */
package sdk.config;

public class SdkConfig {
    public boolean         isUtilLog         = true;         //工具类操作日志是否打印
    public boolean         isUtilLogToFile   = true;         //工具类日志是否保存本地
    public boolean         isUtilLogLocation = true;         //工具类日志是否打印记录调用位置
    public boolean         isUtilLogBySystem = false;        //工具类日志是否跟随系统把日志输出在logcat里面
    public boolean         isSDKLog          = true;         //SDK运行日志
    /**
     * Defaults to "LibSDK" until setSdkName replaces it, and may be set to null because no check
     * is made.
     */
    public String                sdkName           = "LibSDK";     //sdk名称

    public String getSdkName() {
        return sdkName;
    }
    public boolean isSDKLog() {
        return isSDKLog;
    }
    public boolean isUtilLog() {
        return isUtilLog;
    }
    public boolean isUtilLogBySystem() {
        return isUtilLogBySystem;
    }
    public boolean isUtilLogLocation() {
        return isUtilLogLocation;
    }
    public boolean isUtilLogToFile() {
        return isUtilLogToFile;
    }

    /**
     * The parameter name differs from the field only in case, so the assignment needs no this
     * qualifier.
     */
    public void setSDKLog(boolean SDKLog) {
        isSDKLog = SDKLog;
    }
    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }
    public void setUtilLog(boolean utilLog) {
        isUtilLog = utilLog;
    }
    public void setUtilLogBySystem(boolean utilLogBySystem) {
        isUtilLogBySystem = utilLogBySystem;
    }
    public void setUtilLogLocation(boolean utilLogLocation) {
        isUtilLogLocation = utilLogLocation;
    }
    public void setUtilLogToFile(boolean utilLogToFile) {
        isUtilLogToFile = utilLogToFile;
    }
    @Override
    public String toString() {
        // The label reads "SDKConfig" rather than the class name SdkConfig, and sdkName is not
        // included.
        return "SDKConfig{" +
                "isUtilLog=" + isUtilLog +
                ", isUtilLogToFile=" + isUtilLogToFile +
                ", isUtilLogLocation=" + isUtilLogLocation +
                ", isUtilLogBySystem=" + isUtilLogBySystem +
                ", isSDKLog=" + isSDKLog +
                '}';
    }
}
