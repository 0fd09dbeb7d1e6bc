/*
 * Shows a grid of image paths passed in the "imagelist" extra, with selection handled by
 * SelectableImageAdapter and ImageSelectCountListener. Cancel closes the screen without any
 * further action here; the done button is handled by ImageGridDoneListener.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.weibo.adapter.SelectableImageAdapter;
import com.zalvafen.smartcity.utils.ImageLoader;

import java.util.List;

public class CollegeWeiboPublishImageGridActivity extends Activity {
   
	List imagePaths;
    GridView gridView;
    SelectableImageAdapter imageAdapter;
    /**
     * Given to the adapter so it can post messages to the UI thread; message 1 currently triggers
     * nothing.
     */
    Handler uiHandler = new Handler(){

		public void handleMessage(Message m){
			switch(m.what){
			case 1:
				break;
			}
		}
	};
	
    private void initGridView(){
    	gridView = (GridView) findViewById(R.id.grid_view);  
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
     
        // imagePaths must be read from the intent before this runs, as onCreate does.
        imageAdapter = new SelectableImageAdapter(this, imagePaths, uiHandler);
        gridView.setAdapter(imageAdapter); 
        
        imageAdapter.setListener(new ImageSelectCountListener(this));
        
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView parent, View v, 
					int pos, long id) {
				// The adapter's items are byte arrays; the toast shows only the array's default
				// toString, not its contents.
				byte[] imgArray = (byte[])parent.getAdapter().getItem(pos);  
				Toast.makeText(CollegeWeiboPublishImageGridActivity.this, 
						imgArray.toString(), Toast.LENGTH_SHORT).show();
			}
        	
        });
    }
    
    Button doneButton;
    
    ImageLoader imageLoader;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.college_weibo_publish_image_grid_layout);
        
        TextView cancelButton = (TextView)findViewById(R.id.college_weibo_publish_image_grid_cancel); 
        cancelButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				CollegeWeiboPublishImageGridActivity.this.finish();
				
			}
        
        });
        
        imageLoader = new ImageLoader();
        // Cast from the serialized "imagelist" extra; the adapter receives this list as given.
        imagePaths = (List)getIntent().getSerializableExtra("imagelist");
        
        initGridView();
        
        doneButton = (Button)findViewById(R.id.college_weibo_publish_image_grid_done);
        doneButton.setOnClickListener(new ImageGridDoneListener(this));

	}
    
}
