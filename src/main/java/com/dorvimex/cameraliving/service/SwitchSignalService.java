/*
 * Holds a socket.io connection to HttpUtils.SOCKETUrl for one room and relays the server's
 * "switch_msg" events as app broadcasts. onStartCommand reads the room id from the intent and,
 * while the socket is disconnected, attaches the event listeners and connects. Every connect emits
 * "login" with the room id. Connection errors and timeouts reconnect straight away. disconnect()
 * closes the socket and removes every listener, so a later start can attach them again.
 */
package com.dorvimex.cameraliving.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.dorvimex.cameraliving.model.http.HttpUtils;
import com.dorvimex.cameraliving.util.LLog;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

public class SwitchSignalService extends Service {
    private static String TAG = "socket.io==";
    private Socket mSocket;
    private IMServiceBinder binder = new IMServiceBinder();
    /**
     * 0 means no room; connect() does nothing until a positive id arrives.
     */
    private int room_id = 0;
    private boolean isStop = false;
    public class IMServiceBinder extends Binder {
        public SwitchSignalService getService() {
            return SwitchSignalService.this;
        }
    }

    /**
     * Expects the first event argument to be a String. It is rebroadcast under the same action
     * string as SwitchSignalManager.ACTION_SENDING_HEARTBEAT_BROADCAST, with the payload in the
     * "data" extra.
     */
    private Emitter.Listener onLogin = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LLog.error("switchsignal_data=" + args[0]);
                    Intent intent = new Intent("com.dorvimex.imswitchsignalservice.broadcast");
        intent.putExtra("data",(String) args[0]);
        sendBroadcast(intent);
        }
    };
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LLog.error(TAG + "switchsignal_onConnect==" + args);
            // Sends the room id again on every connect, including reconnects started by
            // onConnectError.
            mSocket.emit("login", "" + room_id);
        }
    };
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
        }
    };
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (mSocket != null) {
                // Retries at once, with no delay or retry limit, for both connect_error and
                // connect_timeout.
                mSocket.connect();
            }

        }
    };
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            mSocket = IO.socket(HttpUtils.SOCKETUrl);
        } catch (URISyntaxException e) {
            LLog.error(TAG + e.getMessage());
            // A malformed URL makes service creation fail instead of leaving mSocket null.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disconnect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_REDELIVER_INTENT below means the last intent is delivered again after a restart,
        // so the room id comes back.
        room_id = intent.getIntExtra("room_id", 0);
        // Listeners are attached only while disconnected; a start with a new room id while
        // connected sends no new login.
        if (mSocket != null && !mSocket.connected()) {
            mSocket.on("switch_msg", onLogin);
            connect();
            mSocket.on("connect", onConnect);
            mSocket.on("disconnect", onDisconnect);
            mSocket.on("connect_error", onConnectError);
            mSocket.on("connect_timeout", onConnectError);
        }
        return START_REDELIVER_INTENT;
    }

    private void connect() {
        if (mSocket != null) {
            if (room_id > 0) {
                mSocket.connect();
                mSocket.emit("login", "" + room_id);
            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        isStop = true;
        stopSelf();
    }

    @Override
    public boolean stopService(Intent intent) {
        isStop = true;
        disconnect();
        return super.stopService(intent);
    }

    /**
     * Because the listeners are removed here, onConnectError can no longer trigger a reconnect
     * after this.
     */
    private void disconnect() {
        if (mSocket != null) {
            mSocket.disconnect();
            mSocket.off("switch_msg", onLogin);
            mSocket.off("connect", onConnect);
            mSocket.off("disconnect", onDisconnect);
            mSocket.off("connect_error", onConnectError);
            mSocket.off("connect_timeout", onConnectError);
        }
    }
}
