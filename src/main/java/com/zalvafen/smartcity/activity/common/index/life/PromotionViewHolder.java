/*
 * Holds the thumbnail and three text views of one promotion row, filled by PromotionAdapter.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.widget.ImageView;
import android.widget.TextView;

class PromotionViewHolder {
  public ImageView iconView;
  
  public TextView idText;
  
  public TextView sourceText;
  
  public TextView titleText;
}
