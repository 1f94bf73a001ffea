/*
 * Shows recommended users as a swipeable card stack and turns card gestures into presenter calls.
 * onViewCreated wires the card listener and requests the first page. The presenter answers through
 * notifyList, which keeps the card on screen and appends the new page to dataList, the list whose
 * positions every listener callback indexes. Swiping a card away reports a like or dislike, and
 * the connect button asks the presenter to pick up that user, after which notifyPickup opens an IM
 * chat. Users posted on the EventBus are appended as single cards; the fragment registers in
 * onCreate and unregisters in onDestroy.
 */
package com.valvivio.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorvedor.module.livestudio.util.LoginUtilsKt;
import com.brivatix.commen.util.DoubleClickChecker;
import com.qzsoup.R;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.base.mvp.MVPBaseFragment;
import com.valvivio.video.bean.swipe.SwipeBean;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.im.IMChatActivity;
import com.valvivio.video.mvp.bean.TeaseBean;
import com.valvivio.video.mvp.contract.SwipeToViewPlayerContract;
import com.valvivio.video.mvp.presenter.SwipeToViewPlayerPresenter;
import com.valvivio.video.mvp.view.SlideFirstJoinView;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view.StateLayout;
import com.valvivio.video.view.swipecardview.CardSlideContainer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwipeToViewPlayerFragment extends MVPBaseFragment<SwipeToViewPlayerContract.IView,SwipeToViewPlayerPresenter> implements SwipeToViewPlayerContract.IView {

    private CardSlideContainer slidePanel;
    /**
     * Users known to the card panel; listener indexes are positions in this list, so it has to
     * match what fillData was last given.
     */
    private final List<SwipeBean.SwipeItemUser> dataList = new ArrayList<>();
    private RelativeLayout rootView;
    private SlideFirstJoinView slideFirstJoinView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.swipe_card_layout, null);
    }

    public static SwipeToViewPlayerFragment newInstance(){
        return new SwipeToViewPlayerFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        slidePanel = view.findViewById(R.id.cardSlidePanel);
        rootView =  view.findViewById(R.id.root_view);

        StateLayout stateLayout = view.findViewById(R.id.state_layout);
        initStateLayout(stateLayout);
        // The guide overlay stays until it is tapped once; the tap stores false under the same
        // key, so later visits skip it.
        if(Preferences.getInstance().getBoolean("is_first_join_slide", true)){
            slideFirstJoinView =  new SlideFirstJoinView(getContext());
            rootView.addView(slideFirstJoinView);
            slideFirstJoinView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Preferences.getInstance().putBoolean("is_first_join_slide", false);
                    rootView.removeView(slideFirstJoinView);
                    slideFirstJoinView.stopAnimation();
                    slideFirstJoinView = null;
                }
            });
        }

        initView();
        // First page only; later pages are requested from onShow and from refreshDataWhenError.
        mPresenter.getSlidePlayerList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void showEmptyState() {
        super.showEmptyState();
        mStateLayout.setEmptyHintText(getContext().getString(R.string.tease_no_more));
        mStateLayout.setEmptyImageRes(R.mipmap.tease_no_more);
    }

    private void initView() {
        CardSlideContainer.CardSwitchListener cardSwitchListener = new CardSlideContainer.CardSwitchListener() {
            @Override
            public void onShow(int index) {
                // When the shown card is the last one, for example index 10 of 11, the next page
                // is requested before the stack runs out.
                if(dataList.size() - index == 1){
                    mPresenter.getSlidePlayerList();
                }
                // An index equal to the size means no card is left, and a hidden panel shows
                // nothing either; both fall back to the empty state with the custom text and image
                // set in showEmptyState.
                if(slidePanel.getVisibility() != View.VISIBLE || dataList.size() - index ==0){
                    showEmptyState();
                }
            }

            @Override
            public void onCardVanish(int index, int type) {
                // Type 0 is reported as a dislike and type 1 as a like, each keyed by the user's
                // name; other types and out-of-range indexes are ignored.
                if(type == 0){
                    if(index > -1 && index < dataList.size()){
                        mPresenter.setPlayerStatusDislike(dataList.get(index).getUser().getName());
                    }
                }else if(type == 1){
                    if(index > -1 && index < dataList.size()){
                        mPresenter.setPlayerStatusLike(dataList.get(index).getUser().getName());
                    }
                }
            }

            @Override
            public void onItemClick(View view, final int index) {
                // Both actions need a logged-in user; when needJumpToLogin returns true the click
                // stops here.
                if(LoginUtilsKt.needJumpToLogin(getContext())){
                    return;
                }
                if(view.getId() == R.id.card_img_header){
                    Intent intent = new Intent(getContext(), UserCenterActivity.class);
                    intent.putExtra("extra_user_id", dataList.get(index).getUser().getName());
                    startActivity(intent);
                }else if(view.getId() == R.id.tvConnect){
                    // Taps within 2000 ms of the previous one are dropped, so one tap sends one
                    // pickup request.
                    if(DoubleClickChecker.INSTANCE.isFastDoubleClick(2000)){
                        return;
                    }
                    if(index > -1 && index < dataList.size()){
                        // The index travels with the request so notifyPickup can find the same
                        // card when the result comes back.
                        mPresenter.pickupPlayer(index, dataList.get(index).getUser().getName());
                    }
                }
            }
        };

        slidePanel.setCardSwitchListener(cardSwitchListener);


    }

    @Override
    public void notifyList(List<SwipeBean.SwipeItemUser> list) {
        if(slidePanel.getVisibility() != View.VISIBLE){
            slidePanel.setVisibility(View.VISIBLE);
        }
        // Only the last card of the previous list is kept, so it sits at index 0 and the new page
        // follows it; for example 10 old and 10 new users give 11 entries, with the old last card
        // first.
        if(dataList.size() > 0){
            SwipeBean.SwipeItemUser swipeItemUser = dataList.get(dataList.size() - 1);
            dataList.clear();
            dataList.add(swipeItemUser);
        }
        dataList.addAll(list);
        if(dataList.size() > 0){
            showContentState();
        }else{
            showEmptyState();
        }
        slidePanel.fillData(dataList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void refreshDataWhenError(int error) {
        super.refreshDataWhenError(error);
        // After an error the same first-page request is simply sent again.
        mPresenter.getSlidePlayerList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SwipeBean.SwipeItemUser swipeItemUser){
        // Users already in dataList, by the bean's equals, are skipped; a new user goes straight
        // to the panel through appendData.
        if(!dataList.contains(swipeItemUser)){
            List<SwipeBean.SwipeItemUser> list = new ArrayList<>();
            list.add(swipeItemUser);
            slidePanel.appendData(list);
        }
    }

    @Override
    public void notifyPickup(TeaseBean bean, int pos) {
        if(dataList == null || dataList.size() == 0 || pos >= dataList.size()){
            return;
        }
        // isTease marks a user already picked up: the first success opens the chat with the IM id
        // from the response and the card's nickname and logo, and any later one only shows a
        // toast.
        if(!dataList.get(pos).isTease()){
            dataList.get(pos).setTease(true);
            IMChatActivity.startActivity(getActivity(),bean.getUser().getImUser(),
                    dataList.get(pos).getUser().getNickname(),
                    dataList.get(pos).getUser().getLogoUrl());
        }else{
            SingleToast.show(getContext(), String.format(getString(R.string.already_tease)));
        }
    }
}
