/*
 * Fragment base that inflates a layout the subclass supplies, binds its views with ButterKnife,
 * and keeps the fragment registered on the default EventBus while its view exists. onCreate
 * registers first; onCreateView inflates, binds, calls initView and registers again if needed,
 * because onDestroyView unbinds and unregisters. Subclasses can add a menu through getMenuId,
 * menuCreated and menuClick, which the options-menu callbacks call. AppEvent posts arrive on the
 * main thread.
 */
package com.valvivio.video.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvivio.video.mvp.event.AppEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Use EventBus
 */
public abstract class AbsMVPFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends MVPBaseFragment<V, T> {
    protected abstract int getLayoutId();

    protected abstract void initView();


    private View rootView;
    private Unbinder butterKnite;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the inflated root is not attached here and its layout_ attributes are
        // not resolved against the container; the fragment framework attaches the returned view.
        rootView = inflater.inflate(getLayoutId(), null);
        // The Unbinder is kept so onDestroyView can release the bindings to this view.
        butterKnite = ButterKnife.bind(this, rootView);
        beforInitView();
        initView();
        // onCreate covers the first registration; this check covers a view rebuilt after
        // onDestroyView unregistered, and avoids EventBus rejecting a second registration of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(@IdRes int id) {
        // Searches only this fragment's own root view, returning null before onCreateView has run
        // or for View.NO_ID. The cast is unchecked, so a wrong target type fails where the result
        // is used.
        return rootView != null && id != View.NO_ID ? (T) rootView.findViewById(id) : null;
    }

    private void beforInitView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (butterKnite != null) {
            butterKnite.unbind();
        }
        // Caught broadly so a failure while unregistering does not stop the rest of teardown.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 创建fragment中的菜单
     * menu 菜单
     *
     */
    protected void menuCreated(Menu menu) {
        // 子类重写此方法，可以实现设置fragment中的menu的Item
    }

    /**
     * 返回菜单资源的id
     *
     * @return 菜单资源的id，0 表示没有菜单
     */
    protected int getMenuId() {
        return 0;
    }

    protected void menuClick(MenuItem item) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        int menuId = getMenuId();
        // Clearing removes every item already in the menu, so a getMenuId of 0 leaves it empty
        // apart from what menuCreated adds afterwards.
        menu.clear();

        if (menuId != 0) {
            inflater.inflate(getMenuId(), menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
        menuCreated(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The subclass hook runs first; the default handling then decides the returned boolean.
        menuClick(item);
        return super.onOptionsItemSelected(item);
    }



    /**
     * ThreadMode.MAIN delivers each AppEvent on the main thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadlogin(AppEvent event) {
        appEvent(event);
    }

    private void appEvent(AppEvent event) {
    }

}
