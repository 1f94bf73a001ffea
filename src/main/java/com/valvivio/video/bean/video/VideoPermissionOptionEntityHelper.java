/*
 * Describes video permission options as type, title and hint entries, which Gson fills from a JSON
 * content array. fromIdList builds the same entries from a list of int ids instead, taking the
 * text from the app's string resources.
 */
package com.valvivio.video.bean.video;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.qzsoup.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoPermissionOptionEntityHelper implements Serializable{
    /**
     * Gson reads and writes this field under the JSON key content.
     */
    @SerializedName(value = "content")
    private List<VideoPermissionOptionEntity> list;

    public List<VideoPermissionOptionEntity> getList(){
        return list;
    }

    public void setList(List<VideoPermissionOptionEntity> list){
        this.list = list;
    }

    /**
     * Returns a new list in the same order as idList, with one entry per id. Duplicate ids
     * therefore give duplicate entries.
     */
    public static List<VideoPermissionOptionEntity> fromIdList(Context context ,List<Integer> idList){
        List<VideoPermissionOptionEntity> list = new ArrayList<>();
        // A null or empty idList gives an empty list rather than null, so callers can loop over
        // the result without a null check.
        if(idList == null ||idList.size() == 0){
            return list ;
        }
        for(int i=0;i<idList.size();i++){
            VideoPermissionOptionEntity current = new VideoPermissionOptionEntity();
            // Unboxes the Integer, so a null element throws a NullPointerException here.
            int value = idList.get(i);
            // The type is set before the switch, so an unknown id keeps its own value even though
            // it gets the public text.
            current.setType(value);
            String title = "";
            String hint = "";
            // map permission type id to its title and description
            switch (value){
                case 0:
                    title = context.getResources().getString(R.string.permission_public);
                    hint = context.getResources().getString(R.string.permission_public_desc);
                    break;
                case 2:
                    title = context.getResources().getString(R.string.permission_private);
                    hint = context.getResources().getString(R.string.permission_private_desc);
                    break;
                case 7:
                    title = context.getResources().getString(R.string.permission_pay);
                    hint = context.getResources().getString(R.string.permission_pay_desc);
                    break;
                case 4:
                    title = context.getResources().getString(R.string.permission_part_friends);
                    hint = context.getResources().getString(R.string.permission_part_friends_desc);
                    break;
                case 3:
                    title = context.getResources().getString(R.string.permission_friends);
                    hint = context.getResources().getString(R.string.permission_friends_desc);
                    break;
                case 5:
                    title = context.getResources().getString(R.string.permission_part_friends_limit);
                    hint = context.getResources().getString(R.string.permission_part_friends_limit_desc);
                    break;
                // Ids with no case of their own, such as 1 or 6, fall back to the public title and
                // description.
                default:
                    title = context.getResources().getString(R.string.permission_public);
                    hint = context.getResources().getString(R.string.permission_public_desc);
                    break;

            }
            current.setTitle(title);
            current.setHint(hint);
            list.add(current);
        }
        return list ;
    }
}
