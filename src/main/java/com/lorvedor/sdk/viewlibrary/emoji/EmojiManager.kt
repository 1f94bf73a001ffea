package com.lorvedor.sdk.viewlibrary.emoji

import android.content.Context
import com.google.gson.Gson
import com.lorvedor.sdk.viewlibrary.emoji.entity.EmojiEntity
import com.lorvedor.sdk.viewlibrary.emoji.entity.EmojiInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Reads the emoji list from the asset emoji.json once; later calls get the cached list.
 */
object EmojiManager {

    private const val EMOJI_FILE_NAME = "emoji.json"
    private var mEmojiList: ArrayList<EmojiEntity>? = null

    /**
     * The listener gets the list on the main thread (empty when the asset can't be read).
     */
    fun loadEmoji(context: Context, listener: (ArrayList<EmojiEntity>) -> Unit) {
        val appContext = context.applicationContext
        Observable.fromCallable {
            mEmojiList ?: (try {
                appContext.assets.open(EMOJI_FILE_NAME).bufferedReader().use {
                    Gson().fromJson(it, EmojiInfo::class.java)?.emoji
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: ArrayList()).also { mEmojiList = it }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener(ArrayList(it)) }, { it.printStackTrace() })
    }
}
