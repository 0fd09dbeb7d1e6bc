/*
 * Registration screen that collects user name, password, SMS code and phone, and validates them in
 * submitRegister. It then posts the form on a background thread through RegisterSubmitRunnable,
 * while RegisterHandler is kept for updates to the main thread. Helpers start a once-a-second
 * countdown on a single-thread scheduler and listen for incoming SMS, passing them to
 * RegisterTextCallback. Another helper RSA-encrypts a string with the public key of the app's own
 * signing certificate, and one reads a phone number cached on storage. onDestroy stops both the
 * countdown and the SMS listener.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.ResultCallback;
import com.zalvafen.smartcity.utils.SMSReceiver;
import com.zalvafen.smartcity.utils.SmsCodeWatcher;
import com.zalvafen.smartcity.utils.StatusClickListener;
import com.zalvafen.smartcity.utils.StorageUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class UserCenterRegisterActivity extends ParentTitleActivity    //用户中心-用户注册
{
	EditText usernameEdit;         //用户名
	private EditText passwordEdit; //用户密码
	EditText codeEdit;             //短信验证码
	private EditText phoneEdit;    //手机号码
	TextView getCodeText;          //获取验证码文本
	Button getCodeButton;          //获取验证码按钮
	Button submitButton;           //提交按钮
	CheckBox agreeBox;             //是否同意条款
	
	String username,password,code,phone;        
	/**
	 * Seconds shown for the code countdown, starting at countdownMax. CountdownTask runs against
	 * it every second after startCountdown.
	 */
	int countdown = 60;            //倒计时时间
	int countdownMax = 60;         
	String unusedText;
	Context context;
	Boolean flag = false;
	Handler handler;               //线程控制器，来更新主线程
	
	/**
	 * Only one of smsReceiver and smsWatcher is used, depending on SDK level, and each is null
	 * while not registered.
	 */
	private SMSReceiver smsReceiver = null;     
	private SmsCodeWatcher smsWatcher = null;
	private Boolean landscape = false;               //是否横屏
	/**
	 * A new executor is created on every startCountdown, and stopCountdown shuts down only the one
	 * held here.
	 */
	private ScheduledExecutorService countdownExecutor = null;           //倒计时线程使用单线程服务
	PreferenceStore prefs;
	
	//获取验证码
	Runnable getCodeRunnable = new RegisterSendCodeRunnable(this);  //发送短信验证码
	/**
	 * These field initialisers run at construction with this activity, so the helpers exist before
	 * onCreate attaches them to views.
	 */
	private StatusClickListener clickListener = new RegisterClickListener(this);   //按钮点击事件
	
	//短信验证码回调
	private ResultCallback smsCallback = new RegisterTextCallback(this);
	
	Runnable smsRunnable = new RegisterCheckRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.user_center_register);

		context = this;
		prefs = PreferenceStore.getInstance(context);
		Intent intent = getIntent();
		landscape = intent.getBooleanExtra("landscape", false);

        ImageView returnView = (ImageView) super.findViewById(R.id.user_center_register_return);                    
		// The return arrow gets its own RegisterBackClickListener rather than the shared
		// clickListener.
		returnView.setOnClickListener(new RegisterBackClickListener(this));

		initViews();
		initHandler();
	}
	
	//页面的初始化
	private void initViews() {
		usernameEdit = (EditText) super.findViewById(R.id.user_center_register_account);   //用户名
		passwordEdit = (EditText) super.findViewById(R.id.user_center_register_password);   //用户密码
		codeEdit = (EditText) super.findViewById(R.id.user_center_register_vcode);    //短信验证码
		
		phoneEdit = (EditText) super.findViewById(R.id.user_center_register_phone);  //手机号码
		// The phone field is prefilled from the static SmartCityApplication.userAccount.
		phoneEdit.setText(SmartCityApplication.userAccount);
		agreeBox = (CheckBox) super.findViewById(R.id.user_center_register_read);
		getCodeText = (TextView) super.findViewById(R.id.user_center_register_get_code_count);
		getCodeButton = (Button) super.findViewById(R.id.user_center_register_get_code);
		getCodeButton.setOnClickListener(clickListener);
		submitButton = (Button) super.findViewById(R.id.user_center_register_submit);
		submitButton.setOnClickListener(clickListener);
	}

	/**
	 * Returns the first line of ".cache" in the "SmartCity" storage directory. The result is null
	 * when the directory is missing, the file cannot be read or the file is empty. Read and close
	 * errors are swallowed, and the reader is closed in finally.
	 */
	final String readCachedPhone() {
		String phone = null;
		File cacheRoot = StorageUtils.getStorageDirectory(context, "SmartCity");
		if (cacheRoot.exists()) {
			File cacheFile = new File(cacheRoot, ".cache");
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new FileReader(cacheFile));
				phone = reader.readLine();
			} catch (Exception ex) {
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (Exception ex) {
					}
				}
			}
		}
		return phone;
	}

	//初始化Handler
	@SuppressLint("HandlerLeak")
	private void initHandler() {
		handler = new RegisterHandler(this);
	}

	/**
	 * Uses the public key from this package's first signing certificate to RSA-encrypt origText
	 * through rsaEncrypt, and returns the Base64 text. Any exception along the way yields null.
	 */
	final String encryptWithSignature(String origText) {
		byte[] encryptedBytes = null;
		try {
			PackageManager packageMgr = super.getPackageManager();
			PackageInfo packageInfo = packageMgr.getPackageInfo(super.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageInfo.signatures;
			Signature signature = signatures[0];
			byte[] origBytes = origText.getBytes();
			// Signature.toByteArray returns the encoded certificate, which loadPublicKey parses as
			// X.509.
			byte[] keyBytes = signature.toByteArray();
			encryptedBytes = this.rsaEncrypt(origBytes, keyBytes);
		} catch (Exception ex) {
		}
		// The Base64 output is ASCII only, so building a String from its bytes keeps the text
		// unchanged.
		return encryptedBytes != null ? new String(encryptedBytes) : null;
	}
	
	/**
	 * Parses the bytes as an X.509 certificate and returns the public key it carries; bad bytes
	 * throw CertificateException.
	 */
	private PublicKey loadPublicKey(byte[] rsaPublicKey) throws CertificateException {
		InputStream inputStream = new ByteArrayInputStream(rsaPublicKey);
		
		CertificateFactory factory = CertificateFactory.getInstance("X509");
		Certificate certificate = factory.generateCertificate(inputStream);
		
		return certificate.getPublicKey();
	}
	
	/**
	 * Returns bytes from start up to end, clipped to the array's length, or null when start is at
	 * or past the end. With a 250-byte array, start 200 and end 300 gives 50 bytes.
	 */
	private byte[] copyRange(byte[] origBytes, int start, int end) {
		int rangeLen = end - start;
		byte[] rangeBytes = null;
		if (start >= origBytes.length) {
			return null;
		}
		if (end > origBytes.length) {
			rangeLen = origBytes.length - start;
		}
		rangeBytes = new byte[rangeLen];
		for (int i = start; i < end && i < origBytes.length; ++i) {
			rangeBytes[i - start] = origBytes[i];
		}
		return rangeBytes;
	}
	
	/**
	 * Copies rangeBytes into origBytes starting at position, stopping at origBytes' end. The same
	 * array is modified and returned.
	 */
	private byte[] copyInto(byte[] origBytes, byte[] rangeBytes, int position) {
		for (int i = 0; i < rangeBytes.length && position + i < origBytes.length; ++i) {
			origBytes[position + i] = rangeBytes[i];
		}
		return origBytes;
	}
	
	/**
	 * Encrypts the plaintext in 100-byte chunks, each as a separate RSA PKCS#1 v1.5 block. Each
	 * chunk must stay under the key size in bytes minus 11, so 100 fits keys of 1024 bits or more.
	 */
	private byte[] rsaEncrypt(byte[] origBytes, byte[] rsaPublicKey) throws InvalidKeyException, NoSuchAlgorithmException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		PublicKey publicKey = this.loadPublicKey(rsaPublicKey);
		
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		
		// getOutputSize gives the cipher block length, which is the key modulus size, for example
		// 256 bytes for a 2048-bit key.
		int blockSize = cipher.getOutputSize(100);
		// The array holds one block per chunk, rounding up. 250 input bytes make 3 chunks of 100,
		// 100 and 50, so a 2048-bit key gives 768 bytes.
		byte[] encryptedBytes = new byte[((origBytes.length / 100) + (origBytes.length % 100 == 0 ? 0 : 1)) * blockSize];
		for (int i = 0; i < origBytes.length; i += 100) {
			byte[] segmentBytes = this.copyRange(origBytes, i, i + 100);
			byte[] encryptedSegmentBytes = cipher.doFinal(segmentBytes);
			// Chunk k lands at offset k times blockSize, so the blocks sit back to back in input
			// order.
			encryptedBytes = this.copyInto(encryptedBytes, encryptedSegmentBytes, (i / 100) * blockSize);
		}
		// NO_WRAP keeps the Base64 on one line with no line breaks; 768 bytes become 1024
		// characters.
		return android.util.Base64.encode(encryptedBytes, android.util.Base64.NO_WRAP);
	}

	final void startCountdown() {
		countdownExecutor = Executors.newSingleThreadScheduledExecutor();
		// The first tick comes after one second and then one follows every second until
		// stopCountdown.
		countdownExecutor.scheduleAtFixedRate(new CountdownTask(this), 1, 1, TimeUnit.SECONDS);	
	}

	final void stopCountdown() {
		if (countdownExecutor != null) {
			// shutdown stops further ticks but lets a running one finish. Before the first
			// startCountdown the executor is null and nothing happens.
			countdownExecutor.shutdown();
		}
	}

	/**判断sdk版本*/
	private int isLegacySdk() {
		// Build.VERSION.SDK is the API level as text: "8" gives 0 (legacy) and "19" gives 1.
		return (Integer.parseInt(Build.VERSION.SDK) <= 10 ? 0 : 1);
	}

	final void registerSmsListener() {
		// On API 10 or lower, any earlier receiver is unregistered before a new one is registered
		// for SMS_RECEIVED. Integer.MAX_VALUE gives it the highest priority among receivers. Newer
		// levels use an SmsCodeWatcher observer instead.
		if (isLegacySdk() == 0) {
			if (this.smsReceiver != null) {
				super.unregisterReceiver(this.smsReceiver);
				this.smsReceiver = null;
			}
			this.smsReceiver = new SMSReceiver(this.smsCallback);
			IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
			intentFilter.setPriority(Integer.MAX_VALUE);
			super.registerReceiver(this.smsReceiver, intentFilter);
		} else {
			this.smsWatcher = new SmsCodeWatcher(context, this.smsCallback);
			this.smsWatcher.registerObserver();
		}
	}

	//取消监听验证码短信
	private void unregisterSmsListener() {
		// Nulling each listener after unregistering makes a second call do nothing, as happens
		// when onDestroy follows an earlier unregister.
		if (isLegacySdk() == 0) {
			if (this.smsReceiver != null) {
				super.unregisterReceiver(this.smsReceiver);
				this.smsReceiver = null;
			}
		} else {
			if (this.smsWatcher != null) {
				this.smsWatcher.unregisterObserver();
				this.smsWatcher = null;
			}
		}
	}

	//提交注册信息的Runnable
	private Runnable registerRunnable = new RegisterSubmitRunnable(this);

	/**
	 * 准备提交注册信息
	 */
	final void submitRegister() {

		// All four fields are read into the shared strings before checking, so registerRunnable
		// sees the values captured here.
		username = usernameEdit.getText().toString();
		password = passwordEdit.getText().toString();
		code = codeEdit.getText().toString();
		phone = phoneEdit.getText().toString();
		
		// The checks run in order: user name non-blank, password non-blank and 6 to 12 characters,
		// then code non-blank. The first failure shows a toast and returns, and phone and agreeBox
		// are not checked here.
		if (username == null || username == "" || username.trim().length() == 0) {
			Toast.makeText(context, "用户名不能为空", 1000).show();
			return;
		}
		
		if (password == null || password == "" || password.trim().length() == 0) {
			Toast.makeText(context, "用户密码不能为空", 1000).show();
			return;
		}

		// The length counts the untrimmed text, so "abc12" (5) is rejected, "abc123" passes and
		// spaces count toward the limit.
		if (password.length() < 6 || password.length() > 12) {
			Toast.makeText(context, "用户密码长度必须为6-12位", 1000).show();
			return;
		}
		
		if (code == null || code == "" || code.trim().length() == 0) {
			Toast.makeText(context, "验证码不能为空", 1000).show();
			return;
		}
		
		Toast.makeText(context, "正在处理中，请稍候！", Toast.LENGTH_SHORT).show();
		// registerRunnable was built at construction, and each submission runs it on a new thread.
		new Thread(registerRunnable).start();
		
	}

	

	@Override
	public void onDestroy() {
		// The countdown and the SMS listener are stopped before super.onDestroy so neither keeps
		// calling into the closed screen.
		this.stopCountdown();
		this.unregisterSmsListener();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// The orientation from the "landscape" extra is re-applied on each resume, and only when
		// it differs, since a change can restart the activity.
		if (landscape) {
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else {
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		super.onResume();
	}

}
