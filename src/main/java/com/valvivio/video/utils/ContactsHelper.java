package com.valvivio.video.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts (name and number), and their upload for finding friends. Reading needs
 * READ_CONTACTS; without it the list is empty. Call off the main thread.
 */
public class ContactsHelper {

    private static final String TAG = "ContactsHelper";
    private static final ContactsHelper INSTANCE = new ContactsHelper();

    public static ContactsHelper getInstance() {
        return INSTANCE;
    }

    public List<UserEntity> getPhoneContactList() {
        List<UserEntity> list = new ArrayList<>();
        Context context = YZBApplication.getApp();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (number == null) {
                    continue;
                }
                UserEntity user = new UserEntity();
                user.setContact_name(cursor.getString(0));
                user.setPhone(number.replaceAll("[^0-9+]", ""));
                list.add(user);
            }
        } catch (SecurityException e) {
            Logger.w(TAG, "no contacts permission", e);
        }
        return list;
    }

    /** Sends every contact as {"contacts": [{"name", "phone"}]} under this device's id. */
    public void uploadAllContacts() {
        List<UserEntity> contacts = getPhoneContactList();
        if (contacts.isEmpty()) {
            return;
        }
        JSONObject body = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            for (UserEntity user : contacts) {
                array.put(new JSONObject().put("name", user.getContact_name()).put("phone", user.getPhone()));
            }
            body.put("contacts", array);
        } catch (JSONException e) {
            Logger.e(TAG, "contacts json", e);
            return;
        }
        Context context = YZBApplication.getApp();
        ApiHelper.getInstance(context).uploadPhoneContact(body, PhoneUtils.getDeviceId(context), new MyRequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.i(TAG, "contacts uploaded");
            }

            @Override
            public void onFailure(String result) {
                Logger.w(TAG, "contacts upload failed: " + result);
            }
        });
    }
}
