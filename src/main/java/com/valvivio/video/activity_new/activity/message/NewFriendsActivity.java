/*
 * Shows a paged list of users taken from one message group, chosen by the group id, optional title
 * and user id in the intent extras. The refresh-list base class drives it: initRecyclerView and
 * initViews set the screen up, then onLoadData runs for each refresh or load-more. Each response
 * page is reversed unless the group id is 1, filtered to type-2 items, turned into UserEntity rows
 * in the shared mUsers list, and the whole list goes to the adapter. The server's next start and
 * count go back to the base class through onLoadSuccess, and finishLoad runs from onFinish after
 * either outcome.
 */
package com.valvivio.video.activity_new.activity.message;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.activity_new.item.UserRvAdapter;
import com.talteren.network.bean.NewMessageItemEntityArray;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewFriendsActivity extends BaseRefreshListActivity {
    /**
     * Group id from "extra_message_group_id"; it defaults to -1, which makes initViews show an
     * error and finish. It is sent as "groupid", and the value 1 keeps the server's item order.
     */
    private long mMessageGroupId;
    private String mName;
    private UserRvAdapter mUserRvAdapter;

    /**
     * Rows on screen. Created in initRecyclerView, cleared on a refresh, appended to on load-more,
     * and always handed to the adapter whole.
     */
    private List<UserEntity> mUsers;

    Preferences mPreferences;


    @Override
    protected void onLoadData(final boolean isLoadmore, int nextPageIndex) {
        Map<String, Object> params = new HashMap<>();
        // Asks for 20 items starting at mCurrentPageStart, the base class's paging cursor that
        // onLoadSuccess moves forward.
        OkGo.<NewMessageItemEntityArray>get(ApiConstant.getMessageItemList())
                .tag(this)
                .params("groupid", mMessageGroupId)
                .params("start", mCurrentPageStart)
                .params("count", 20)
                .execute(new RetInfoCallback<NewMessageItemEntityArray>() {
                    @Override
                    public void onSuccess(Response<NewMessageItemEntityArray> response) {
                        NewMessageItemEntityArray entityArray = response.body();
                        // Leaves the list untouched when the activity is finishing or the body is
                        // null.
                        if(!isFinishing() && entityArray != null) {
                            final List<NewMessageItemEntityArray.ItemsEntity> entities = entityArray.getItems();

                            // Any group other than 1 is reversed in place before conversion, so
                            // items [a, b, c] are added as c, b, a.
                            if(mMessageGroupId!=1){
                                Collections.reverse(entities);
                            }
                            // A refresh (isLoadmore false) replaces earlier rows, while a
                            // load-more keeps them and appends the new page.
                            if (!isLoadmore) {
                                mUsers.clear();
                            }
                            for(int i  = 0;i < entities.size();i++){
                                NewMessageItemEntityArray.ItemsEntity itemsEntity = entities.get(i);
                                // Only type-2 items become rows. Each is marked as a fan with
                                // setFaned(1) and takes its follow state from the item itself, not
                                // from the nested user data.
                                if(itemsEntity.getContent().getType() == 2){
                                    NewMessageItemEntityArray.ItemsEntity.ContentEntity.DataEntity user = entities.get(i).getContent().getData();
                                    UserEntity userEntity = new UserEntity();
                                    userEntity.setNickname(user.getNickname());
                                    userEntity.setName(user.getName());
                                    userEntity.setLogourl(user.getLogourl());
                                    userEntity.setFollowed(itemsEntity.getIsfollow());
                                    userEntity.setSignature(user.getSignature());
                                    userEntity.setGender(user.getGender());
                                    userEntity.setFaned(1);
                                    mUsers.add(userEntity);
                                }else if(itemsEntity.getContent().getType() == 0){
                                    NewMessageItemEntityArray.ItemsEntity.ContentEntity.DataEntity data= entities.get(i).getContent().getData();
                                    UserEntity userEntity  = new UserEntity();
                                    userEntity.setContent(data.getText());
                                }
                            }

                            // Hands over the full accumulated list, not just the page that just
                            // arrived.
                            mUserRvAdapter.setList(mUsers);
                            onLoadSuccess(isLoadmore, entityArray.getNext(), entityArray.getCount());

                        }
                    }

                    @Override
                    public void onError(Response<NewMessageItemEntityArray> response) {
                        super.onError(response);
                        // Lets the base class record the failed load. Because enableErrorToast
                        // returns true, the callback is also asked to show its own error message.
                        onLoadError(isLoadmore);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so the refresh or load-more indicator
                        // is stopped either way.
                        finishLoad(isLoadmore);
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }
                });
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        // mUsers must exist before the first onLoadData, because the callback clears it and adds
        // to it.
        mUsers = new ArrayList<>();
        mUserRvAdapter = new UserRvAdapter(this, 6);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mUserRvAdapter);
    }


    @Override
    protected void initViews(){
        super.initViews();
        // User id from the intent. If it is empty, it falls back to the stored user number at the
        // end of this method.
        mName = getIntent().getStringExtra("extra_user_id");
        mPreferences = Preferences.getInstance(this);
        String mGroupName = getIntent().getStringExtra("extra_message_group_name");;
        setmEmptyRes(R.drawable.ic_no_firends);
        if (!TextUtils.isEmpty(mGroupName)){
            setRecyclerTitle(mGroupName);
        }
        // Posts an EventBusMessage with code 47 each time the screen is set up.
        EventBus.getDefault().post(new EventBusMessage(47));
        mMessageGroupId = getIntent().getLongExtra("extra_message_group_id", -1);
        // finish() does not return from this method, so the lines after it still run for an
        // invalid id.
        if(mMessageGroupId < 0){
            SingleToast.show(this, R.string.msg_error);
            finish();
        }

        if (TextUtils.isEmpty(mName)) {
            mName = Preferences.getInstance(this).getUserNumber();
        }
    }
}
