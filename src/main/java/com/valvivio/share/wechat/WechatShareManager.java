/*
 * Shares text, a picture, a web page or a music link to WeChat through WeChatHelper. share picks
 * the method from the content's share way; only 1 to 4 do anything. Each method maps the integer
 * share type to a WeChat Scene, builds its payload from ShareContent, and passes THUMB_SIZE as
 * both thumbnail dimensions wherever it sends an image. Every share listener has empty callbacks,
 * so neither success nor failure is reported back to the caller. Only the web page call catches
 * and prints exceptions.
 */
package com.valvivio.share.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.garnetro.wechathelper.WeChatHelper;
import com.garnetro.wechathelper.enums.Scene;
import com.garnetro.wechathelper.listener.OnWeChatShareListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.valvivio.share.model.IShareManager;
import com.valvivio.share.model.ShareContent;
import com.valvivio.share.util.ShareUtil;

public class WechatShareManager extends WechatBaseManager implements IShareManager {

    public final static int WEIXIN_SHARE_TYPE_TALK = 0; // 聊天界面
    public final static int WEIXIN_SHARE_TYPE_FRENDS = 1; // 朋友圈
    /**
     * Side length in pixels of the square thumbnails made by extractThumbNail and requested from
     * WeChatHelper.
     */
    private final static int THUMB_SIZE = 150;

    private final Context mContext;

    public WechatShareManager(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 0 and 1 use the public constants, 2 and 3 are matched as bare literals, and any other value
     * falls back to Session, the same as 0.
     */
    private Scene getScene(final int shareType) {
        switch (shareType) {
            case WEIXIN_SHARE_TYPE_TALK:
                return Scene.Session;
            case WEIXIN_SHARE_TYPE_FRENDS:
                return Scene.Timeline;
            case 2:
                return Scene.Favorite;
            case 3:
                return Scene.SpecifiedContact;

            default:
                return Scene.Session;
        }
    }

    private void shareText(final int shareType, final ShareContent shareContent) {
        // Only the content field is sent; the title and URL are not read for text.
        String text = shareContent.getContent();
        Scene scene = getScene(shareType);

        OnWeChatShareListener weChatShareListener = new OnWeChatShareListener() {
            @Override
            public void onWeChatShareStart() {

            }

            @Override
            public void onWeChatShareSuccess(SendMessageToWX.Resp resp) {

            }

            @Override
            public void onWeChatShareError(SendMessageToWX.Resp resp) {

            }

            @Override
            public void onWeChatShareCancel(SendMessageToWX.Resp resp) {

            }

            @Override
            public void onWeChatShareSentFailed(SendMessageToWX.Resp resp) {

            }

            @Override
            public void onWeChatShareAuthDenied(SendMessageToWX.Resp resp) {

            }
        };

        WeChatHelper.getInstance(mContext).shareText(text, scene, weChatShareListener);
    }

    private void sharePicture(final int shareType, final ShareContent shareContent) {
        // Decodes the file at full resolution with no sampling; a missing or unreadable file gives
        // a null bitmap, which is handed to the helper as is.
        Bitmap bitmap = BitmapFactory.decodeFile(shareContent.getImageUrl());
        Scene scene = getScene(shareType);

        OnWeChatShareListener weChatShareListener = new OnWeChatShareListener() {
            @Override
            public void onWeChatShareStart() {

            }

            @Override
            public void onWeChatShareSuccess(SendMessageToWX.Resp resp) {

            }

            @Override
            public void onWeChatShareError(SendMessageToWX.Resp resp) {

            }

            @Override
            public void onWeChatShareCancel(SendMessageToWX.Resp resp) {

            }

            @Override
            public void onWeChatShareSentFailed(SendMessageToWX.Resp resp) {

            }

            @Override
            public void onWeChatShareAuthDenied(SendMessageToWX.Resp resp) {

            }
        };

        // THUMB_SIZE is given for both the thumbnail width and height.
        WeChatHelper.getInstance(mContext).shareImage(bitmap, scene, weChatShareListener, THUMB_SIZE, THUMB_SIZE);
    }

    private void shareWebPage(final int shareType, final ShareContent shareContent) {

        // The thumbnail is scaled and centre-cropped to 150x150 from the image file, and is null
        // if decoding fails or runs out of memory.
        Bitmap bitmap = ShareUtil.extractThumbNail(shareContent.getImageUrl(), THUMB_SIZE, THUMB_SIZE, true);
        String webUrl = shareContent.getURL();
        String title = shareContent.getTitle();
        String description = shareContent.getContent();
        Scene scene = getScene(shareType);

        OnWeChatShareListener weChatShareListener = new OnWeChatShareListener() {
            @Override
            public void onWeChatShareStart() {

            }

            @Override
            public void onWeChatShareSuccess(SendMessageToWX.Resp resp) {

            }

            @Override
            public void onWeChatShareError(SendMessageToWX.Resp resp) {

            }

            @Override
            public void onWeChatShareCancel(SendMessageToWX.Resp resp) {

            }

            @Override
            public void onWeChatShareSentFailed(SendMessageToWX.Resp resp) {

            }

            @Override
            public void onWeChatShareAuthDenied(SendMessageToWX.Resp resp) {

            }
        };

        // Exceptions from the helper are caught and printed here, so a failed web share ends
        // without reaching the caller.
        try {
            WeChatHelper.getInstance(mContext).shareWebPage(bitmap, scene, webUrl, title, description, weChatShareListener, THUMB_SIZE, THUMB_SIZE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void shareMusic(final int shareType, final ShareContent shareContent) {
        Bitmap bitmap = ShareUtil.extractThumbNail(shareContent.getImageUrl(), THUMB_SIZE, THUMB_SIZE, true);
        // The music URL is appended as a fragment to the page URL, so page P and music M give
        // "P#wechat_music_url=M"; a null music URL becomes the text "null" through string
        // concatenation.
        String webUrl = shareContent.getURL() + "#wechat_music_url=" + shareContent.getMusicUrl();
        String title = shareContent.getTitle();
        String description = shareContent.getContent();
        Scene scene = getScene(shareType);

        OnWeChatShareListener weChatShareListener = new OnWeChatShareListener() {
            @Override
            public void onWeChatShareStart() {

            }

            @Override
            public void onWeChatShareSuccess(SendMessageToWX.Resp resp) {

            }

            @Override
            public void onWeChatShareError(SendMessageToWX.Resp resp) {

            }

            @Override
            public void onWeChatShareCancel(SendMessageToWX.Resp resp) {

            }

            @Override
            public void onWeChatShareSentFailed(SendMessageToWX.Resp resp) {

            }

            @Override
            public void onWeChatShareAuthDenied(SendMessageToWX.Resp resp) {

            }
        };

        // Unlike shareWebPage, this call has no try, so helper exceptions reach the caller of
        // share.
        WeChatHelper.getInstance(mContext).shareMusic(bitmap, scene, webUrl, title, description,
                weChatShareListener, THUMB_SIZE, THUMB_SIZE);
    }

    @Override
    public void share(final ShareContent shareContent, int shareType) {

        // Logs only the share type, not the share way.
        Log.i("WechatShareManager", "shareType = " + shareType);

        // An unknown share way falls to the empty default, so nothing is shared and no callback
        // runs.
        switch (shareContent.getShareWay()) {
            case 1: // 文本
                shareText(shareType, shareContent);
                break;
            case 2: // 图片
                sharePicture(shareType, shareContent);
                break;
            case 3: // 网页
                shareWebPage(shareType, shareContent);
                break;
            case 4: // 音乐
                shareMusic(shareType, shareContent);
                break;
            default:
                break;
        }

    }
}
