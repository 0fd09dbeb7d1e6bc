/*
 * Composes and publishes a campus post: text with optional topic tag and emoji, up to nine photos,
 * and an optional location. The selected photos live in the shared static SelectedPhotos lists,
 * which the camera, photo grid and photo detail screens also change. Sending takes two steps.
 * SendClickListener starts PublishPostTask, whose sendCallback stores the new post id and calls
 * publishWeibo. publishWeibo then either starts ImageUploadTask, which reports to uploadCallback,
 * or finishes at once when there are no photos. On success the activity returns a locally built
 * WeiboItem as its result and clears the shared photo state.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.activitys.BaseLoginActivity;
import com.zalvafen.smartcity.college.domain.EmojiGroup;
import com.zalvafen.smartcity.college.weibo.callback.ImageUploadCallback;
import com.zalvafen.smartcity.college.weibo.callback.OnResultListener;
import com.zalvafen.smartcity.college.weibo.model.WeiboItem;
import com.zalvafen.smartcity.college.weibo.task.ImageUploadTask;
import com.zalvafen.smartcity.utils.BaiduLocationHelper;
import com.zalvafen.smartcity.utils.FormatImageStore;
import com.zalvafen.smartcity.utils.LocationCallback;
import com.zalvafen.smartcity.utils.SelectedPhotos;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollegeWeiboPublishActivity extends BaseLoginActivity{

	Context context;
	TextView locationText;
	/**
	 * Flipped by LocationToggleListener; when false, SendClickListener sends an empty location.
	 */
	Boolean locationEnabled = false;
	/**
	 * 0 until the post text has been created on the server; set to 1 by sendCallback, so a later
	 * tap on send only retries the photo upload instead of creating the post again.
	 */
	int sendMode = 0;
	EditText contentEdit;
	GridView photoGrid;
	TextView sendButton;
	TrafficTabClickListener photoAdapter;
	/**
	 * Read from the launching intent and passed to PublishPostTask; category 7 enables the topic
	 * button and the update broadcast.
	 */
	int category, objective;
	/**
	 * Nonzero when the post replies to another post; 0 for a new top-level post.
	 */
	long parentId;
	long weiboId;
	String content;
	/**
	 * Optional post passed in as "weibo"; restoreDraft copies its text and cached images into the
	 * editor.
	 */
	private WeiboItem weibo;
	
	ViewPager emojiPager;
	/**
	 * Toggled by EmojiToggleListener to show or hide the emoji pager and its panel together.
	 */
	Boolean emojiVisible = false;
	private GridView firstGrid;
	private GridView secondGrid;
	private GridView thirdGrid;
	ArrayList pageViews;
	ImageView tabOne, tabTwo, tabThree;
	LinearLayout emojiPanel;
	private ImageView emojiButton;
	
	private ImageView topicButton;
	
	/**
	 * Maps the EXIF orientation tag of the image file to a clockwise angle of 0, 90, 180 or 270;
	 * unreadable files and any other tag value give 0.
	 */
	int getExifRotation(String imgPath){    
        try {    
            ExifInterface exifInterface = new ExifInterface(imgPath);    
                // 读取图片中相机方向信息    
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,    
                ExifInterface.ORIENTATION_NORMAL);    
                int digree = 0;  
                switch (ori) {    
                    case ExifInterface.ORIENTATION_ROTATE_90:    
                     digree = 90;    
                      break;    
                    case ExifInterface.ORIENTATION_ROTATE_180:    
                     digree = 180;  
                         break;  
                    case ExifInterface.ORIENTATION_ROTATE_270:  
                        digree = 270;      
                        break;  
                    case ExifInterface.ORIENTATION_UNDEFINED:    
                        digree = 0;    
                        break;  
                } 
                return digree;
        } catch (IOException e) {    
            e.printStackTrace();    
            return 0;
        }  
    }  
	
	/**
	 * Returns a copy of origin rotated by the given degrees about its own origin, filtered. If the
	 * copy cannot be made because memory runs out, origin itself is returned. When a new bitmap is
	 * returned, origin is recycled, so callers must not use it afterwards.
	 */
	Bitmap rotateBitmap(Bitmap origin, int alpha) { 
        int width = origin.getWidth(); 
        int height = origin.getHeight(); 
        Matrix matrix = new Matrix(); 
        matrix.postRotate(alpha); 
        // 围绕原地进行旋转 
        Bitmap newBM=null;
        
        try {
			newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true); 
		} catch (OutOfMemoryError e) {
		}
        // createBitmap may hand back null here only because the OutOfMemoryError was swallowed, so
        // the unrotated bitmap is kept.
        if (newBM==null ) { 
            newBM = origin;  
        } 
        // createBitmap can return the same instance when no change is needed; recycling it then
        // would destroy the result.
        if (origin != newBM) { 
            origin.recycle(); 
        } 
        return newBM; 
    }
	
	private LocationCallback locationListener = new PublishLocationListener(this);
	
	
	/**
	 * Builds the post shown locally after publishing from the session's user data, the current
	 * time in seconds, and the uploaded image ids. A missing nickname falls back to a fixed
	 * placeholder name.
	 */
	final WeiboItem buildWeibo(long id, String content, List imageIds){
		UserSession session = UserSession.getInstance();
		String nickName = session.getNickname();
		if(nickName == null || nickName.equals(""))
			nickName = "来自神秘人";
		int userid = session.getUserId();
		String location = session.getLocation();
		String iconUrl = session.getAvatarUrl();
		int level = session.getGender();
		
		String strImageIds = "";

		// Joins the ids with commas and drops the trailing comma, e.g. [12, 34] gives "12,34".
		if (imageIds != null && imageIds.size() > 0) {
			for (int i = 0 ; i < imageIds.size() ; i++) {
				strImageIds += imageIds.get(i)+",";
			}
			strImageIds = strImageIds.substring(0, strImageIds.length()-1);
		}else{
			// "0" marks a post without images, the same marker restoreDraft skips.
			strImageIds = "0";
		}
		
		return new WeiboItem(id, nickName, String.valueOf(userid), iconUrl, level, 
				content, (System.currentTimeMillis())/1000, 
				strImageIds , UserSession.getInstance().getSchool(),
				location, 0, 0, 0, false, 0);
	}

	/**
	 * Result of ImageUploadTask; result 1 is success. On success it broadcasts, returns the built
	 * post with RESULT_OK and clears the shared photo selection before finishing. On failure it
	 * re-enables send, and sendMode stays 1, so the next tap retries only the upload.
	 */
	private ImageUploadCallback uploadCallback = new ImageUploadCallback(){

		@Override
		public void onResult(List imageIds, int result) {
			boolean isSucess = result == 1;
			
			if(isSucess){
				Toast.makeText(context, "提交成功", 1000).show();
				
				sendUpdateBroadcast();
				
				WeiboItem item  = buildWeibo(weiboId, content, imageIds);
				
				Intent data = new Intent();
				data.putExtra("item", item);
				
				CollegeWeiboPublishActivity.this.setResult(RESULT_OK, data);
				
				// SelectedPhotos is static and outlives this activity, so it must be emptied or
				// the next compose screen would start with these photos.
				SelectedPhotos.mode = 0;
				SelectedPhotos.bitmaps.clear();
				SelectedPhotos.paths.clear();
				FormatImageStore.clearFormatDir();
				finish();
			}else{
				Toast.makeText(context, "提交失败", 1000).show();
				sendButton.setEnabled(true);
			}
		}
		
	};
	
	
	/**
	 * Result of PublishPostTask. On success publishWeibo uploads the selected photos under the new
	 * post's id; on failure sending is enabled again.
	 */
	OnResultListener sendCallback = new OnResultListener(){

		@Override
		public void onResult(Map result, int code) {
			if (code == 1 && result != null) {
				// The post is saved; its selected photos are then uploaded under its id.
				weiboId = Long.parseLong(result.get("id").toString());
				content = (String) result.get("content");
				// Marks the post as created so a failed upload is retried without posting the text
				// twice.
				sendMode = 1;
				publishWeibo();
			} else {
				Toast.makeText(context, "提交失败", 1000).show();
				sendButton.setEnabled(true);
			}
		}
		
	};
	
	/**
	 * Fills one emoji page from the first 24 entries of emojis, so each group must hold at least
	 * 24; EmojiGridClickListener handles taps with the same array.
	 */
	private void setupGrid(GridView grid, EmojiGroup[] emojis){
		List<Map<String, Object>> emojiGrids = new ArrayList<Map<String, Object>>();  
       
        Map<String, Object> emojiGrid;  
        int imageId;
        for(int i = 0; i < 24; i++){  
          
            emojiGrid = new HashMap<String, Object>();
            imageId = emojis[i].resId;
            emojiGrid.put("image", imageId);  
            emojiGrids.add(emojiGrid);  
        }  
        SimpleAdapter emojiAdapter = new SimpleAdapter(this.getApplicationContext(), emojiGrids,  
        		R.layout.emoji_grid_cell, new String[] {"image" }, new int[] {R.id.grid_image_view} );        
        
       grid.setAdapter(emojiAdapter);
       
       grid.setOnItemClickListener(new EmojiGridClickListener(this, emojis));
	}

	/**
	 * Puts the chosen topic title at the start of the text, replacing an existing leading tag.
	 * With text "#old#rest" and title "#new#" the result is "#new#rest". With text "hello" it is
	 * "#new#hello".
	 */
	private void insertTopicTag(String topicTitle){
		
		String name = contentEdit.getText().toString();
		
		if(name != null && name.startsWith("#")){
			int secondChPos = name.indexOf("#", 1);
			if(secondChPos == -1){
				// The text has only its leading "#", so that mark becomes the title, e.g. "#abc"
				// gives "#new#abc".
				name = name.replace("#", topicTitle);
				topicTitle = name;
			}else{
				topicTitle = topicTitle+name.substring(secondChPos+1, name.length());
			}
			
		}else if(name != null){
			
			topicTitle = topicTitle+name;
			
		}
		
		contentEdit.setText(topicTitle);
		int topicTitleLen = topicTitle.length();
		
		// Puts the cursor after the whole text so typing continues at the end.
		contentEdit.setSelection(topicTitleLen);
	}
	
	private void initEmojiPages(){
		LayoutInflater inflater = LayoutInflater.from(this);
		pageViews = new ArrayList<View>();
		firstGrid = (GridView) inflater.inflate(R.layout.emoji_gridview, null);
		setupGrid(firstGrid, EmojiGroup.FIRST_PAGE);
		pageViews.add(firstGrid);

		secondGrid = (GridView) inflater.inflate(R.layout.emoji_gridview, null);
		setupGrid(secondGrid, EmojiGroup.SECOND_PAGE);
		pageViews.add(secondGrid);

		thirdGrid = (GridView) inflater.inflate(R.layout.emoji_gridview, null);
		setupGrid(thirdGrid, EmojiGroup.THIRD_PAGE);
		pageViews.add(thirdGrid);
		
		EmojiPagerAdapter adapter = new EmojiPagerAdapter(this);
		emojiPager.setAdapter(adapter);
		
		emojiPager.setOnPageChangeListener(new TransTabSelectRunnable(this));
	}
	
	/**
	 * Binds every control on the compose screen. Only onLoginChecked calls it, and only when the
	 * login check passes.
	 */
	public void initViews(){
		
		TextView cancelButton = (TextView)findViewById(R.id.college_weibo_publish_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
				// Cancel discards the draft photos and formatted image files so they don't carry
				// over to the next compose.
				SelectedPhotos.mode = 0;
				SelectedPhotos.bitmaps.clear();
				SelectedPhotos.paths.clear();
				FormatImageStore.clearFormatDir();
			}
			
		});
		
		topicButton=(ImageView)findViewById(R.id.college_weibo_publish_topic);
		topicButton.setOnClickListener(new PublishTopicClickListener(this));
		
		// Topics can only be attached to new top-level posts in category 7, not to replies.
		if(category == 7 && parentId == 0)
			topicButton.setVisibility(View.VISIBLE);
		else
			topicButton.setVisibility(View.GONE);
		
		photoGrid = (GridView)findViewById(R.id.college_weibo_publish_photo_grid);
		photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT)); 
		
		photoAdapter = new TrafficTabClickListener(this, this);
		photoGrid.setAdapter(photoAdapter);
		
		photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));
		
		locationText = (TextView)findViewById(R.id.college_weibo_publish_location);
		locationText.setOnClickListener(new LocationToggleListener(this));
		
		sendButton = (TextView)findViewById(R.id.college_weibo_publish_send);
		sendButton.setOnClickListener(new SendClickListener(this));
		
		contentEdit = (EditText)findViewById(R.id.college_weibo_publish_text);
		
		emojiButton = (ImageView) findViewById(R.id.emojiSend);
		emojiButton.setOnClickListener(new EmojiToggleListener(this));
		emojiPager = (ViewPager) findViewById(R.id.college_weibo_publish_emoji_viewPaper);
		
		emojiPanel = (LinearLayout)findViewById(R.id.college_weibo_publish_llyout);
		tabOne = (ImageView)findViewById(R.id.college_weibo_publish_tab1);
		tabTwo = (ImageView)findViewById(R.id.college_weibo_publish_tab2);
		tabThree = (ImageView)findViewById(R.id.college_weibo_publish_tab3);
		
		initEmojiPages();
		
		// Must run after contentEdit is found, because restoreDraft writes into it.
		restoreDraft();
	}
	
	/**
	 * Restores a passed-in post: its text into the editor and each of its image URLs as a locally
	 * cached path in SelectedPhotos.
	 */
	private void restoreDraft(){
		if(weibo != null){
			
			contentEdit.setText(weibo.content);
			
			if(!(weibo.imageUrls==null || weibo.imageUrls.length()<=0)){
				// Skips "0", the no-image marker, and strings shorter than 5 characters.
				if(weibo.imageUrls!=null&&!weibo.imageUrls.equals("0")&&weibo.imageUrls.length()>=5){
					
					String[] url = weibo.imageUrls.split(",");
					
					for ( int i = 0; i < url.length; i++) {
						String localPath = SmartCityApplication.imageLoader.getCachedPath(url[i]);
						// Nine is the photo limit also enforced when a camera shot is added.
						if(SelectedPhotos.paths.size()<9){
							SelectedPhotos.paths.add(localPath);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Starts a location fix; the result arrives at locationListener.
	 */
	final void startLocation(){
		BaiduLocationHelper helper = BaiduLocationHelper.getInstance(context);
		
		helper.setCallback(locationListener);
		helper.start();
	}
	
	/**
	 * Second step of sending, run after the post exists and weiboId is set. Each selected path is
	 * mapped to its formatted copy under FormatImageStore.basePath. Those files are uploaded
	 * against weiboId, and uploadCallback finishes the flow.
	 */
	final void publishWeibo(){
		List imageIds = new ArrayList();
		
		// each selected photo is uploaded as its formatted JPEG copy
		for(int i = 0; i < SelectedPhotos.paths.size(); i++){
			// File name without extension, e.g. "/sdcard/DCIM/a.jpg" gives "a" and uploads
			// basePath + "a.JPEG"; without a dot the whole name after the last "/" is used.
			int endSuffix = ((String) SelectedPhotos.paths.get(i)).lastIndexOf(".")==-1?
					((String) SelectedPhotos.paths.get(i)).length()
					:
					((String) SelectedPhotos.paths.get(i)).lastIndexOf(".");
			
			String suffixTmp = ((String) SelectedPhotos.paths.get(i)).substring(
					((String) SelectedPhotos.paths.get(i)).lastIndexOf("/")+1,
					 endSuffix
					);
			imageIds.add(FormatImageStore.basePath+suffixTmp+".JPEG");
		}
		
		
		// With no photos there is nothing to upload, so the success path of uploadCallback is
		// repeated inline with no image ids.
		if(imageIds != null && imageIds.size() > 0){
			
			new ImageUploadTask(uploadCallback, imageIds,
					UserSession.getInstance().getUserId(), weiboId).execute();
			
		}else{
			Toast.makeText(context, "提交成功", 1000).show();
			
			sendUpdateBroadcast();
			
			WeiboItem item  = buildWeibo(weiboId, content, null);
			
			Intent data = new Intent();
			data.putExtra("item", item);
			
			CollegeWeiboPublishActivity.this.setResult(RESULT_OK, data);
			
			SelectedPhotos.mode = 0;
			SelectedPhotos.bitmaps.clear();
			SelectedPhotos.paths.clear();
			FormatImageStore.clearFormatDir();
			finish();
		}
	}
	
	/**
	 * Only for replies in category 7: tells listeners of this action that the parent post
	 * identified by parentId gained one comment and no likes.
	 */
	final void sendUpdateBroadcast(){
		if(category == 7 && parentId != 0){
			Intent i = new Intent();
			i.setAction("com.zalvafen.smartcity.college.weibo.update");
			i.putExtra("id", parentId);
			i.putExtra("comment", 1);
			i.putExtra("like", 0);
			sendBroadcast(i);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.college_weibo_publish_layout;
	}

	@Override
	protected void onLoginChecked(boolean flag) {
		if(flag){
			initViews();
		}
	}

	/**
	 * The extras are read before super.onCreate so the fields are set before any code that
	 * super.onCreate runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent i = getIntent();
		category = i.getIntExtra("category", -1);
		objective = i.getIntExtra("objective", 0);
		parentId = i.getLongExtra("parent", 0);
		weibo = (WeiboItem)i.getSerializableExtra("weibo");
		super.onCreate(savedInstanceState);
		context = this;
	}
	
	@Override
	protected void onRestart(){
		super.onRestart();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// The camera and photo detail screens change SelectedPhotos while this activity is paused,
		// so the grid is rebuilt each time it returns.
		photoAdapter.refresh();
		photoAdapter.notifyDataSetChanged();
	}
	
	protected static final int TAKE_PICTURE = 0;
	private String photoPath = "";
	
	/**
	 * Asks the camera to write the shot to a new timestamp-named .jpg in a myimage folder on
	 * external storage. The path is kept in photoPath so onActivityResult can add it to the
	 * selection.
	 */
	public void openCamera(){
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = new File(Environment.getExternalStorageDirectory() 
				+ "/myimage/");
		if(!file.exists())
			file.mkdir();
		File dir = new File(Environment.getExternalStorageDirectory() 
				+ "/myimage/", System.currentTimeMillis()+".jpg");
		photoPath = dir.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(dir));
		startActivityForResult(intent, TAKE_PICTURE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case TAKE_PICTURE:
				// The shot is added only when fewer than nine photos are selected and the camera
				// reported RESULT_OK.
				if(SelectedPhotos.paths.size()<9){
					if (resultCode == RESULT_OK && photoPath != null && photoPath.length() != 0) {
						SelectedPhotos.paths.add(photoPath);
					}
				}
				break;
			// Result of the topic list opened by PublishTopicClickListener with request code 1;
			// its "title" extra becomes the leading tag.
			case 1:
				if(resultCode == RESULT_OK)
					insertTopicTag(data.getStringExtra("title"));
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			SelectedPhotos.mode = 0;
			SelectedPhotos.bitmaps.clear();
			SelectedPhotos.paths.clear();
			FormatImageStore.clearFormatDir();
		}
		return true;
	}
}
