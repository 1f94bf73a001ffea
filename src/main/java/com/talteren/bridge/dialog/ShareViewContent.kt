/*
 * Carries what a share dialog needs: a title, text, one image source, an optional web link and the
 * allowed platforms. The three companion factories fill it as web content or as image content.
 * They also set imgType to say where the image comes from, so callers never set fields one by one.
 * Being Serializable means ShareType values must be serializable too.
 */
package com.talteren.bridge.dialog

import com.talteren.bridge.view.ShareType
import java.io.Serializable

/**
 * 分享视图的内容
 */
open class ShareViewContent:Serializable {
    var title:String?=null
    var content:String?=null
    /**
     * Set only by the resource overload of getWebContent, which then sets imgType to 1.
     */
    var imgResources:Int?=null
    var imgUrlOrFilePath:String?=null
    var webUrl:String?=null

    /**
     * True only from getImgContent; both getWebContent overloads leave it false.
     */
    var isShareImg:Boolean = false
    /**
     * Holds the vararg array as passed. A factory called with no platforms gives an empty array;
     * only the bare constructor leaves this null.
     */
    var shareTypes: Array<out ShareType>?=null
    //1：资源图片，2：网络地址，3：本地路径
    var imgType:Int = 0

    @Deprecated("请使用 ShareViewContent.getWebContent() or ShareViewContent.getImgContent()")
    internal constructor()

    companion object{
        /**
         * 获取分享的网页内容
         * @param title 分享网页的时候，显示的标题
         * @param content   分享网页的时候，显示的内容
         * @param imgUrlOrFilePath    分享网页的时候，显示的图片地址
         * @param webUrl    分享时候的那个网页地址
         * @param mShareType    支持分享的那个平台
         */
        @JvmStatic
        fun getWebContent(title:String,content:String,imgUrlOrFilePath:String,webUrl:String,vararg mShareType:ShareType):ShareViewContent{

            return ShareViewContent().apply {
                this.title = title
                this.content = content
                this.imgUrlOrFilePath = imgUrlOrFilePath
                this.webUrl = webUrl
                this.isShareImg = false
                this.shareTypes = mShareType
                if(imgUrlOrFilePath.contains("http")){
                    //网络地址
                    imgType = 2
                }else{
                    //本地文件地址
                    imgType = 3
                }
            }
        }

        /**
         * 获取分享的网页内容
         * @param title 分享网页的时候，显示的标题
         * @param content   分享网页的时候，显示的内容
         * @param imgResources    分享网页的时候，显示的图片为资源图片
         * @param webUrl    分享时候的那个网页地址
         * @param mShareType    支持分享的那个平台
         */
        @JvmStatic
        fun getWebContent(title:String,content:String,imgResources:Int,webUrl:String,vararg mShareType:ShareType):ShareViewContent{

            // Kotlin picks this overload over the String one when the third argument is an Int.
            // imgUrlOrFilePath stays null here.
            return ShareViewContent().apply {
                this.title = title
                this.content = content
                this.webUrl = webUrl
                this.isShareImg = false
                this.shareTypes = mShareType
                this.imgResources = imgResources
                this.imgType = 1
            }
        }

        /**
         * 获取分享的图片内容，
         * @param title 分享图片的标题
         * @param content   分享图片的内容
         * @param imgUrlOrFilePath    分享图片的地址 本地图片，只要地址中有“http”就表明是网络地址
         * @param mShareType    支持分享的那个平台
         */
        @JvmStatic
        fun getImgContent(title:String,content:String,imgUrlOrFilePath:String,vararg mShareType:ShareType):ShareViewContent{

            // webUrl stays null for image content. The imgType test below follows the same
            // substring rule as the web overload.
            return ShareViewContent().apply {
                this.title = title
                this.content = content
                this.imgUrlOrFilePath = imgUrlOrFilePath
                this.isShareImg = true
                this.shareTypes = mShareType
                if(imgUrlOrFilePath.contains("http")){
                    imgType = 2   //图片的网络地址
                }else{
                    imgType = 3  //图片的本地路径
                }
            }
        }
    }
}
