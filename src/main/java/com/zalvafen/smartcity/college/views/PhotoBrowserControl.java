/*
 * Shows the device's photos as a folder list beside a photo grid. loadPhotoCursor reads image
 * paths from a MediaStore cursor, indexes each one by folder in photoFolders and keeps the first
 * 50 as the recent list, then posts a PhotoBrowserLoadTask. Choosing folder position 0 shows the
 * recent list, and any other position shows the photos indexed under that folder. clearPhotos
 * empties both before a reload.
 */
package com.zalvafen.smartcity.college.views;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.ImageFolderIndex;
import com.zalvafen.smartcity.college.photoedit.ui.adapter.PhotoGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PhotoBrowserControl extends RelativeLayout
{
    private List recentPhotos;

    ImageFolderIndex photoFolders;
    FolderListAdapter folderAdapter;
    PhotoGridAdapter photoAdapter;

    private ListView folderList;
    private GridView photoGrid;

    int photoCount = 0;
    /**
     * Position 0 stands for the recent-photos entry rather than a real folder.
     */
    int currentFolder = 0;

    public PhotoBrowserControl(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    public PhotoBrowserControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public PhotoBrowserControl(Context context)
    {
        super(context);
        init(context);
    }

    /**
     * A null collection yields an empty list rather than null.
     */
    List toFiles(Collection strings)
    {
        ArrayList list = new ArrayList();
        if(strings != null)
        {
            for(Iterator iterator = strings.iterator(); iterator.hasNext(); list.add(new File((String)iterator.next())));
            return list;
        } else
        {
            return list;
        }
    }

    void selectFolder(int position)
    {
        currentFolder = position;
        // For a position other than 0, the grid changes only if the adapter returns an existing
        // directory; currentFolder is updated either way.
        if(position != 0)
        {
            File file = folderAdapter.getFolder(position);
            if(file != null && file.isDirectory())
                photoAdapter.setFiles(toFiles((Collection)photoFolders.get(file.getPath())));
        } else
        {
            photoAdapter.setFiles(toFiles(recentPhotos));
            photoGrid.smoothScrollToPosition(0);
        }
        folderAdapter.notifyDataSetChanged();
    }

    protected void initFolderList()
    {
        folderList = (ListView)findViewById(R.id.photo_browser_folders);
        folderAdapter = new FolderListAdapter(this);
        folderList.setAdapter(folderAdapter);
        folderList.setOnItemClickListener(
                new PhotoBrowserItemClickListener(this)
        );
    }

    protected void init(Context context)
    {
        recentPhotos = new ArrayList();
        photoFolders = new ImageFolderIndex();
        photoCount = 0;
        LayoutInflater.from(context).inflate(R.layout.photo_browser, this, true);
        initFolderList();
        initPhotoGrid();
    }

    public void loadPhotoCursor(Cursor cursor)
    {
        // Nothing is read when either the grid adapter or the cursor is null.
        if(photoAdapter != null && cursor != null)
        {
            if(cursor != null)
            {
                // Throws if the cursor has no _data column. The cursor is read from its current
                // position to its end and is not closed here.
                int dataColumnIndex = cursor.getColumnIndexOrThrow("_data");
                while(cursor.moveToNext())
                {
                    String path = cursor.getString(dataColumnIndex);
                    // Calls accumulate: without clearPhotos in between, a second cursor adds its
                    // paths again.
                    photoFolders.addPath(path);
                    // only the first 50 photos go into the recent list
                    if(photoCount < 50)
                    {
                        recentPhotos.add(path);
                        photoCount = photoCount + 1;
                    }
                }
            }
            post(new PhotoBrowserLoadTask(this));
        }
    }

    protected void initPhotoGrid()
    {
        photoGrid = (GridView)findViewById(R.id.plugin_photo_browser_photos);
        photoAdapter = new PhotoGridAdapter(getContext());
        photoAdapter.setBrowserControl(this);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(
                new PhotoBrowserPickListener(this)
        );
    }

    public void clearPhotos()
    {
        recentPhotos.clear();
        photoFolders.clear();
        photoCount = 0;
        // Also empties ImageLoader's shared memory cache.
        ImageLoader.getInstance().clearMemoryCache();
    }

    public Uri getAsyncQueryUri()
    {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    public String getOrderBy()
    {
        // Newest first, so when the cursor is queried with this order, the 50 recent entries are
        // the newest photos.
        return "date_added DESC";
    }
}
