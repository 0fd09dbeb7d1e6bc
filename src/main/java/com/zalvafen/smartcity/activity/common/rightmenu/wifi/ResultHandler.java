package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.bean.rightmenu.WifiCardAccount;
import com.zalvafen.smartcity.service.ConnectWIFIService;
import com.zalvafen.smartcity.service.TimerService;

import java.util.ArrayList;

/**
 * 把后台任务和广播的结果（msg.what）变成界面状态：0-6 登录/下线广播，8 已连上ChinaNet，9 进度，10 计时，
 * 11/12/19 已领的卡，14-18 抢卡结果，20 需要登录，21-28 上报结果，29/30 说明文字，31/32 分享奖励。
 * connectState：0 未领卡，1 有卡未连网，2 已连网。
 */
class ResultHandler extends Handler {
	final WifiActivity activity;

	ResultHandler(WifiActivity activity) {
		this.activity = activity;
	}

	/** 剩余秒数的显示文字：不足1分钟为"<1分钟"，超过60分钟按小时显示 */
	private static String formatTime(int seconds) {
		if (seconds / 60 == 0) {
			return "<1分钟";
		} else if (seconds / 60 > 60) {
			return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟";
		}
		return seconds / 60 + "分钟";
	}

	private void showCard() {
		activity.formatRealTime = formatTime(activity.remainSeconds);
		activity.prefs.putString("formatRealTime", activity.formatRealTime);
		activity.wifiSwitchButton.setapply(false);
		activity.wifiSwitchButton.setpressable(true);
		activity.shareButton.setText("附近热点");
		activity.updateInfoPanel(2);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
		case 4:
			activity.stopTimer();
			activity.prefs.putString("WIFI_CONNECT", "0");
			String used = activity.prefs.getString("WIFITIMEUSED");
			TimerService.requestStart(activity.context,
					activity.prefs.getString("WIFITIUPDATESTATUS").equals("NO") && !used.equals("") ? Integer.parseInt(used) : 0);
			if (msg.what == 0) {
				new Thread(activity.idleTask).start();
			}
			activity.connectState = 2;
			activity.wifiSwitchButton.setapply(false);
			activity.wifiSwitchButton.setnowChoose(true);
			activity.wifiSwitchButton.setpressable(true);
			activity.wifiSwitchButton.settimecom(true);
			activity.wifiSwitchButton.setStage(3);
			activity.updateInfoPanel(3);
			activity.setStatusText(3);
			activity.shareButton.setText("分享");
			break;
		case 1:
		case 5:
		case 6:
			activity.stopTimer();
			activity.wifiSwitchButton.setpressable(true);
			activity.wifiSwitchButton.setStage(0);
			activity.wifiSwitchButton.setclickstatus(false);
			activity.setStatusText(1);
			if (msg.what == 5) {
				Toast.makeText(activity.context, "网络故障", 500).show();
			}
			break;
		case 2:
			activity.stopTimer();
			TimerService.requestCancel(activity.context);
			activity.wifiSwitchButton.setpressable(true);
			activity.wifiSwitchButton.setnowChoose(false);
			activity.wifiSwitchButton.setStage(0);
			activity.wifiSwitchButton.setClickable(true);
			if (activity.connectState == 2) {
				activity.updateRemainTime(0, activity.elapsedSeconds);
				activity.formatRealTime = activity.prefs.getString("formatRealTime");
				activity.connectState = 1;
				activity.updateInfoPanel(2);
				activity.setStatusText(1);
			}
			activity.shareButton.setText("附近热点");
			break;
		case 3:
			activity.stopTimer();
			activity.wifiSwitchButton.setpressable(true);
			activity.wifiSwitchButton.setStage(3);
			activity.wifiSwitchButton.setclickstatus(false);
			activity.setStatusText(3);
			break;
		case 8:
			ConnectWIFIService.login(activity.context, activity.wifiUser, activity.wifiPassword);
			break;
		case 9:
			activity.wifiSwitchButton.setStage(activity.connectState == 2 ? 3 : msg.arg1);
			break;
		case 10:
			if (activity.connectState == 2) {
				activity.elapsedSeconds = ((Integer) msg.obj).intValue();
				activity.timeView.setText(formatTime(activity.elapsedSeconds));
				activity.wifiSwitchButton.setRotationAngle(360.0f / activity.cardDuration * activity.elapsedSeconds - activity.initAngle);
			}
			break;
		case 11:
			activity.connectState = 0;
			activity.wifiSwitchButton.setapply(true);
			activity.clearPrefs();
			activity.updateInfoPanel(1);
			activity.setStatusText(0);
			activity.shareButton.setText("分享");
			break;
		case 14:
		case 19:
			WifiCardAccount card = (WifiCardAccount) msg.obj;
			activity.wifiUser = card.getUser();
			activity.wifiPassword = card.getPassword();
			activity.prefs.putString("WIFIUSER", card.getUser());
			activity.prefs.putString("WIFIPASSWD", card.getPassword());
			if (msg.what == 14) {
				activity.cardDuration = Integer.parseInt(card.getDuration());
				activity.remainSeconds = activity.cardDuration - Integer.parseInt(card.getUsedTime());
				activity.initAngle = (float) activity.remainSeconds / activity.cardDuration * 360.0f;
				activity.prefs.putString("WifiCardduration", String.valueOf(activity.cardDuration));
				activity.prefs.putString("RealTime", String.valueOf(activity.remainSeconds));
				activity.prefs.putString("WifiCardinitAngle", String.valueOf(activity.initAngle));
				if (card.getMessage() != null) {
					Toast.makeText(activity.context, card.getMessage(), 500).show();
				}
			}
			activity.wifiSwitchButton.setRotationAngle(-activity.initAngle);
			if (activity.connectState != 2) {
				activity.connectState = 1;
				activity.setStatusText(1);
				showCard();
			}
			break;
		case 15:
		case 16:
		case 17:
		case 18:
			activity.wifiSwitchButton.setpressable(true);
			String message = ((WifiCardAccount) msg.obj).getMessage();
			Toast.makeText(activity.context, message != null ? message : "抢卡失败", 500).show();
			break;
		case 20:
			activity.wifiSwitchButton.setpressable(true);
			activity.startActivityForResult(new Intent(activity.context, UserCenterLoginZHHBActivity.class), 4);
			activity.overridePendingTransition(R.anim.bottom_in, R.anim.plan_down);
			break;
		case 21:
			activity.prefs.putString("WIFITIUPDATESTATUS", "YES");
			activity.prefs.putString("WIFITIMEUSED", "");
			break;
		case 24:
			Toast.makeText(activity.context, "上报失败！", 500).show();
			break;
		case 25:
		case 28:
			activity.wifiSwitchButton.setRotationAngle(-activity.initAngle);
			break;
		case 26:
			Toast.makeText(activity.context, "参数有误！", 500).show();
			break;
		case 27:
			Toast.makeText(activity.context, "用户与卡号不对应！强制下线", 500).show();
			ConnectWIFIService.disconnect(activity.context);
			break;
		case 29:
			activity.updateInfoPanel(activity.connectState + 1);
			break;
		case 32:
			ArrayList<String> messages = (ArrayList<String>) msg.obj;
			if (messages.size() > 2) {
				activity.rateView.setText(messages.get(2));
			}
			Toast.makeText(activity.context, "成功增加了抢卡次数", 500).show();
			break;
		default:
			break;
		}
	}
}
