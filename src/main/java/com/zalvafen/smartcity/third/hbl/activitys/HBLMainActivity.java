/*
 * Shows a home screen with a title bar, a keyword search box and a twelve-cell icon grid. onCreate
 * binds the grid to the list from buildGridItems, and onItemClick turns each tapped position into
 * a screen, so the two must keep the same order. The search button sends the trimmed keyword to
 * SearchActivity under request code 10000, and onActivityResult writes any keyword that comes back
 * into the box. Each forward navigation is followed by the same slide-in animation pair, while
 * finishWithTransition closes the screen with a slide-out.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.third.hbl.domain.Readerinfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One activity is the click listener for the search button and the item listener for the grid, so
 * the callbacks below are shared by both views rather than set up as separate anonymous listeners.
 */
public class HBLMainActivity extends ParentTitleActivity
  implements View.OnClickListener, AdapterView.OnItemClickListener
{
  /**
   * Grid of the twelve entries; a cell's position is also the index into the list built by
   * buildGridItems.
   */
  private GridView categoryGrid;
  /**
   * Holds the search keyword; it is read when the search button is tapped and overwritten when
   * SearchActivity returns a keyword.
   */
  private EditText searchInput;
  /**
   * Set in onCreate and given this activity as its listener, so onClick gets its taps.
   */
  private Button searchButton;

  /**
   * Opens targetActivity only when Readerinfo reports a login; otherwise the reader is sent to
   * HBLUserLoginActivity instead. Nothing here remembers targetActivity, so after signing in the
   * reader must tap the cell again.
   */
  private void startActivityWithAuth(Class targetActivity)
  {
    // The login state is read fresh on every tap, so a reader who signed in elsewhere gets through
    // on the next tap without this screen being recreated.
    if (Readerinfo.isLoggedIn())
      startActivity(new Intent(this, targetActivity));
    else {
      // The login screen opens in place of the target, not on top of it, so the target is never
      // shown until the reader taps again.
      startActivity(new Intent(this, HBLUserLoginActivity.class));
    }
    // Runs after either startActivity branch, so the login screen and the target both slide in
    // from the right.
    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
  }

  /**
   * Calls finish first and only then sets the animation, because overridePendingTransition applies
   * to the transition just requested.
   */
  final void finishWithTransition()
  {
    finish();
    // An enter animation of 0 leaves the screen below without animation, while this screen plays
    // push_right_out as it leaves.
    overridePendingTransition(0, R.anim.push_right_out);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Request codes other than 10000 are ignored, and resultCode is never checked, so any non-null
    // returned intent updates the box.
    switch (requestCode) {
    // Must match the request code passed in onClick; if one changes without the other, returned
    // keywords are dropped.
    case 10000:
      // A null intent, such as when SearchActivity closes without setting a result, leaves the
      // current text untouched.
      if (data != null)
        searchInput.setText(data.getStringExtra("keyword"));
    }
  }

  public void onClick(View view)
  {
    // Only the search button is handled; a click from any other view falls through the switch and
    // does nothing.
    switch (view.getId()) {
    case R.id.btn_search:
      // Leading and trailing spaces are removed before the keyword is sent, so "  novel " arrives
      // as "novel"; an empty box sends an empty string, not null.
      startActivityForResult(new Intent(this, SearchActivity.class).putExtra("keyword", searchInput.getText().toString().trim()), 10000);
      overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must provide title, return_back, edit_keyword, btn_search and gridview; if one is
    // missing, findViewById returns null and the next call on it throws.
    setContentView(R.layout.hbl_main);

    TextView textView = (TextView)findViewById(R.id.title);
    textView.setText(R.string.hbl_main_title);
    ImageView backView = (ImageView)findViewById(R.id.return_back);
    // The back image gets a listener built with this activity; nothing in this class itself closes
    // the screen on that tap.
    backView.setOnClickListener(new HBLMainClickListener(this));

    this.searchInput = ((EditText)findViewById(R.id.edit_keyword));
    this.searchButton = ((Button)findViewById(R.id.btn_search));
    this.categoryGrid = ((GridView)findViewById(R.id.gridview));
    // SimpleAdapter copies each map's "iconimage" value into the iconimage view and its "icontext"
    // value into the icontext view; an Integer value on an ImageView is used as a drawable
    // resource id.
    this.categoryGrid.setAdapter(new SimpleAdapter(this, buildGridItems(), R.layout.hbl_main_grid_item, new String[] { "iconimage", "icontext" }, new int[] { R.id.iconimage, R.id.icontext }));

    // Listeners are attached after the adapter is set, so taps only arrive once the grid has its
    // items.
    this.categoryGrid.setOnItemClickListener(this);
    this.searchButton.setOnClickListener(this);
  }

  /**
   * Builds one map per cell, in display order, each with exactly the two keys named in the
   * adapter's from-array; the list index becomes the position that onItemClick receives.
   */
  private ArrayList buildGridItems()
  {
    ArrayList items = new ArrayList();

    // Index 0 is the only entry whose screen needs a login; see case 0 in onItemClick.
    HashMap map1 = new HashMap();
    map1.put("iconimage", Integer.valueOf(R.drawable.hbl_readercenter_icon));
    map1.put("icontext", "读者空间");
    items.add(map1);

    // Indexes 1 through 9 each open a fixed web address in onItemClick, so moving an entry here
    // without moving its case shows the wrong page under its label.
    HashMap map2 = new HashMap();
    map2.put("iconimage", Integer.valueOf(R.drawable.hbl_notic));
    map2.put("icontext", "最新公告");
    items.add(map2);

    HashMap map3 = new HashMap();
    map3.put("iconimage", Integer.valueOf(R.drawable.hbl_online));
    map3.put("icontext", "在线展览");
    items.add(map3);

    HashMap map4 = new HashMap();
    map4.put("iconimage", Integer.valueOf(R.drawable.hbl_newbook));
    map4.put("icontext", "新书推荐");
    items.add(map4);

    HashMap map5 = new HashMap();
    map5.put("iconimage", Integer.valueOf(R.drawable.hbl_recommendedjournals));
    map5.put("icontext", "期刊推荐");
    items.add(map5);

    HashMap map6 = new HashMap();
    map6.put("iconimage", Integer.valueOf(R.drawable.hbl_herald));
    map6.put("icontext", "讲坛预告");
    items.add(map6);

    HashMap map7 = new HashMap();
    map7.put("iconimage", Integer.valueOf(R.drawable.hbl_changjiangvideo));
    map7.put("icontext", "讲坛视频");
    items.add(map7);

    HashMap map8 = new HashMap();
    map8.put("iconimage", Integer.valueOf(R.drawable.hbl_cardguide));
    map8.put("icontext", "办证指南");
    items.add(map8);

    HashMap map9 = new HashMap();
    map9.put("iconimage", Integer.valueOf(R.drawable.hbl_readernotic));
    map9.put("icontext", "读者须知");
    items.add(map9);

    HashMap map10 = new HashMap();
    map10.put("iconimage", Integer.valueOf(R.drawable.hbl_borrowrule));
    map10.put("icontext", "借阅规则");
    items.add(map10);

    // Index 10 opens the portal's index page instead of a list page.
    HashMap map11 = new HashMap();
    map11.put("iconimage", Integer.valueOf(R.drawable.hbl_wpsindex));
    map11.put("icontext", "进入官网");
    items.add(map11);

    // Index 11, the last entry, opens NewPubActivity rather than a web page.
    HashMap map12 = new HashMap();
    map12.put("iconimage", Integer.valueOf(R.drawable.hbl_journal_icon));
    map12.put("icontext", "新书通报");
    items.add(map12);
    // Returns a raw ArrayList of raw HashMaps, which SimpleAdapter accepts as a list of maps; the
    // key spelling must match the adapter's from-array exactly.
    return items;
  }

  /**
   * Only position is used; the cases appear out of numeric order, but a switch matches by value,
   * so their order in the source has no effect.
   */
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    switch (position) {
    case 0:
      // The only cell routed through the login check; every other cell opens without one.
      startActivityWithAuth(ReaderCenterActivity.class);
      break;
    case 3:
      // Each web cell passes its page address to WPSWebviewActivity under the "web_url" extra; the
      // address is a fixed string and carries no keyword or reader data.
      startActivity(new Intent(this, WPSWebviewActivity.class).putExtra("web_url", "http://mobile.library.hb.cn/wps/portal/Home/NewBookAllList/!ut/p/a1/lZPZbqMwFEC_pQ88NtwSIGTeDGGHsCTQlBfEFpaYpYQsna8fWlUjtekQjSXbsn2OdO-1TQbkjgya6Fzm0VC2TYTf1wEb0ksFnigdNFitOVB9eyVrnvNEa9QIvIwA_KMh-ObbEoy-Zmr2xpgDR3_6E8CUL1N3_BGY8oG944_AF1_2ttSYlCggQXHG8Bbf_Vtgqn7ujX8LTPgbjp3234F3X5CRQi8MAEu3JFAXpuW6nkWBCJ_-BDAZ_40vOzT_4euiy81BZSfrr1P38of_9W-AO-_3mQy-luiHDD6AiSeukUGO2_jju7ygJp5zORn02T7rs3526sftYhi6XwQQULdxibMZLuM-6t9mRTxLGgIu3ZGAru2HCBOgtHVGgNqk2ZWAh9MwnhAQPRFQBatYaDUkqtH-iof5IFCDBcffK8rT8IlZn2TpNZaHo3TeUrWPHEpWTsE5fww7zPPms8rZbsTUOPWrK64Y2hwKO65lZc1fSu4FvVrrPBRM1HlHHfGHPEIrykfss12s-K2PrnuzcBZWVjdR3LubxK5gd1EooQ1jZHL60qXpPAw5gxPscJupZ8FM5cUW4es6dRXtGfZBWiZSt-U4V0wPjyJTOwarBtLcX8qHQ36J5VJLhoOPdbfshsRTGkXLqrfy1CXtojRcNq0k07-whtXHywufXN8YDz08EJBiZhzGblApr27EcwDSOC8bZyMWBPx0JUV7HMjdT1dBdrX3t-2gYvDZQH8ANTATWg!!/dl5/d5/L2dBISEvZ0FBIS9nQSEh/"));
      // Set after each startActivity so every web page slides in the same way as the login-checked
      // screen.
      overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
      break;
    case 4:
      startActivity(new Intent(this, WPSWebviewActivity.class).putExtra("web_url", "http://mobile.library.hb.cn/wps/portal/Home/RecommendedJournalsList/!ut/p/a1/pZNJb6MwFIB_Sw8cG14dIGRuhrBDWBJoygWxhSVsJWTp_PqhVTVSmw45jCUbIX-f_PyeTfrkjvSb8Fxk4VC0TVi9__tMQC1leEIaqLBas6B41kpSXfuJchYj8DIC8I-G4ZtviTD6qqFaG30OLPXpTwBTvoTu-CMw5QNzxx-BL77kbtF4KIHHvGyP4S2--7fAu89LWKYWOoCpmSIoC8N0HNdEIMCnPwFM5v_Gl2yK-_A1wWHnoDBT_oa9Pf_NBlP50-7lX0OT8avozv4q-q_434E79_eZ9L-W6IcMfgATV1wl_axqo4_n8oKbaM5mpN-n-7RP-9mpH6fzYeh-EUBA3UZFlc6qIurD_m2WR7O4IeDSHQno2n4IKwLktk4JUJokvRLwcBrGFQLCJwJKfxXxrYoFJdxfq2E-8Ggw4fh7hVy1OtHrkyS-RtJwFM9bVHvYRpJ88s_ZY9BVHGc8K6zlhHRdJV55rUqaMobcimpJXnOXgn3Br-Y6C3gDd-5Rw9whC_EKeZh5tPIVt_XwdW_k9sJM6yaMemcTWyXsLjLi2yDCBqstHYrKgoDVWd4Ktqly5o1EWmxxdV0njqw-w95PiljstizrCMnhUaBrW2cUX5x7S-lwyC6RVKjxcPAqzSm6IXblRlbT8q04dXG7KHSHSUrR8C6MbvbR8sLF1zfaxQ8PBCQVPQ5j11HCKRvh7IM4fpeNvRFyAn4qSd4eB3L3UynIrnb_lh2UdHXW8R-nHDvI/dl5/d5/L2dBISEvZ0FBIS9nQSEh/"));
      overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
      break;
    case 2:
      startActivity(new Intent(this, WPSWebviewActivity.class).putExtra("web_url", "http://mobile.library.hb.cn/wps/portal/Home/ExhibitionsOnlineList/!ut/p/a1/jZPJcqMwEEC_JQeOMR0MGM9NYHYwiw1xuFBsZrFYgvGS-fohmdRUZZzB01USJfQerUYSGZA7Mmiic5lHQ9k2EX4fB2xILxV4onTQwJYAVF8zNXtjzEGnRuBlBOAfgWDS5-hPfwKY8mXqjj8CUz6wd_wR-OLL3pYaixIFJCjOuLzF3_4t8DX_as2Nn7dXsuY5T7R7498CE_6GY6f9d2Aqv0bdya_9_n-CjBR6YQBYuiWBujAt1_UsCkT49CeAyfpvfNmh-Q9fF11uDir7f_4EcOf8PpPB1xK_WcEHMHHENTLIcRt_XJcX1MRzLieDPttnfdbPTv34uhiG7gcBBNRtXOJshsu4j_q3WRHPkoaAS3ckoGv7IcIEKG2dEaA2aXYl4OE0jDMERE8EVMEqFloNiWq0v-JhPgjUYMHx94ryNHxi1idZeo3l4Sidt1TtI4eSlVNwzh_DDvO8-apythsxNU796oorhjaHwo5rWVnzl5J7Qa_WOg8FE3XeUUf8IY_QivIR-2gXK37ro-veLJyFldVNFPfuJrEr2F0USmjDGJmcvnRpOg9DzuAEO9xm6lkwU3mxRfi6Tl1Fe4Z9kJaJ1G05zhXTw6PI1I7BqoE095fy4ZBfYrnUkuHgY90tuyHxlEbRsuqtPHVJuygNl00ryfQvrGH18fLCJ9c3xkMPDwSkmBm7sRlUyqsb8RyAND6XjbMRCwK-25KiPQ7k7rutILva-xM7qBh8NtAvY7L1jA!!/dl5/d5/L2dBISEvZ0FBIS9nQSEh/"));
      overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
      break;
    case 5:
      startActivity(new Intent(this, WPSWebviewActivity.class).putExtra("web_url", "http://mobile.library.hb.cn/wps/portal/Home/Herald/!ut/p/a1/pZNJb6MwFIB_Sw8cG14dIGRuhrBDWBJoygWxhSVsJWTp_PqhVTVSmw45jCUbYX-f_PyeTfrkjvSb8Fxk4VC0TVi9__tMQC1leEIaqLBas6B41kpSXfuJchYj8DIC8I-G4ZtviTD6qqFaG30OLPXpTwBTvoTu-CMw5QNzxx-BL77kbtF4KIHHvGyP4S2--7fAu89LWKYWOoCpmSIoC8N0HNdEIMCnPwFM5v_Gl2yK-_A1wWHnoDBT_oa9Pf_NBlP50-7lX0OT8avozv4q-q_434E79_eZ9L-W6IcMfgATV1wl_axqo4_n8oKbaM5mpN-n-7RP-9mpH6fzYeh-EUBA3UZFlc6qIurD_m2WR7O4IeDSHQno2n4IKwLktk4JUJokvRLwcBrGFQLCJwJKfxXxrYoFJdxfq2E-8Ggw4fh7hVy1OtHrkyS-RtJwFM9bVHvYRpJ88s_ZY9BVHGc8K6zlhHRdJV55rUqaMobcimpJXnOXgn3Br-Y6C3gDd-5Rw9whC_EKeZh5tPIVt_XwdW_k9sJM6yaMemcTWyXsLjLi2yDCBqstHYrKgoDVWd4Ktqly5o1EWmxxdV0njqw-w95PiljstizrCMnhUaBrW2cUX5x7S-lwyC6RVKjxcPAqzSm6IXblRlbT8q04dXG7KHSHSUrR8C6MbvbR8sLF1zfaxQ8PBCQVPQ5j11HCKRvh7IM4fpeNvRFyAn4qSd4eB3L3UynIrnb_th2UdHXW8R-tMKhc/dl5/d5/L2dBISEvZ0FBIS9nQSEh/"));
      overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
      break;
    case 6:
      startActivity(new Intent(this, WPSWebviewActivity.class).putExtra("web_url", "http://mobile.library.hb.cn/wps/portal/Home/ChangJiangVideoList/!ut/p/a1/pZPJcqMwEIafJQeOMR3M5rkJzA5msSEOF4rNLBZLMF4yTz8klZqqVDL4MF0lqST9n1qtbpEhuSfDNr5URTxWXRvj93nIRvRKhSfKAF3xdxQgkEQkqu4SeG4SvEwC-Ich-MqDIwNogW7pztacePqTnxHM8Qp1h58Eczywd_hJ8M6LClJpzgSwDVsGjbNsz_NtCiT45GcEX_2vN_x0vLNWdN99or1vvOLSwgdvSB6_BI2d57lv9__mYC5-4977GdSsf52641-f5bc8O8-_C_4vfu5e_T6T4dcU_5CBD8FMietkWOAu-fguL6hNlnxBhkN-yId8WJyHabkcx_4XAQQ0XVLhfIGrZIiHt0WZLNKWgGt_IqDvhjHGBKhdkxOgtVl-I-DhPE47BMRPBNThOhE7HUlafLjhcTmK1GjD6fea8nV8ZjZnRX5NlPEkX3ZUEyCXUtRzeCkeox4LgvWs8Y4XMw3OgvqGa4a2xtJJGkXdCNeKf0Gv9qaIRAv1_slAwrGI0ZoKEPvolGthF6DbwSpdzs6bNk4Gb5s6NeyvKiV2UYIs3lh5NF1EEW_yohPtcu0iWpnC7RC-bTJP1Z_hEGZVKvc7nvek7PgoMY1rslooL4OVcjwW10Sp9HQ8Btjwqn5MfbVV9bx-q8592nGV6bFZLVvBlTXtIVldhfT2xvjo4YGADDNTNzWTygRtK11CkKdx1bpbqSTgp5SU3Wkk9z-lguwb_6_toWbwxUR_ADfTFn4!/dl5/d5/L2dBISEvZ0FBIS9nQSEh/"));
      overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
      break;
    case 1:
      startActivity(new Intent(this, WPSWebviewActivity.class).putExtra("web_url", "http://mobile.library.hb.cn/wps/portal/Home/NoticList/!ut/p/a1/hZLJcqMwEEC_xQeOMR0MGM9NYHYwiw1xuFBsZrFYBuMl8_VDMskhy2BVSSqh99Si1WRA7smgiS5lHg1l20T4dR2wIb1S4JHSQYP1hgPVt9ey5jmPtAsj8DwC8J-G4ItvSzD6mqnZW2MBHP3uTwBTvkzd8Udgygf2jj8Cn3zZ21HjT4kCEhRnvN7yq_8dmMzfN_87MOFvOXbafwWm4mvUnfjadP70e_nX__mCjBR6aQBYuiWBujQt1_UsCsSP-pkA7tTfExl8DiE7NP92gi663AJU9h2YKFGNDHLcxm_l_oyaeMHlZNBnh6zP-vm5Hz8Xw9D9IoCAuo1LnM1xGfdR_zIv4nnSEHDtTgR0bT9EmAClrTMC1CbNbgTMzsO4Q0D0SEAVrGOh1ZCoRocbHhaDQA0WnP6sKU_DZ2ZzlqXfsTycpMuOqn3kULJyDi75Q9hhnjefVM52I6bGqV_dcMXQ5lDYcS0rG_5acs_ot7XJQ8FEnXfSEX_MI7SmfMQ-2MWa3_nodjALZ2lldRPFvbtN7Ar2V4US2jBGJqevXJrOw5AzOMEOd5l6EcxUXu4Qvm1SV9Ge4BCkZSJ1O45zxfT4IDK1Y7BqIC38lXw85tdYLrVkOPpYd8tuSDylUbSseinPXdIuS8Nl00oy_StrWH28uvLJ7YXx0GxGQIqZcRi7QaW8uhUvAUjjvGqcrVgQ8NOTFO1pIPc_PQXZ1d5H20PF4IuBZn8BhQ8_xw!!/dl5/d5/L2dBISEvZ0FBIS9nQSEh/"));
      overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
      break;
    case 7:
      startActivity(new Intent(this, WPSWebviewActivity.class).putExtra("web_url", "http://mobile.library.hb.cn/wps/portal/Home/CardGuide/!ut/p/a1/lZPZbqMwFIafpRdcNpwSIGTuDGGHsCTQlBvEFpaYpYQs08_RDq2qkKh2isWRbtv_Px2cxGZA7Mmiic5lHQ9k2EX4fB2xIb1S4JHSQYP1hgPVt9ey5jmPtAsj8DwC8J-G4ItvSzD6mqnZW2MBHP3uTwBTvkzd8Udgygf2jj8Cn3zZ21HjT4kCEhRnvN7yq_8dmMzfN_87MOFvOXbafwWm4mvUnfjadP70e_nX__mCjBR6aQBYuiWBujQt1_UsCkT49CeAyfpvfNmh-Q9fF11uDir7f_4EcOf8PpPB1xK_WcEHMHHENTLIcRt_XJcX1MRzLieDPttnfdbPTv24uhiG7gcBBNRtXOJshsu4j_rbrIhnSUPApTsS0LX9EGEClLbOCFCbNLsS8HQaxj8ERC8EVMEqFloNiWq0v-JhPgjUYMHx94ryNHxi1idZeo3l4Sidt1TtI4eSlVNwzh_DDvO8-apythsxNU796oorhjaHwo5rWVnzl5J7Q-_WOg8FE3XeUUf8IY_QivIR-2oWK3_roujcLZ2FldRPFvbtJ7Ap2F4US2jBGJqcvXZrOw5AzOMEOt5l6FsxUXmwRvq5TV9FeYR-kZSJ1W45zxfTwKDK1Y7BqIM39pXw45JdYLrVkOPhYd8tuSDylUbSsuitPXdIuSsNl00oy_QtrWH28vPDJ9YPx0MMDASlmxmHsBpXy6kY8ByCN87JxNmJBwE9XUrSngdz9dBVkV3t_2w4qBp8N9AdBOxeK/dl5/d5/L2dBISEvZ0FBIS9nQSEh/"));
      overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
      break;
    case 8:
      startActivity(new Intent(this, WPSWebviewActivity.class).putExtra("web_url", "http://mobile.library.hb.cn/wps/portal/Home/ReaderNotic/!ut/p/a1/lZPJbqNAEIafJQeOMRUMGM-twexgFhvicEFsZnGzBONtnn5IFI0UOYM1LUGr4f-6qrr-JgNyRwZNdC7zaCjbJsIf64AN6aUCL5QOGtgSgOprpmZvjDnI1Ch4GwXwj4FgkufoL35C8MELMlLohQFg6ZYE6sK0XNezKBDhi58QfI-_WnPj9vZK1jznhXbveNmh-U9eF11uDio7mT-wd_nfBZjidepB_aNgKn-NehBfm-Q33IP8PwST57d4VP_iOy97W2o0hSggQXHG9t7x94L_PP87wQP_vpLBd4v94IBPwYTFNTLIcRt_Xpc31MRzLieDPttnfdbPTv34uRiG7hcBBNRtXOJshsu4j_rbrIhnSUPApTsS0LX9EGEClLbOCFCbNLsS8HQaxj8ERC8EVMEqFloNiWq0v-JhPgjUYMHx94ryNHxi1idZeo_l4Sidt1TtI4eSlVNwzp_DDvO8-apythsxNU796oorhjaHwo5rWVnzl5J7Q-_WOg8FE3XeUUf8IY_QivIR-2wXK37ro-veLJyFldVNFPfuJrEr2F0USmjDGJmcvnRpOg9DzuAEO9xm6lkwU3mxRfi6Tl1Fe4V9kJaJ1G05zhXTw7PI1I7BqoE095fy4ZBfYrnUkuHgY90tuyHxlEbRsupWnrqkXZSGy6aVZPoX1rD6eHnhk-uN8dDTEwEpZsbX-BhUyqsb8RyANM7LxtmIBQE_taRojwO5-6kVZFd7f8cOKgafDfQHA58u9g!!/dl5/d5/L2dBISEvZ0FBIS9nQSEh/"));
      overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
      break;
    case 9:
      startActivity(new Intent(this, WPSWebviewActivity.class).putExtra("web_url", "http://mobile.library.hb.cn/wps/portal/Home/BorrowRule/!ut/p/a1/lZPZbqMwFIafpRdcNpwSIGTuDGGHsCTQlBvEFpaYpYQsnacfGlUjVekQjSXbsv1_Ovb5j8mA3JFBE53LPBrKtonw5zpgQ3qpwAulgwa2BKD6mqnZG2MOHD0K3kYB_KMhuPGCjBR6YQBYuiWBujAt1_UsCkT44icE3-Ov1twY317Jmue80O4dLzs0f-N10eXmoLKT95epL34iwBSv3_N3gqn7a4_ia5P8hmOn-U_BZP4Wj96_-M7L3pYaTRUFJCjO6P8dfy-Yyh-wD_IH_-3fneBB_b6SwfcS_aGCboKJEtfIIMdtfPsub6iJ51xOBn22z_qsn536cbsYhu4XAQTUbVzibIbLuI_6j1kRz5KGgEt3JKBr-yHCBChtnRGgNml2JeDpNIwnBEQvBFTBKhZaDYlqtL_iYT4I1GDB8feK8jR8YtYnWXqP5eEonbdU7SOHkpVTcM6fww7zvPms8rZbsTUOPWrK64Y2h8KOa1lZ85eSe0Pv1joPBRN13lFH_CGP0IryEftsFyt-66Pr3iychZXVTRT37iaxK9hdFEpowxiZnL50aToPQ87gBDvcZupZMFN5sUX4uk5dRXuFfZCWidRtOc4V08OzyNSOwaqBNPeX8uGQX2K51JLh4GPdLbsh8ZRG0bLqozx1SbsoDZdNK8n0L6xh9fHywifXD8ZDT08EpJgZh7EbVMqrG_EcgDTOy8bZiAUBP1lStMeB3P1kBdnV3t-2g4rBZwP9ARD_RTI!/dl5/d5/L2dBISEvZ0FBIS9nQSEh/"));
      overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
      break;
    case 10:
      // The one web cell whose address is a plain path with no encoded portal state appended.
      startActivity(new Intent(this, WPSWebviewActivity.class).putExtra("web_url", "http://mobile.library.hb.cn/wps/portal/Home/Index"));
      overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
      break;
    case 11:
      // Opens without a "web_url" extra and without the login check; a position with no case,
      // which twelve items cannot produce, would do nothing.
      startActivity(new Intent(this, NewPubActivity.class));
      overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
  }
}
