/*
 * Loads the message groups once, shows them newest-first through MessageRvAdapter, and opens a
 * group's screen on tap. mAllData is both the list handed to the adapter and the source the click
 * handler indexes, so positions match what is shown. Title-bar clicks are dispatched by view id in
 * onClick.
 */
package com.valvivio.video.activity_new.activity.message;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qzsoup.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.activity_new.item.MessageRvAdapter;
import com.valvivio.video.bean.NewMessageGroupEntityArray;
import com.valvivio.video.im.NewSecretaryActivity;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view_new.EmptyLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息: the message groups as in MessageFragment, as a screen of its own. A group opens its
 * messages; the title bar leads to friends and invitations, and a tap on the title scrolls to the
 * top.
 */
public class MessageActivity extends BaseInjectActivity {

    AppCompatTextView tvCommonTitle;
    SwipeRecyclerView mRecyclerView;
    EmptyLayout emptyLayout;
    Space vStatusSpace;
    View mInviteFriends;
    AppCompatImageView icMsgFlag;
    AppCompatTextView clickTips;
    AppCompatImageView mFriends;
    View commonTitleLayout;
    AppCompatImageView commonBackBtn;
    AppCompatImageView commonCleanBtn;

    /**
     * Typed as Object so non-group rows can sit beside groups; the click handler checks each
     * entry's type before casting.
     */
    private final List<Object> mAllData = new ArrayList<>();
    private MessageRvAdapter mMessageRvAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        tvCommonTitle.setText(R.string.tab_title_message);
        mMessageRvAdapter = new MessageRvAdapter(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Ignores positions beyond the data and rows that are not message groups.
        mRecyclerView.setOnItemClickListener((itemView, position) -> {
            if (position >= mAllData.size() || !(mAllData.get(position) instanceof NewMessageGroupEntityArray.MessageEntity)) {
                return;
            }
            NewMessageGroupEntityArray.MessageEntity messageEntity = (NewMessageGroupEntityArray.MessageEntity) mAllData.get(position);
            // The unread count is zeroed on the held entity before the group opens.
            messageEntity.setUnread(0);
            // Group type 1 opens NewFriendsActivity; every other type opens NewSecretaryActivity
            // with the same three extras.
            Intent intent = new Intent(this, messageEntity.getType() == 1 ? NewFriendsActivity.class : NewSecretaryActivity.class);
            intent.putExtra("extra_message_group_id", messageEntity.getId());
            intent.putExtra("extra_message_group_name", messageEntity.getTitle());
            intent.putExtra("extra_message_group_icon", messageEntity.getIcon());
            startActivity(intent);
        });
        mRecyclerView.setAdapter(mMessageRvAdapter);
    }

    @Override
    protected void loadData() {
        IApi.INSTANCE.messageGroupList()
                .subscribe(new SimpleObserver<NewMessageGroupEntityArray>() {
                    @Override
                    protected void onError(ApiException e) {
                        // Errors only show a toast; the previous list and empty state stay as they
                        // were.
                        SingleToast.show(MessageActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(NewMessageGroupEntityArray groups) {
                        if (isFinishing()) {
                            return;
                        }
                        mAllData.clear();
                        if (groups != null && groups.getList() != null) {
                            List<NewMessageGroupEntityArray.MessageEntity> list = groups.getList();
                            // Reverses the response's own list in place, so server order [A, B, C]
                            // is shown as [C, B, A].
                            Collections.reverse(list);
                            mAllData.addAll(list);
                        }
                        mMessageRvAdapter.setList(mAllData);
                        // Only the empty layout is toggled; the recycler stays visible.
                        emptyLayout.setVisibility(mAllData.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Dispatch by view id: back finishes, the title scrolls to the top, and the two title icons
     * open invitations and friends.
     */
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_common_back) {
            finish();
        } else if (id == R.id.tv_common_title) {
            mRecyclerView.scrollToPosition(0);
        } else if (id == R.id.iv_title_fun) {
            startActivity(new Intent(this, InviteFriendsActivity.class));
        } else if (id == R.id.iv_title_friends) {
            startActivity(new Intent(this, MyFriendsActivity.class));
        }
    }
}
