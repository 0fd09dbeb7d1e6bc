package com.zalvafen.smartcity.utils;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zalvafen.smartcity.bean.rightmenu.MenuEntry;

public class PayAccountParser extends BaseBean
{
    public PayAccountParser()
    {
    }

    /**
     * Maps each array element to a MenuEntry by reusing its fields: id to subtitle, number to url,
     * name to title and last_pay_time to icon. Throws JSONException if data is not an array or any
     * element lacks one of these keys. An empty array gives an empty list.
     */
    public LinkedList parseAccounts(String data)
        throws JSONException
    {
        LinkedList lstAccount = new LinkedList();
        JSONArray accountArart = new JSONArray(data);
        int len = accountArart.length();
        for(int i = 0; i < len; i++)
        {
            MenuEntry account = new MenuEntry();
            JSONObject info = accountArart.getJSONObject(i);
            String pay_account_id = info.getString("id");
            String account_number = info.getString("number");
            String nickname = info.getString("name");
            String paytime = info.getString("last_pay_time");
            account.setSubtitle(pay_account_id);
            account.setUrl(account_number);
            account.setTitle(nickname);
            account.setIcon(paytime);
            lstAccount.add(account);
        }

        return lstAccount;
    }
}
