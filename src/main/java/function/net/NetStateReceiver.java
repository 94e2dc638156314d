/*
 * Tracks network connectivity in static state and passes it on to listeners. register adds the
 * single receiver for both the system connectivity action and an app-defined one. Each matching
 * broadcast then re-checks availability through NetUtils, stores connected and, when online,
 * netType, and calls every registered listener. sendConnectivityBroadcast lets code force that
 * re-check. isConnected reads the stored flag, which stays false until the first broadcast is
 * handled.
 */
package function.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

public class NetStateReceiver extends BroadcastReceiver {
    
    public final static String SYSTEM_CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    public final static String FRAMEWORK_CONNECTIVITY_ACTION = "com.framework.app.CONNECTIVITY_CHANGE";

    public static BroadcastReceiver instance = null;

    public static boolean connected;
    public static NetUtils.NetType netType;
    public static ArrayList<NetStateListener> listeners = new ArrayList<>();
    
    public static void sendConnectivityBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(FRAMEWORK_CONNECTIVITY_ACTION);
        // Only a receiver registered for FRAMEWORK_CONNECTIVITY_ACTION, as register does, reacts
        // to this by re-reading network state and notifying listeners.
        context.sendBroadcast(intent);
    }

    public static BroadcastReceiver getInstance() {
        if (instance == null) synchronized (NetStateReceiver.class) {
            if (instance == null) instance = new NetStateReceiver(); 
        }
        return instance;
    }

    public static boolean isConnected() {
        return NetStateReceiver.connected;
    }

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(FRAMEWORK_CONNECTIVITY_ACTION);
        filter.addAction(SYSTEM_CONNECTIVITY_ACTION);
        context.registerReceiver(getInstance(), filter);
    }
    
    public static void unregister(Context context) {
    }

    public static void addListener(NetStateListener listener) {
        if(listeners == null) {
            listeners = new ArrayList<>();
        }
        // Duplicates are not filtered, so a listener added twice is called twice per broadcast,
        // and removeListener takes out only one copy.
        NetStateReceiver.listeners.add(listener);
    }

    public static void removeListener(NetStateListener listener) {
        if(listeners!=null&&listeners.contains(listener))
            listeners.remove(listener);
    }

    public final void notifyListeners(){
        if(listeners.isEmpty()) return;
        // The list is copied first, so listeners added during the loop are skipped. Removing one
        // from inside a callback does not affect this pass.
        ArrayList<NetStateListener> snapshot = new ArrayList<>(listeners);
        for (int i = 0, size = snapshot.size(); i < size; i++) {
            NetStateListener listener = snapshot.get(i);
            if(listener == null) continue;
            // isConnected is read for each listener; netType is the last value seen while
            // connected and is not cleared when the network drops.
            if (isConnected()) listener.onConnected(netType);
            else listener.onDisconnected();
        }
    }
  
    @Override
    public void onReceive(Context context, Intent intent) {
        // Stores the receiving object as instance, so getInstance returns it even when the
        // platform, not getInstance, created it.
        instance = this;
        String action = intent.getAction();
        if (    action.equalsIgnoreCase(SYSTEM_CONNECTIVITY_ACTION) ||
                action.equalsIgnoreCase(FRAMEWORK_CONNECTIVITY_ACTION)    ) {
            boolean available = NetUtils.isNetworkAvailable(context);
            if(!available) {
                connected = false;
            } else {
                connected = true;
                netType = NetUtils.getNetType(context);
            }
            notifyListeners();
        }
    }

}
