/*
 * Orders UserEntity contacts by a single sort letter taken from the pinyin of their display name.
 * Use sort rather than Collections.sort with this comparator alone, because sort is what sets each
 * entry's pinyin and sort letter. sort also removes entries whose phone matches the stored login
 * phone number or whose name matches the stored user number. It then sorts the letter-keyed
 * entries and puts the non-letter ones, in their original order, at the front.
 */
package com.valvivio.video.utils;

import android.text.TextUtils;

import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.db.Preferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PinyinComparatorContact implements Comparator<UserEntity> {

    private Preferences mPref;

    public PinyinComparatorContact() {
        mPref = Preferences.getInstance(YZBApplication.getApp());
    }

    @Override
    public int compare(UserEntity o1, UserEntity o2) {
        if (o1 == null && o2 == null) {
            return 0;
        }
        // A null entry or missing letter on the left sorts first, and the right-hand case mirrors
        // it; two null entries compare equal.
        if (o1 == null || o1.getSortLetter() == null) {
            return -1;
        }
        if (o2 == null || o2.getSortLetter() == null) {
            return 1;
        }
        // "@" is pinned to the front and "#" to the end before any letters are compared.
        if ("@".equals(o1.getSortLetter())
                || "#".equals(o2.getSortLetter())) {
            return -1;
        } else if ("#".equals(o1.getSortLetter())
                || "@".equals(o2.getSortLetter())) {
            return 1;
        } else {
            // The compareTo result is normalised to -1, 0 or 1.
            int ret = o1.getSortLetter().compareTo(o2.getSortLetter());
            if (ret > 0) {
                return 1;
            } else if (ret < 0) {
                return -1;
            } else {
                return 0;
            }
        }
    }


    public void sort(List<UserEntity> contactList) {
        // Defaults to "", which the emptiness check below turns into matching no contact.
        String phoneNo = mPref.getString("login_phone_number", "");
        String name = mPref.getUserNumber();
        CharacterParser characterParser = CharacterParser.getInstance();
        List<UserEntity> contactWith = new ArrayList<>();
        for (int i = 0; i < contactList.size(); i++) {
            UserEntity contact = contactList.get(i);
            if (!TextUtils.isEmpty(phoneNo) && phoneNo.equals(contact.getPhone())) {
                // i is decremented after each removal so the element that shifted into slot i is
                // not skipped.
                contactList.remove(i);
                i--;
                continue;
            }
            // name is used without a null check, so getUserNumber must return a non-null value.
            if (name.equals(contact.getName())) {
                contactList.remove(i);
                i--;
                continue;
            }

            // A non-empty nickname takes precedence over the contact name.
            String sortName = contact.getContact_name();

            if (!TextUtils.isEmpty(contact.getNickname())) {
                sortName = contact.getNickname();
            }
            String pinyin = characterParser.getSelling(sortName);
            contact.setPinyin(pinyin);

            // Empty pinyin becomes "#"; otherwise the first character is upper-cased, so
            // "zhangsan" gives "Z".
            String sortLetter = pinyin.length() == 0 ? "#" : pinyin.substring(0, 1).toUpperCase();
            if (sortLetter.matches("[A-Z]")) {
                contact.setSortLetter(sortLetter.toUpperCase());
            } else {
                // Entries whose letter is not A to Z move to contactWith and get "#", so the sort
                // below sees only letter keys.
                contactWith.add(contactList.get(i));
                contactList.remove(i);
                i--;
                contact.setSortLetter("#");
            }
        }

        // 非字母开头的联系人排序后放在最前面
        Collections.sort(contactList, this);
        // Inserting at index i keeps contactWith's order: [x, y] put into [A, B] gives [x, y, A,
        // B].
        for (int i = 0, size = contactWith.size(); i < size; i++) {
            contactList.add(i, contactWith.get(i));
        }
    }
}
