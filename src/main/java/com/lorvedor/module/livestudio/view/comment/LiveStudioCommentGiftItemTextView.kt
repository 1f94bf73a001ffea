/*
 * Renders one gift line of the live-room comment list as styled text. show chooses between two
 * paths. If the entity has a custom message, that message gets its count substituted and is
 * coloured and set at once. Otherwise a clickable nickname, the gift name and the count are
 * appended to one SpannableStringBuilder on an io thread, and the result is applied on the main
 * thread. The click listener set from outside receives nickname taps, and the pending Rx work is
 * held in mShowDisposable so that a newer show call can discard it.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView.GiftItemEntity
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioUserInfoClickListener
import com.lorvedor.sdk.viewlibrary.view.ImageSpanAlignCenter
import com.brivatix.commen.util.GsonUtils
import com.brivatix.commen.util.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LiveStudioCommentGiftItemTextView : AppCompatTextView {
    private var mILiveStudioUserInfoClickListener: ILiveStudioUserInfoClickListener? = null
    /**
     * Holds only the latest background build, so a stale build can be cancelled.
     */
    private var mShowDisposable: Disposable? = null
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    
    
    fun show(giftItemEntity: GiftItemEntity?) {
        // Dropping the earlier build stops it from overwriting the text of a newer entity when it
        // completes.
        mShowDisposable?.dispose()
        val spannableStringBuilder = SpannableStringBuilder()
        if (!TextUtils.isEmpty(giftItemEntity?.giftCustomMessage)) {
            Logger.e("评论礼物消息", GsonUtils.toJson(giftItemEntity))
            // "[num]" is swapped for the count, e.g. "[num] roses" with giftCount 5 becomes "5
            // roses", and the whole message is then coloured.
            spannableStringBuilder.append(giftItemEntity?.giftCustomMessage?.replace("[num]", giftItemEntity.giftCount.toString()))
            val end = spannableStringBuilder.length
            spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#E64A53")), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = spannableStringBuilder
            // LinkMovementMethod makes any ClickableSpan in the text respond to taps, and the
            // transparent highlight hides the pressed-state background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        } else {
            Logger.e("评论礼物消息【不是】", GsonUtils.toJson(giftItemEntity))
            // Appends run in order on the io thread. Each one reads the builder's current length
            // as its span start, so reordering them changes the layout. For nickName "Ann",
            // giftName "Rose" and count 3, the text is "Ann 送出Rosex3" with spans 0–4, 4–10 and
            // 10–12.
            val observable = Observable.just(spannableStringBuilder)
                    .subscribeOn(Schedulers.io())
                    .doOnNext { stringBuilder ->
                        appendNickname(stringBuilder, giftItemEntity)
                    }
                    .doOnNext { stringBuilder ->
                        appendComment(stringBuilder, giftItemEntity)
                    }
                    .doOnNext { stringBuilder ->
                        appendGiftCount(stringBuilder, giftItemEntity)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
            // Text is applied only in onComplete, on the main thread. onError is empty, so a
            // failed build leaves the previous text in place.
            mShowDisposable = observable.subscribeBy(onError = {
            }, onNext = {
            }, onComplete = {
                text = spannableStringBuilder
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            })
        }
    }
    
    private fun appendGiftImage(spannableStringBuilder: SpannableStringBuilder, giftItemEntity: GiftItemEntity?) {
        giftItemEntity?.giftPic?.let {
            val position = spannableStringBuilder.length
            // "[GiftFlag]" is 10 characters, so position+10 spans exactly the placeholder that the
            // image span covers.
            val nextPosition = position + 10
            val giftImageView = CommentGiftImageView(context)
            try {
                // submit().get() blocks until Glide returns the bitmap, so this must not run on
                // the main thread. Any exception skips the append and leaves the builder
                // unchanged.
                giftImageView.setImage(Glide.with(context).asBitmap().load(it).submit().get())
                val drawable = makeDrawable(giftImageView)
                val imageSpanAlignCenter = ImageSpanAlignCenter(drawable)
                spannableStringBuilder.append("[GiftFlag]")
                spannableStringBuilder.setSpan(imageSpanAlignCenter, position, nextPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    private fun appendComment(spannableStringBuilder: SpannableStringBuilder, giftItemEntity: GiftItemEntity?) {
        val position = spannableStringBuilder.length
        spannableStringBuilder.append(String.format("送出%s", giftItemEntity?.giftName))
        val nextPosition = spannableStringBuilder.length
        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#E64A53")), position, nextPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    
    private fun appendNickname(spannableStringBuilder: SpannableStringBuilder, giftItemEntity: GiftItemEntity?) {
        val position = spannableStringBuilder.length
        // A stealth sender shows the fixed name instead of their nickname. A null entity yields
        // "null " through String.format.
        val name = if (giftItemEntity?.isStealth == true) {
            "神秘人"
        } else {
            giftItemEntity?.nickName
        }
        // Invisible Unicode direction and joiner marks are stripped from the name and its trailing
        // space before the name is appended.
        spannableStringBuilder.append(String.format("%s ", name).replace("\u202a", "")
                .replace("\u200c", "")
                .replace("\u200f", "")
                .replace("\u202b", ""))
        val nextPosition = spannableStringBuilder.length
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The callback gets the entity's name field, not the displayed nickname, together
                // with the stealth flag.
                mILiveStudioUserInfoClickListener?.onShowUserInfo(giftItemEntity?.name, giftItemEntity?.isStealth)
            }
            
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                
                // The ClickableSpan's default link colour and underline are overridden so the name
                // renders in yellow without an underline.
                ds.color = Color.parseColor("#FFE56B")
                ds.isUnderlineText = false
            }
        }, position, nextPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    
    private fun appendGiftCount(spannableStringBuilder: SpannableStringBuilder, giftItemEntity: GiftItemEntity?) {
        val position = spannableStringBuilder.length
        
        // No space precedes the "x", so the count follows the gift name directly; a null count
        // prints "xnull".
        spannableStringBuilder.append(String.format("x%s", giftItemEntity?.giftCount))
        val nextPosition = spannableStringBuilder.length
        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#E64A53")), position, nextPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    
    private fun makeDrawable(view: View): Drawable {
        
        // The view is measured with no constraints and laid out at that size, then drawn into a
        // bitmap of the same dimensions.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        val drawable = BitmapDrawable(null, bitmap)
        // After layout, width and height equal the measured size, so the bounds match the bitmap.
        drawable.setBounds(0, 0, view.width, view.height)
        return drawable
    }
    
    fun setILiveStudioUserInfoClickListener(listener: ILiveStudioUserInfoClickListener) {
        mILiveStudioUserInfoClickListener = listener
    }
}
