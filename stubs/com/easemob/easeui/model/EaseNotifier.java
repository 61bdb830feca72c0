// Stand-in for EaseUI (Easemob's chat UI library): posts a status-bar notification for a new message.
package com.easemob.easeui.model;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.easemob.chat.EMMessage;

public class EaseNotifier {

	private static final int NOTIFY_ID = 341;

	private final Context appContext;

	public EaseNotifier(Context appContext) {
		this.appContext = appContext;
	}

	/**
	 * Always posts here; EaseUI's notifier also vibrates and plays a tone.
	 */
	public void onNewMsg(EMMessage message) {
		Notification notification = new Notification.Builder(appContext)
				.setSmallIcon(appContext.getApplicationInfo().icon)
				.setContentTitle(message.getFrom())
				.setContentText(message.getBody().getMessage())
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(NOTIFY_ID, notification);
	}
}
