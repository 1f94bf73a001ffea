/*
 * Shows one image page in the pager and reports clicks on it together with a stored link and
 * title. setImageUrl loads the picture and setUrlAndTitle records the values. bindClickListener
 * reads those values at click time, so the order of the last two calls does not matter.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewImagePageBinding
import com.lorvedor.sdk.viewlibrary.extension.loadImage

/**
 * 图片页
 */
class ImagePageView : FrameLayout, LivePagerInterface {


    override val type: String = ""
    val mDataBinding: ViewImagePageBinding
    /**
     * Stays null until setUrlAndTitle is called, so a click before then passes null for both
     * values.
     */
    var url: String?=null
    var title: String?=null
    constructor(context: Context) : super(context) {
        // attachToRoot is true, so the binding's root is added as a child here.
        mDataBinding = ViewImagePageBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mDataBinding = ViewImagePageBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    override fun changeBig() {}
    override fun changeSmall() {}
    override fun setSmallImageClick(click: OnClickListener) {}
    override fun setBigImageClick(click: OnClickListener) {}


    /**
     * Accepts Any, so whatever loadImage supports can be passed straight through.
     */
    fun setImageUrl(url: Any) {
        mDataBinding.pageImage.loadImage(url)
    }

    fun setUrlAndTitle(url:String,title:String){
        this.url=url
        this.title=title
    }

    fun bindClickListener(listener:(url:String?,title:String?)->Unit){
        mDataBinding.pageImage.setOnClickListener {
            listener(url,title)
        }
    }
}
