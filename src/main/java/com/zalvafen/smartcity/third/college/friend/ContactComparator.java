/*
 * Orders FriendInfo objects by one character, the first character of the pinyin form of the name.
 * That key is computed on first use and cached on each object through setSortKey, and objects with
 * equal keys compare as 0.
 */
package com.zalvafen.smartcity.third.college.friend;

import android.util.Log;

import com.zalvafen.smartcity.third.college.common.PinyinUtil;

import java.util.Comparator;

class ContactComparator
implements Comparator {
    ContactComparator() {
    }

    /**
     * A stored key of 0 means not yet computed; once set, later comparisons reuse it without
     * converting the name again.
     */
    public int compareContacts(FriendInfo first, FriendInfo second) {
        char secondKey;
        char firstKey = first.getSortKey();
        char storedSecondKey = second.getSortKey();
        if (firstKey == 0) {
            String string = first.getName();
            String pinyin = PinyinUtil.toPinyin(string);
            try {
                firstKey = pinyin.charAt(0);
            }
            catch (Exception e) {
                // An empty or null pinyin string makes charAt throw, so the key falls back to '#'.
                // Since '#' is stored, the failure is logged only once per object.
                Log.e("[ContactUtil]", new StringBuilder(String.valueOf(string)).append("").append(pinyin).toString());
                firstKey = '#';
            }
            first.setSortKey(firstKey);
        }
        if (storedSecondKey == 0) {
            String string = second.getName();
            String pinyin = PinyinUtil.toPinyin(string);
            try {
                secondKey = pinyin.charAt(0);
            }
            catch (Exception e) {
                Log.e("[ContactUtil]", new StringBuilder(String.valueOf(string)).append("").append(pinyin).toString());
                secondKey = '#';
            }
            second.setSortKey(secondKey);
        } else {
            secondKey = storedSecondKey;
        }
        // Compares raw char values: 'a' (97) sorts before 'b' (98), '#' (35) sorts before any
        // letter, and uppercase sorts before lowercase.
        if (firstKey < secondKey) {
            return -1;
        }
        if (firstKey > secondKey) {
            return 1;
        }
        return 0;
    }

    @Override
    public int compare(Object first, Object second) {
        FriendInfo firstFriend = (FriendInfo)first;
        FriendInfo secondFriend = (FriendInfo)second;
        return this.compareContacts(firstFriend, secondFriend);
    }
}
