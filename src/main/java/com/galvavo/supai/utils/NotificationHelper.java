/*
 * Builds and posts notifications from settings collected through chained setters. API 26 and above
 * use the platform Notification.Builder; lower levels use NotificationCompat. On API 26+ the
 * constructor registers one channel, and every builder here targets it, so its importance, light
 * and vibration settings govern what is posted. show and buildNotification share one path: build
 * for the running API level, then OR each entry of flags into the result, with show also posting
 * it under the given id. Setters only store values, so call them before show or buildNotification.
 */
package com.galvavo.supai.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.galvavo.supai.R;

public class NotificationHelper extends ContextWrapper {

	/** 优先级，对应Notification的priority */
	private int priority = NotificationCompat.PRIORITY_DEFAULT;
	/** 设置标志。对应Android的Notification的flags */
	private int[] flags;
	/**
	 * 是否只有最初的警报
	 * 设置这个标志后，表示你的通知是根据一些事件，而这些事件需要用户关心或者采取行动。
	 * 设置这个标志之后，每次通知的时候，声音、振动和视觉上的提示只会在通知第一次出现的时候才被触发。
	 * 如果你想每次都将提示信息提示给用户，删除这个标志。让我们来看一下如果在通知目前已经出现在状态栏的时候，更新通知事件的例子。
	 * 重复发出一个通知 id 到通知管理器的调用不会阻止你触发新的通知。然而它确实可以修饰策略以便通知的更新。
	 */
	private boolean onlyAlertOnce = false;
	/**
	 * 是否仅仅是正在进行的
	 * 以设置进一步的标志位在notification flags,必须首先创建一个通知.setOngoing(true)的意思是进行中的通知(ongoing notification).进行中的通知意味着这个 通知代表着一个后台在进行的进程(假如在下载或者网络连接正在进行),所以这个通知是出于通知的顶部.
	 */
	private boolean ongoing = false;
	/** 另外在通知栏的内容视图 */
	private RemoteViews contentView = null;
	/** 内容意图 */
	private PendingIntent contentIntent = null;
	/** 显示在您标签的文本 */
	private String ticker = "";
	/**
	 * 通知的时间
	 *
	 * 这个方法表示在通知面板下拉出来之前,Notification被创建的时间(使用System.currentTimeMillis()),
	 * 	1970年1月1日 起至今.这种方式一般用来表示事件何时发生或者Notification何时被建立的.通知面板代表着通知的设计.
	 * 通知面板(和multi-events)可能选择排序事件的时候显示了这个属性;不过在某些情况下,你也可以选择通过setWhen() 显示一个定制的时间.
	 */
	private long when = 0;
	/** 设置一个声音(Sound)来播放的时候去通知用户,如果一个SD卡不存在,那么这个声音不是在这里播放,除非声音是一个假(fake)的URI,在这种情况下,标准的电话或者通知会被播放.如果省略这个(sound),那么没有声音播放.URI声音(sound)存储在这个设备上面或者协议代表的资源编号 */
	private Uri sound = null;
	/** 声明有关默认的Notification对象应该用来增强的所有值,通过位OR运算进行组合.对应于通知中的defaults属性,同Notification的defaults字段相同 */
	private int defaults = 0;
	/** 在新通知的时候要去触发的设备振动, 模式是开(on) - 关(off) - 开(on) ...... */
	private long[] vibrate = null;
	/**
	 * Created lazily by getNotificationManager; go through that getter rather than this field.
	 */
	private NotificationManager notificationManager;

	/**
	 * On API 26+ a notification must target an existing channel, so the channel is registered
	 * before anything can be posted.
	 */
	public NotificationHelper(Context context) {
		super(context);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			createChannel();
		}
	}

	/**
	 * Lights and vibration are off, the channel is hidden on the lock screen, and it may bypass Do
	 * Not Disturb. Once a channel with this id exists, creating it again does not reset these
	 * settings, so editing them does not affect installs that already have the channel.
	 */
	@TargetApi(26)
	private void createChannel() {
		String id = DEFAULT_CHANNEL_ID;
		String name = DEFAULT_CHANNEL_NAME;
		int importance = NotificationManager.IMPORTANCE_DEFAULT;
		NotificationChannel channel = new NotificationChannel(id, name, importance);
		channel.canBypassDnd();// 检测能否应用到“请勿打扰”模式
		channel.enableLights(false);// 是否启用灯光
		channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);// 设置锁屏可见  可见种类
		channel.setLightColor(ResourceUtils.getColor(R.color.tab_red));// 设置通知灯灯光颜色
		channel.canShowBadge();// 检测该渠道上的通知是否能够使用角标。
		channel.enableVibration(false);// 是否启用震动
		channel.getAudioAttributes();// 返回通知渠道的音频属性.如果没有特定的值被设置返回空
		channel.getGroup();// 该渠道所属的已注册组的ID.
		channel.setBypassDnd(true);// 让通知渠道可以绕过“请勿打扰”模式。
		channel.setVibrationPattern(new long[] { 100, 100, 200 });// 设置设备震动模式
		channel.shouldShowLights(); // 检测通知的渠道是否应该闪烁的
		getNotificationManager().createNotificationChannel(channel);
	}

	/** 默认的 {@code NotificationChannel} 的ID */
	public static final String DEFAULT_CHANNEL_ID = "default";
	/**
	 * The name is what users see in the app's notification settings.
	 */
	public static final String DEFAULT_CHANNEL_NAME = "default_channel";

	/**
	 * Optional fields apply only when set: contentView, contentIntent, sound and vibrate when
	 * non-null, ticker when non-empty, when and defaults when non-zero. Auto-cancel is always off,
	 * so tapping the notification does not dismiss it.
	 */
	@androidx.annotation.RequiresApi(api = Build.VERSION_CODES.O)
	private Notification.Builder createBuilder(String title, String content, int icon) {
		Notification.Builder builder = new Notification.Builder(getApplicationContext(), DEFAULT_CHANNEL_ID).setContentTitle(title).setContentText(content).setSmallIcon(icon)
				.setOngoing(ongoing).setPriority(priority).setOnlyAlertOnce(onlyAlertOnce).setAutoCancel(false);
		if (contentView != null) {
			builder.setContent(contentView);
		}
		if (contentIntent != null) {
			builder.setContentIntent(contentIntent);
		}
		if (ticker != null && ticker.length() > 0) {
			builder.setTicker(ticker);
		}
		if (when != 0) {
			builder.setWhen(when);
		}
		if (sound != null) {
			builder.setSound(sound);
		}
		if (defaults != 0) {
			builder.setDefaults(defaults);
		}
		if (vibrate != null) {
			builder.setVibrate(vibrate);
		}
		return builder;
	}

	/** 取消全部的 Notification, 这包括立即取消由 {@link #show(int, String, String, int)} 发起的 Notification */
	public void cancelAll2() {
		// Cancels every notification this app has posted, not only those from this helper
		// instance.
		getNotificationManager().cancelAll();
	}

	/** 取消由 {@link #show(int, String, String, int)} 发起的 Notification */
	public void cancel2(int id) {
		getNotificationManager().cancel(id);
	}

	/**
	 * Fetched once from the wrapped context and cached for later calls.
	 */
	public NotificationManager getNotificationManager() {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return notificationManager;
	}

	/**
	 * Same construction as show, but returns the Notification without posting it. Example: flags
	 * {Notification.FLAG_NO_CLEAR, Notification.FLAG_INSISTENT} adds both bits on top of whatever
	 * the builder set.
	 */
	public Notification buildNotification(String title, String content, int icon) {
		Notification notification = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notification = createBuilder(title, content, icon).build();
		} else {
			notification = buildCompatBuilder(title, content, icon).build();
		}
		if (flags != null && flags.length > 0) {
			for (int flag : flags) {
				notification.flags |= flag;
			}
		}
		return notification;
	}

	/**
	 * Used by buildNotification and show below API 26; when called directly on 26+, it also
	 * targets the default channel.
	 */
	public NotificationCompat.Builder buildCompatBuilder(String title, String content, int icon) {
		NotificationCompat.Builder builder = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder = new NotificationCompat.Builder(getApplicationContext(), DEFAULT_CHANNEL_ID);
		} else {
			builder = new NotificationCompat.Builder(getApplicationContext());
			builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
		}
		builder.setContentTitle(title);
		builder.setContentText(content);
		builder.setSmallIcon(icon);
		builder.setPriority(priority);
		builder.setOnlyAlertOnce(onlyAlertOnce);
		builder.setOngoing(ongoing);
		if (contentView != null) {
			builder.setContent(contentView);
		}
		if (contentIntent != null) {
			builder.setContentIntent(contentIntent);
		}
		if (ticker != null && ticker.length() > 0) {
			builder.setTicker(ticker);
		}
		if (when != 0) {
			builder.setWhen(when);
		}
		if (sound != null) {
			builder.setSound(sound);
		}
		if (defaults != 0) {
			builder.setDefaults(defaults);
		}
		builder.setAutoCancel(false);
		return builder;
	}

	/**
	 * 发出通知
	 *
	 * @param id
	 * @param title
	 *            标题
	 * @param content
	 *            通知显示内容
	 * @param icon
	 *            图标
	 */
	public void show(int id, String title, String content, int icon) {
		Notification notification = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notification = createBuilder(title, content, icon).build();
		} else {
			notification = buildCompatBuilder(title, content, icon).build();
		}
		if (flags != null && flags.length > 0) {
			for (int flag : flags) {
				notification.flags |= flag;
			}
		}
		// Posting again with the same id replaces the existing notification; with onlyAlertOnce
		// set, the replacement does not alert again.
		getNotificationManager().notify(id, notification);
	}

	/**
	 * 设定Notification的内容意图，就是说引发的Notification动作 这不会添加任何标志给所提供的意图;您可能需要添加FLAG_ACTIVITY_NEW_TASK标志，如果由PendingIntent启动Activity，并且它没有运行中的标志
	 *
	 * @param contentIntent
	 * @return 返回这个创建NotificationHelper
	 */
	public NotificationHelper setContentIntent(PendingIntent contentIntent) {
		this.contentIntent = contentIntent;
		return this;
	}

	/**
	 * 另外在通知栏的内容视图
	 *
	 * @param contentView
	 * @return 返回这个创建NotificationHelper
	 */
	public NotificationHelper setContentView(RemoteViews contentView) {
		this.contentView = contentView;
		return this;
	}

	/**
	 * 声明有关默认的Notification对象应该用来增强的所有值 通过位OR运算进行组合 对应于通知中的defaults属性 同Notification的defaults字段相同
	 *
	 * @param defaults
	 * @return 返回这个创建NotificationHelper
	 */
	public NotificationHelper setDefaults(int defaults) {
		// 0 is treated as unset and never passed to the builder.
		this.defaults = defaults;
		return this;
	}

	/**
	 * 设置标志，对应Android的Notification的flags
	 *
	 * @param flags
	 * @return
	 */
	public NotificationHelper setFlags(int[] flags) {
		// Entries are ORed into Notification.flags after building; null or empty adds none.
		this.flags = flags;
		return this;
	}

	/**
	 * 是否仅仅是正在进行的 以设置进一步的标志位在notification flags,必须首先创建一个通知.setOngoing(true)的意思是进行中的通知(ongoing notification).进行中的通知意 味着这个通知代表着一个后台在进行的进程(假如在下载或者网络连接正在进行),所以这个通知是出于通知的顶部.
	 *
	 * @param ongoing
	 * @return
	 */
	public NotificationHelper setOngoing2(boolean ongoing) {
		this.ongoing = ongoing;
		return this;
	}

	/**
	 * 是否只有最初的警报。 设置这个标志后，表示你的通知是根据一些事件，而这些事件需要用户关心或者采取行动 设置这个标志之后，每次通知的时候，声音、振动和视觉上的提示只会在通知第一次出现的时候才被触发 如果你想每次都将提示信息提示给用户，删除这个标志。 让我们来看一下如果在通知目前已经出现在状态栏的时候，更新通知事件的例子 重复发出一个通知 id 到通知管理器的调用不会阻止你触发新的通知 然而它确实可以修饰策略以便通知的更新
	 *
	 * @param onlyAlertOnce
	 * @return 返回这个创建NotificationHelper
	 */
	public NotificationHelper setOnlyAlertOnce2(boolean onlyAlertOnce) {
		this.onlyAlertOnce = onlyAlertOnce;
		return this;
	}

	/**
	 * 优先级，应用到Android系统的优先级
	 *
	 * @param priority
	 * @return 返回这个创建NotificationHelper
	 */
	public NotificationHelper setPriority2(int priority) {
		// Takes effect only below API 26; from 26 on, the channel's importance decides.
		this.priority = priority;
		return this;
	}

	/**
	 * 设置一个声音(Sound)来播放的时候去通知用户 如果一个SD卡不存在，那么这个声音不是在这里播放，除非声音是一个假(fake)的URI，在这种情况下，标准的电话或者通知会被播放 如果省略这个(sound)，那么没有声音播放 URI声音(sound)存储在这个设备上面或者协议代表的资源编号
	 *
	 * @param sound
	 * @return 返回这个创建NotificationHelper
	 */
	public NotificationHelper setSound(Uri sound) {
		this.sound = sound;
		return this;
	}

	/**
	 * 显示在您标签的文本
	 *
	 * @param ticker
	 * @return 返回这个创建NotificationHelper
	 */
	public NotificationHelper setTicker(String ticker) {
		// A null or empty ticker is skipped at build time.
		this.ticker = ticker;
		return this;
	}

	/**
	 * 在新通知的时候要去触发的设备振动, 模式是开(on) - 关(off) - 开(on) ......
	 *
	 * @param vibrate
	 * @return 返回这个创建NotificationHelper
	 */
	public NotificationHelper setVibrate(long[] vibrate) {
		this.vibrate = vibrate;
		return this;
	}

	/**
	 * 通知的时间 这个方法表示在通知面板下拉出来之前，Notification被创建的时间（使用System.currentTimeMillis()）， 1970年1月1日 起至今 这种方式一般用来表示事件何时发生或者Notification何时被建立的 通知面板代表着通知的设计 通知面板（和multi-events）可能选择排序事件的时候显示了这个属性；不过在某些情况下，你也可以选择通过setWhen() 显示一个定制的时间
	 *
	 * @param when
	 * @return 返回这个创建NotificationHelper
	 */
	public NotificationHelper setWhen(long when) {
		// 0 means unset, and the builder keeps its own timestamp.
		this.when = when;
		return this;
	}
}
