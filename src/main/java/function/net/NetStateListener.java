/*
 * Callbacks NetStateReceiver makes on each registered listener for every connectivity broadcast it
 * handles.
 */
package function.net;

public interface NetStateListener {
    public void onConnected(NetUtils.NetType netType);
    public void onDisconnected();
}
