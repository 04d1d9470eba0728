/*
 * Drives a periodic heartbeat with AlarmManager. onStartHeart registers imReceiver for a private
 * alarm action and schedules the first alarm. Each delivery reschedules the next alarm, then
 * broadcasts ACTION_SENDING_HEARTBEAT_BROADCAST while holding a partial wake lock. Scheduling and
 * cancelling share the single cached pendingIntent. reset unregisters the receiver and cancels the
 * alarm, and onMsgServerDisconn cancels only the alarm. The Context used throughout is ctx,
 * inherited from HeartManager.
 */
package com.dorvimex.cameraliving.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import com.dorvimex.cameraliving.util.LLog;

/**
 * Schedules a repeating alarm that sends a heartbeat broadcast.
 */
public class HeartBeatManager extends HeartManager {
	/**
	 * Action that other components receive once per heartbeat; HeartService broadcasts the same
	 * string.
	 */
	public static final String ACTION_SENDING_HEARTBEAT_BROADCAST = "com.dorvimex.imservice.broadcast";

	/**
	 * 1 * 3 * 1000 = 3000 ms between heartbeats.
	 */
	public static final int HEARTBEAT_INTERVAL = 1*3 * 1000;//ms
    private PendingIntent pendingIntent;
	private LLog logger = new LLog();
	/**
	 * Eagerly created shared instance returned by instance().
	 */
	private static HeartBeatManager inst = new HeartBeatManager();
	public static HeartBeatManager instance(){return inst;} 
	public HeartBeatManager(){}

	@Override
	public void doOnStart() {
	}

	/**
	 * The receiver that keeps rescheduling is registered here, so alarms only chain after this
	 * call.
	 */
	public void onStartHeart() {
        LLog.error("heartbeat#onLocalNetOk");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SENDING_HEARTBEAT);
        LLog.debug("heartbeat#register actions");

        ctx.registerReceiver(imReceiver, intentFilter);
        scheduleHeartbeat(HEARTBEAT_INTERVAL);
	}

	@Override
	public void reset(){
		// Exceptions are swallowed, so reset does not throw when the receiver was never
		// registered.
		try{
			ctx.unregisterReceiver(imReceiver);
			cancelHeartbeatTimer();
		}catch (Exception e){}
	}
	
	public void onMsgServerDisconn(){
		cancelHeartbeatTimer();
	}
	
	/**
	 * Private alarm action; imReceiver ignores any other action.
	 */
	private final String ACTION_SENDING_HEARTBEAT = "com.dorvimex.imservice.imheartbeatmanager";
	
	/**
	 * Cancels through the cached pendingIntent and keeps it, so a later schedule reuses it.
	 */
	private void cancelHeartbeatTimer(){
		if(pendingIntent == null){
			LLog.warn("heartbeat#pi is null");
			return;
		}
		AlarmManager am  = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
	}
	
	/**
	 * Arms one alarm timerInterval ms from now. From KitKat on, setWindow fires once somewhere in
	 * [now + 3000, now + 6000] for a 3000 ms interval, so imReceiver must reschedule after each
	 * delivery. Below KitKat, setRepeating repeats by itself and each reschedule replaces it.
	 */
	private void scheduleHeartbeat(int timerInterval){
		if(pendingIntent == null){
			Intent intent = new Intent(ACTION_SENDING_HEARTBEAT);
			// Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent for the same
			// action, which lets cancel match the alarm.
			pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			if(pendingIntent == null){
				LLog.warn("heartbeat#scheduleHeartbeat#pi is null");
				return ;
			}
		}
		AlarmManager am  = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			am.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timerInterval, timerInterval, pendingIntent);
		} else {
			am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timerInterval, timerInterval, pendingIntent);
		}
	}
	
	/**心跳*/
	private BroadcastReceiver imReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(!action.equals(ACTION_SENDING_HEARTBEAT)){
				return ;
			}
			// The next alarm is scheduled before sending, so the chain continues even if sending
			// throws.
			scheduleHeartbeat(HEARTBEAT_INTERVAL);
			sendHeartBeatPacket();
		}
	};

	/**
	 * Holds a partial wake lock only around the broadcast; the finally block releases it even when
	 * sending fails.
	 */
	public void sendHeartBeatPacket(){
		PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "teamtalk_heartBeat_wakelock");
		wl.acquire();
		 try {
			 LLog.error("sendHeartBeatPacket===============sendHeartBeatPacket======");
			 Intent playIntent = new Intent(ACTION_SENDING_HEARTBEAT_BROADCAST);
			 ctx.sendBroadcast(playIntent);
		 } finally {
			 wl.release();
		 }
	}

}
