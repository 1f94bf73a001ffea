/*
 * Screen that binds a title bar and back button through view injection, takes EventBus messages on
 * the main thread, and issues a GET request to the IM host with per-request headers and
 * parameters, no retries and caching turned off. getLayoutRes, getIntentData, initViews and
 * loadData are overrides of the base activity's hooks. Network callbacks check isFinishing before
 * any view work, because a response can arrive after the user has left. A second, private path
 * sends a POST through the Lotus variant, which has its own coded-error callback.
 */
package com.valvivio.video.activity_new.demo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DemoActivity extends BaseInjectActivity {





    @BindView(R.id.tv_common_title)
    TextView mTvCommonTitle;

    @BindView(R.id.tv_title_fun)
    TextView mTvTitleFunc;

    @BindView(R.id.iv_title_fun)
    ImageView mIvTitleFunc;


    /**
     * Runs on the main thread and returns early when the activity is finishing or the message is
     * null, so a late or empty post is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (isFinishing() || message == null) {
            return;
        }
        message.getWhat();
    }

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);


    }

    @Override
    @OnClick(R.id.iv_common_back)
    public void onViewClick(View v) {
        if (v.getId() == R.id.iv_common_back) {
            finish();
        }
    }

    @Override
    protected void initViews() {

    }

    /**
     * The generated binding looks up the injected ids with required lookups, so this layout must
     * contain all of them.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_demo;
    }


    @Override
    protected void loadData() {

        // This header map is attached only to this request, through headers(headers) below.
        HttpHeaders headers = new HttpHeaders();
        headers.put("key", "string");

        // Parameters of four value types (file, string, int and boolean) are put under a single
        // key.
        HttpParams params = new HttpParams();
        params.put("key", new File("file"));
        params.put("key", "string");
        params.put("key", 0);
        params.put("key", true);

        // tag(this) ties the call to this activity so it can be cancelled by tag. retryCount(0)
        // allows a single attempt, and NO_CACHE with cacheTime 0 makes the result come from the
        // network.
        OkGo.<String>get(ApiConstant.getImHost())
                .tag(this)
                .headers(headers)
                .params(params)
                .params("key", "String, int, boolean, double")
                .retryCount(0)
                .cachePolicy(null)
                .cacheMode(CacheMode.NO_CACHE)
                .cacheTime(0)
                .execute(new RetInfoCallback<String>() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body can be null even on success, so both null and a finishing
                        // activity are checked before it is used.
                        String entity = response.body();
                        if (entity != null) {
                            if (!isFinishing()) {

                            }
                        }
                    }


                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        // Server-side failures arrive here with a return value and error text, and
                        // the error text is shown to the user as a toast.
                        SingleToast.show(mActivity, reterr);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                    }
                });
    }


    /**
     * POSTs through executeLotus. Failures are reported either as a transport error in onError or
     * as a coded server error in onLotusError.
     */
    private void requestLotusDemo() {
        OkGo.<Object>post("")
                .tag(this)
                .params("", "")
                .executeLotus(new LotusCallback<Object>() {
                    @Override
                    public void onStart(Request<Object, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<Object> response) {
                        Object entity = response.body();
                        if (entity != null) {
                            if (!isFinishing()) {

                            }
                        }
                    }

                    @Override
                    public void onLotusError(int code, String message) {
                        super.onLotusError(code, message);
                    }

                    @Override
                    public void onError(Response<Object> response) {
                        super.onError(response);
                        if (!isFinishing()) {

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!isFinishing()) {

                        }
                    }
                });

    }

}
