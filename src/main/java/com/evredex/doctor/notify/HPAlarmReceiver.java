/*
 * Turns an alarm broadcast into a medication-reminder notification. It reads the id from the
 * "alarmid" extra (0 if absent) and the display time from the "shorttime" extra, builds the
 * notification, and posts it through NotificationManager under that id. Tapping the notification
 * opens WelcomeActivity and removes it.
 */
package com.evredex.doctor.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evredex.doctor.R;
import com.evredex.doctor.WelcomeActivity;

//-----------------------------------------------------------------------------------------------------------//
//定义一个类，对应所有闹钟的提醒
/**
 * 说明：闹钟广播接收器
 * 首先从 Intent 中取 id 与时间信息
 * ，给通知内容赋上提醒时间信息
 * ，设置通知栏中显示的图标
 * ，点击通知后跳转到欢迎界面
 * ，manager.notify()生效
 */

public class HPAlarmReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
    	// The alarm id is also the notification id, so alarms with different ids each keep their
    	// own entry, and a second broadcast with the same id replaces the one shown.
    	int id = intent.getIntExtra("alarmid", 0);
    	// manager负责系统通知
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //新建系统通知通告
        Notification notification = new Notification();
        //给通知栏弹出时间信息
		long when = System.currentTimeMillis();
        notification.icon = R.drawable.ic_evredex;	//设置通知栏图标
        notification.tickerText = "健康助手提醒你";	//通知开始时状态栏上显示
        notification.when = when;					//给提醒时间赋值
        notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_ALL;
        //新建Intent告诉用户点击一个事件后的跳转地址
        Intent intent1 = new Intent(context, WelcomeActivity.class);
        //封装Intent和新比通知的关系
        PendingIntent pendingintent = PendingIntent.getActivity(context, 0, intent1, 0);
        // The fields set on the plain Notification above only supply values to the Builder, whose
        // result replaces it. If the "shorttime" extra is missing, string concatenation inserts
        // the text null.
        notification = new Notification.Builder(context).setSmallIcon(notification.icon)
                .setTicker(notification.tickerText).setWhen(when).setDefaults(notification.defaults)
                .setAutoCancel(true).setContentIntent(pendingintent).setContentTitle("健康助手提醒你")
                .setContentText("你设定的"+
	            intent.getStringExtra("shorttime") + "服药提醒时间到了，请记得按时服药哦").build();
        //发送通知栏事件信息
        manager.notify(id, notification);
    }
}
