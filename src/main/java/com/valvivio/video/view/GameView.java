/*
 * Hosts a web game in a panel with a close button and an error text. startGame builds a JSON
 * entity for the player, encrypts it with the key and iv given to setEncrypt, so setEncrypt must
 * come first, then replaces the WebView and loads the game's URL. The WebViewClient consumes
 * certain custom-scheme links, passes one of them to the hosting PlayerActivity, and swaps the
 * page for the error text on load errors. The close button asks for confirmation, then notifies
 * the OnCloseListener, hides the panel and destroys the WebView.
 */
package com.valvivio.video.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.bean.DDZGameEncryptionEntity;
import com.valvivio.video.bean.GameEncryptionEntity;
import com.valvivio.video.bean.video.GameInPlayerEntity;
import com.valvivio.video.utils.AESUtils;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.ViewUtil;

import java.net.URLEncoder;

public class GameView extends FrameLayout implements View.OnClickListener {
  private Context mContext;
  private WebView mGWebView;
  private View rootView;
  private ImageView ivClose;
  private RelativeLayout rlGame;
  private TextView tvError;
  public OnCloseListener listener;
  private String key;
  private String iv;
  private int orientation;


  public void setEncrypt(String key, String iv) {
    this.key = key;
    this.iv = iv;
  }

  public GameView(Context context) {
    super(context);
    init(context);
  }

  public GameView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public GameView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    mContext = context;
    // Inflated with no parent, so the root's own layout attributes are dropped and addView gives
    // it this FrameLayout's default params.
    rootView = LayoutInflater.from(context).inflate(R.layout.layout_game_player, null);
    ivClose = (ImageView) rootView.findViewById(R.id.iv_closeGame);
    ivClose.setOnClickListener(this);
    rlGame = (RelativeLayout) rootView.findViewById(R.id.rlgame);
    tvError = (TextView) rootView.findViewById(R.id.tv_error);
    addView(rootView);
  }

  /**
   * Destroys the previous WebView before making a new one, so rlGame never holds two game WebViews
   * at once.
   */
  private void addWebView() {
    if (mGWebView != null) {
      rlGame.removeView(mGWebView);
      mGWebView.destroy();
    }
    mGWebView = new WebView(mContext);
    rlGame.addView(mGWebView);
    // Height for the bottom panel comes from the screen width; 1080 px wide gives 771 px.
    int height = (int) (ViewUtil.getScreenWidth(mContext) / 1.4);

    // The cast works only because addView above has already given the WebView RelativeLayout
    // params; before that call getLayoutParams returns null.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mGWebView.getLayoutParams();
    // Mode 2: as tall as the screen minus a 20dp top margin, as wide as the screen height, pinned
    // right; any other value uses the bottom panel.
    if (orientation == 2) {
      layoutParams.height = ViewUtil.getScreenHeightInt(mContext) - ViewUtil.dp2Px(mContext,20);
      layoutParams.width = ViewUtil.getScreenHeightInt(mContext);
      layoutParams.topMargin = ViewUtil.dp2Px(mContext,20);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    } else {
      layoutParams.height = height;
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }
    mGWebView.setLayoutParams(layoutParams);
  }

  public void startGame(String uid, String roomid, String nickName, boolean isFromLiving, GameInPlayerEntity gameName, int Orizontal) {
    String url = gameName.getGame_url();

    orientation = Orizontal;
    String postData;
    // The branch is chosen by comparing the game's name with the ddz string resource; only that
    // branch also sets multi to 1 and the room id.
    if (mContext.getString(R.string.ddz).equals(gameName.getName())) {
      DDZGameEncryptionEntity ddzGameEncryptionEntity = new DDZGameEncryptionEntity();
      ddzGameEncryptionEntity.setUid(uid);
      ddzGameEncryptionEntity.setMulti(1);
      ddzGameEncryptionEntity.setRoomId(roomid);
      ddzGameEncryptionEntity.setNick(nickName);
      // Integer division drops the milliseconds, so 12,345 ms gives 12.
      ddzGameEncryptionEntity.setTimestamp("" + System.currentTimeMillis() / 1000);
      if (isFromLiving) {
        ddzGameEncryptionEntity.setAnchor(1);
      } else {
        ddzGameEncryptionEntity.setAnchor(0);
      }
      String src = GsonUtil.toJson(ddzGameEncryptionEntity);
      postData = AESUtils.encryptAES(key, iv, src);

    } else {
      GameEncryptionEntity gameEncryptionEntity = new GameEncryptionEntity();
      gameEncryptionEntity.setTimestamp("" + System.currentTimeMillis() / 1000);
      gameEncryptionEntity.setNick(nickName);
      gameEncryptionEntity.setUid(uid);
      if (isFromLiving) {
        gameEncryptionEntity.setAnchor(1);
      } else {
        gameEncryptionEntity.setAnchor(0);
      }

      String src = GsonUtil.toJson(gameEncryptionEntity);
      postData = AESUtils.encryptAES(key, iv, src);

    }
    // Every call replaces the WebView in rlGame with a new one.
    addWebView();
    Logger.e("游戏", "url==" + url + "        \n" + "postData" + " ==" + postData);
    loadURL(url, postData);

  }


  private void loadURL(String url, final String postData) {
    // Each load starts with the page shown and the error text hidden, undoing any earlier
    // showErrorView.
    mGWebView.setVisibility(VISIBLE);
    tvError.setVisibility(INVISIBLE);
    if (postData != null) {
      URLEncoder.encode(postData);
    }

    mGWebView.loadUrl(url);
    mGWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    mGWebView.getSettings().setAppCacheEnabled(false);
    mGWebView.setBackgroundColor(getResources().getColor(R.color.half_white));
    mGWebView.getSettings().setJavaScriptEnabled(true);
    mGWebView.getSettings().setUseWideViewPort(false);
    mGWebView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Links with this prefix that contain "ddz" are consumed: "play" tells the PlayerActivity
        // a game is on, "watch" does nothing more, and a URL holding both takes the "play" path.
        // mContext must be a PlayerActivity or the cast throws.
        if(url.startsWith("oupai://game?")){
          if(url.contains("ddz")){
            //调用斗地主接口，观赛和游戏接口
            if(url.contains("play")){
              ((PlayerActivity) mContext).isGame(true);
              return true;
            }else if(url.contains("watch")){
            //观赛
            return true;
            }

          }

        }

        // Any other URL, including prefixed links without those markers, is loaded into this same
        // WebView.
        view.loadUrl(url);

        return false;
      }

      @Override
      public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // The error code is read only on API 23 and above, and only for the main frame. Both
        // overloads end in showErrorView.
        if (Build.VERSION.SDK_INT >= 23 && request.isForMainFrame()) {
          showErrorView(error.getErrorCode());
        }
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        showErrorView(errorCode);
      }
    });
  }

  private void showErrorView(int errorCode) {
    // Codes 500 to 599 show game_error; anything else, such as WebViewClient's negative codes like
    // ERROR_HOST_LOOKUP, shows web_error.
    if (errorCode >= 500 && errorCode < 600) {
      tvError.setText(mContext.getString(R.string.game_error));
    } else {
      tvError.setText(mContext.getString(R.string.web_error));
    }

    mGWebView.setVisibility(INVISIBLE);
    tvError.setVisibility(VISIBLE);
  }


  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.iv_closeGame) {

      // Needs mContext to be an Activity; the WebView is torn down only when DialogUtil invokes
      // the given listener.
      DialogUtil.getButtonsDialog((Activity) mContext, mContext.getString(R.string.is_game_over), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          destoryWebView();

        }
      }).show();

    }


  }


  /**
   * Order is listener first, then hide, then destroy; the field keeps the destroyed view until a
   * later startGame replaces it through addWebView.
   */
  public void destoryWebView() {
    if (listener != null) {
      listener.close();
    }
    setVisibility(INVISIBLE);
    if (mGWebView != null) {
      mGWebView.destroy();
    }
  }

  public void setListener(OnCloseListener listener) {
    this.listener = listener;
  }

  public interface OnCloseListener {
    public void close();
  }


}
