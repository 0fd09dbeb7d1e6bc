/*
 * Shows one merchant's details, starting from the "mid" intent extra: name, photos, intro,
 * business, address, distance from the user and a static map, plus call and share actions.
 * onCreate creates the handler and starts loadRunnable on a new thread. showMerchant fills the
 * views and sets latitude, longitude, merchantName, merchantAddress and phone. shareMerchant and
 * the listeners built with this activity read those fields, so anything that runs before
 * showMerchant sees them unset. The back key opens MainActivity first when
 * SmartCityApplication.activeFlag is false.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.ShareAllActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.third.community.bean.MerchantDetail;
import com.zalvafen.smartcity.utils.GeoUtils;

import java.util.List;

public class ZoneMerchantDetailActivity extends ParentTitleActivity {

    /**
     * These fallback coordinates are used when the merchant has no usable location.
     */
    private static double DEFAULT_LATITUDE = 30.55149;
    private static double DEFAULT_LONGITUDE = 114.34229;
    private String merchantAddress;
    /**
     * A value of -1 means the intent had no "mid" extra.
     */
    long merchantId = -1;
    String phone;
    String merchantName;
    Handler handler;

    private List merchants = null;
    Context context;
    Double latitude;
    Double longitude;
    private String[] coordinates = null;
    private String mapUrl = null;
    private boolean loaded = false;

    void shareMerchant(String imagePath) {

        Intent shareIntent = new Intent(this, ShareAllActivity.class);
        String city = UserSession.getInstance().getCityName();
        // Every "市" character is removed from the city name before it goes into the share text.
        city=city.replaceAll("市", "");
        shareIntent.putExtra("type", 5);
        shareIntent.putExtra("id", this.merchantId);
        // This "title" extra is overwritten by the later put that uses the merchant name.
        shareIntent.putExtra("title", "智慧城市"); // 标题
        String content = "我在智慧" + city + "看到了" + this.merchantName + "，地址在:"+ this.merchantAddress+ "，";
        // latitude and longitude are Double objects, so they print as "null" if showMerchant has
        // not run yet.
        String url = "http://www.share-portal.example/app/share/open_with?action=house"
                + "&id=" + this.merchantId + "&lat=" + this.latitude + "&lon="
                + this.longitude;
        shareIntent.putExtra("news_url", url);
        shareIntent.putExtra("text", content);
        shareIntent.putExtra("title", this.merchantName);
        shareIntent.putExtra("message_type", 3);
        if (imagePath != null) {
            shareIntent.putExtra("imagePath", imagePath);// 路径
        }

        byte[] weibo = new byte[] { 8, 0x0a, 0, 1, 3, 9, 4, 5, 6, 7 };
        shareIntent.putExtra("weibo", weibo);
        shareIntent.putExtra("silent", false);
        startActivity(shareIntent);

    }
    
    void showMerchant(MerchantDetail merchant) {
        final String location = merchant.location;
        
        // A location counts as missing when it is null, empty or the literal text "null".
        if ((location != null) && (location.length() > 0)
                && (!location.equals("null"))) {

            // The text is read as "lat,lon", so "30.5,114.3" gives latitude 30.5 and longitude
            // 114.3. A malformed value throws here and is not caught.
            String[] parts = location.split(",");

            latitude = Double.parseDouble(parts[0]);
            longitude = Double.parseDouble(parts[1]);
        } else {
            latitude = DEFAULT_LATITUDE;
            longitude = DEFAULT_LONGITUDE;
        }

        // This has to come after the coordinates are set, because the map URL is built from them.
        showStaticMap();

        // The distance runs from the position saved in UserSession to the merchant, and is shown
        // through GeoUtils.formatDistance.
        final double distance = GeoUtils.distanceMeters(UserSession.getInstance()
                .getLatitude(), UserSession.getInstance().getLongitude(), latitude, longitude);
        merchantName = merchant.name.trim();

        TextView titleTextView = (TextView) findViewById(R.id.zoneMerchantTitle);
        titleTextView.setText(merchantName);

        ImageView miniView = (ImageView) findViewById(R.id.zoneMerchantPhotoSmall);

        SmartCityApplication.imageLoader.displayImage(merchant.photoUrl, miniView);

        // The banner height is 5/12 of the screen width using integer division, so a width of 1080
        // gives 450.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                SmartCityApplication.screenWidth,
                (SmartCityApplication.screenWidth * 5 / 12));

        ImageView bannerView = (ImageView) findViewById(R.id.zoneMerchantPhotoBanner);
        bannerView.setLayoutParams(lp);
        SmartCityApplication.imageLoader.displayImage(merchant.bannerUrl, bannerView);

        TextView nameTextView = (TextView) findViewById(R.id.zoneMerchantName);
        nameTextView.setText(merchantName);

        TextView introTextView = (TextView) findViewById(R.id.zoneMerchantIntro);
        introTextView.setText("商户介绍：" + merchant.intro);

        TextView businessTextView = (TextView) findViewById(R.id.zoneMerchantBusiness);
        businessTextView.setText("主营业务：" + merchant.business);

        TextView distanceTextView = (TextView) findViewById(R.id.zoneMerchantDistanceText);
        distanceTextView.setText(GeoUtils.formatDistance(distance));

        TextView addressTextView = (TextView) findViewById(R.id.zoneMerchantAddress);
        addressTextView.setText("地址：" + merchant.address);
        merchantAddress = merchant.address;
        // The phone number is kept on the activity, which is passed to the call button's listener
        // below.
        phone = merchant.phone;

        final ImageView callButton = (ImageView) findViewById(R.id.zoneMerchantCall);
        callButton.setOnClickListener(new ZoneMerchantCallClickListener(this));
    }
    
    private Runnable loadRunnable = new ZoneMerchantDetailFetchTask(this);

    private void initBackButton() {
        ImageView backButton = (ImageView) findViewById(R.id.imageButtonbuildingDetailBack);
        backButton
                .setOnClickListener(new ZoneMerchantHomeClickListener(this));
    }
    
    private void initHandler() {
        this.handler = new ZoneMerchantDetailHandler(this);
    }
    
    private void showStaticMap() {
        int screenWidth = SmartCityApplication.getScreenWidth();

        int width = screenWidth;
        // Screens wider than 1024 px ask for half their width at height 150, so 1440 asks for
        // 720*150. Other screens ask for full width at height 300.
        int height = 300;

        if (screenWidth > 1024) {
            width = screenWidth / 2;
            height = 150;
        }

        ImageView mapImg = (ImageView) findViewById(R.id.zoneMerchantMapView);
        mapImg.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 300));
        mapImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The static map API takes longitude before latitude, in both location and markers.
        String mapUrl = "http://restapi.amap.com/v3/staticmap?location="
                + longitude + "," + latitude
                + "&zoom=14&size="
            + width + "*" + height + "&markers=mid,,A:" + longitude
                + "," + latitude + "&key=YOUR_AMAP_KEY";

        SmartCityApplication.imageLoader.displayImage(mapUrl, mapImg);
        mapImg.setOnClickListener(new ZoneMerchantMapClickListener(this));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zone_activity_merchantdetail);
        this.context = this;
        initBackButton();
        merchantId = getIntent().getLongExtra("mid", -1);
        initHandler();
        // handler is assigned before the thread starts, so it is already set if the task uses it.
        new Thread(loadRunnable).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // If activeFlag is false, MainActivity is started before this screen closes, so the
            // user lands on the main screen.
            if (SmartCityApplication.activeFlag) {
                ((Activity) context).finish();
            } else {
                startActivity(new Intent(context, MainActivity.class));
                ((Activity) context).finish();
            }
            overridePendingTransition(0, R.anim.exit_out_to_left);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
