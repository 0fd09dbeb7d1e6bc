/*
 * Gathers photos for upload in the imageContainer layout and handles the replies of activities it
 * starts. onActivityResult picks a path by request code. Code 0 takes a bitmap from the "data"
 * extra or loads one from a URI, code 1 decodes the image behind the returned content URI, and
 * code -1 turns a login reply into a user id. Each photo becomes a new ImageView sized like
 * previewImage and appended to photoContainer, which UploadClickListener later reads. Taps on
 * previewImage go to ShowPopupListener and the upload button to UploadClickListener, both given
 * this fragment.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class PhotoFragment extends Fragment {

  private ImageView previewImage;
  LinearLayout photoContainer;
  /**
   * Raw list that UploadClickListener fills from the container's drawables and hands to
   * ImageUploadTask.
   */
  ArrayList bitmaps = new ArrayList();
  Button cancelButton;
  Button pickGalleryButton;
  Button pickCameraButton;
  private Button uploadButton;
  /**
   * Fallback source for request 0 when the reply has neither a "data" bitmap nor a URI. It is not
   * assigned within this class.
   */
  public Uri photoUri;
  PopupWindow popupWindow;

  /**
   * Every exception is caught, so a null URI or an unreadable image gives null.
   */
  private Bitmap loadBitmap(Uri uri) {
    Bitmap photo = null;
    try {
      photo = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
          uri);
    } catch (Exception e) {

    }
    return photo;
  }

  /**
   * Returns the external storage root when its state is MEDIA_MOUNTED, otherwise the internal data
   * directory path.
   */
  public String getStoragePath() {
    String sdStatus = Environment.getExternalStorageState();
    if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
      return Environment.getDataDirectory().getPath();
    }
    return Environment.getExternalStorageDirectory().getPath();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 0) {
      Bitmap photo = null;
      // A bitmap in the "data" extra wins over any URI. The URI from the reply in turn wins over
      // photoUri.
      if (data != null && data.getExtras() != null
          && data.getExtras().get("data") != null) {
        photo = (Bitmap) data.getExtras().get("data");
      } else {
        Uri uri = null;
        if (data != null && data.getData() != null) {
          uri = data.getData();
        } else if (photoUri != null) {
          uri = photoUri;
        }
        // With no source at all, uri stays null, loadBitmap returns null and nothing is added.
        photo = loadBitmap(uri);
      }

      if (photo != null) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The thumbnail copies previewImage's current size. Both values are 0 if previewImage has
        // not been laid out yet.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(previewImage
            .getWidth(), previewImage.getHeight()));
        imageView.setPadding(5, 0, 0, 0);
        photoContainer.addView(imageView);

        imageView.setImageBitmap(photo);
      }
    } else if (requestCode == 1 && data != null && data.getData() != null) {
      Uri originalUri = data.getData();
      ContentResolver resolver = getActivity().getContentResolver();
      try {
        // openInputStream throws FileNotFoundException for a URI it cannot open. In that case no
        // view is added.
        InputStream in = resolver.openInputStream(originalUri);
        Bitmap image = BitmapFactory.decodeStream(in);
        if (in != null) {
          try {
            in.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(previewImage.getWidth(),
            previewImage.getHeight()));
        imageView.setPadding(5, 0, 0, 0);
        photoContainer.addView(imageView);

        imageView.setImageBitmap(image);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    } else if (requestCode == -1) {
      if (data != null) {
        // A missing "id" defaults to -1, which fails the check below and skips the lookup.
        int loginResult = data.getIntExtra("id", -1);
        String loginName = data.getStringExtra("name");
        if (loginResult >= 0) {
          int result;
          try {
            // The getUserid.aspx response has its newlines removed and is parsed as an int. A
            // non-numeric reply or an encoding failure sets result to -1.
            result = Integer
                .valueOf(CarMainActivity
                    .requestUrl(CarMainActivity.serverUrl
                        + "ws/getUserid.aspx?phone=" + URLEncoder.encode(loginName, "UTF-8"))
                    .replace("\n", ""));
          } catch (NumberFormatException e) {
            result = -1;
          } catch (UnsupportedEncodingException e) {
            result = -1;
          }
          String nick = data.getStringExtra("nick");
          String token = data.getStringExtra("token");
          int expire_in = data.getIntExtra("expire_in", -1);
          // Only a positive id is stored as SmartCityApplication.userId and shown with a toast. A
          // result of 0 or -1 leaves the stored id unchanged.
          if (result > 0) {
            Toast.makeText(getActivity(), "登陆成功", Toast.LENGTH_SHORT).show();
            SmartCityApplication.userId = String.valueOf(result);
          }
        }
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The last two arguments ensure LayoutParams are inflated
    // properly.
    View rootView = inflater.inflate(
        R.layout.fragment_photo, container, false);

    // previewImage and photoContainer must be set here before any activity result arrives, because
    // onActivityResult uses both.
    previewImage = (ImageView) rootView.findViewById(R.id.imageView1);
    photoContainer = (LinearLayout) rootView.findViewById(R.id.imageContainer);
    uploadButton = (Button) rootView.findViewById(R.id.UpLoadButton);
    uploadButton.setOnClickListener(new UploadClickListener(this));

    previewImage.setOnClickListener(new ShowPopupListener(this));

    return rootView;
  }
}
