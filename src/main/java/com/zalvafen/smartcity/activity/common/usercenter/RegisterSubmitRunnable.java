/*
 * Background registration call. It gathers device identifiers from DeviceInfo, builds a
 * semicolon-joined device string, signs it through the activity and sends it with the form fields
 * to UserApi.register. The result map goes to the handler as message 3, and any exception,
 * including one from the device reads, goes as message 4.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.DeviceInfo;

import java.util.Map;

class RegisterSubmitRunnable implements Runnable {

    final UserCenterRegisterActivity activity;

    RegisterSubmitRunnable(final UserCenterRegisterActivity t) {
      this.activity = t;
    }

    @Override
    public void run() {
      Map<String, Object> result;
      try {
        // The session's city name is passed as the eleventh register argument.
        String snDevice = UserSession.getInstance().getCityName();

        DeviceInfo device = new DeviceInfo(activity.context);
        String androidId = device.getAndroidId();
        String macId = device.getMac();
        String systemSignatures = device.getSignatures();
        String imeiId = device.getImei();
        String imsiId = device.getImsi();
        String sim = device.getSim();
        String lpOpenId = device.getDeviceHash();
        // The order is androidId, MAC, IMEI, IMSI, SIM, signatures, device hash. deviceNo repeats
        // the same string, so the signed text and the plain one match field for field.
        String dataTmp =
            androidId + ";" + macId + ";" + imeiId + ";" + imsiId + ";" + sim + ";" + systemSignatures+ ";" + lpOpenId;
        String encryptWf = activity.encryptWithSignature(dataTmp);
        String deviceNo = androidId + ";" + macId + ";" + imeiId + ";" + imsiId + ";" + sim + ";" + systemSignatures+ ";" + lpOpenId;
        String mobile = activity.readCachedPhone();
        // username is passed twice, in the ninth and twelfth positions, and phone is the last
        // argument.
        result =
            UserApi.getInstance().register(imsiId, sim, imeiId, androidId, macId, encryptWf, deviceNo, mobile, activity.username, activity.password,
                           snDevice, activity.username, activity.code, "1", activity.phone);

        Message msg = activity.handler.obtainMessage();
        msg.what = 3;
        msg.obj = result;
        activity.handler.sendMessage(msg);

      } catch (Exception e) {
        activity.handler.sendEmptyMessage(4);
      }
    }

}
