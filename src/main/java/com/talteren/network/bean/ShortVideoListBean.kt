/*
 * Holds one short-video entry that Gson fills from JSON through the @SerializedName keys, and lets
 * it travel between Android components as a Parcelable. JSON parsing starts from the empty
 * constructor, and Gson then sets the fields. For parceling, writeToParcel flattens all 22 fields.
 * The CREATOR companion rebuilds them through the protected Parcel constructor, which must read
 * them back in exactly the order and types they were written.
 */
package com.talteren.network.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class ShortVideoListBean : Parcelable
{
    @SerializedName("description")
    var description: String? = null
    @SerializedName("clipsId")
    var clipsId: String? = null
    //点赞总数
    @SerializedName("likeCount")
    var likeCount: Int = 0
    //短视频时长
    @SerializedName("duration")
    var duration: Int = 0
    //是否需要支付  true:需要支付
    @SerializedName("needPay")
    var isNeedPay: Boolean = false
    //短视频封面
    @SerializedName("logoUrl")
    var logoUrl: String? = null
    @SerializedName("nickname")
    var nickname: String? = null
    //播放价格
    @SerializedName("price")
    var price: Int = 0
    //播放的地址
    @SerializedName("playUrl")
    var playUrl: String? = null
    //权限
    @SerializedName("permission")
    var permission: Int = 0
    //背景图
    @SerializedName("thumb")
    var thumb: String? = null
    //用户名字
    @SerializedName("anchorName")
    var anchorName: String? = null
    //用户头像
    @SerializedName("anchorLogo")
    var anchorLogo: String? = null
    //评论数量
    @SerializedName("commentCount")
    var commentCount: Int = 0
    //是否已经关注
    @SerializedName("followed")
    var isFollowed: Boolean = false
    @SerializedName("freeTime")
    var freeTime: Int = 0
    //赠送的礼物总数量
    @SerializedName("giftCount")
    var giftCount: Int = 0
    //是否以及点赞
    @SerializedName("liked")
    var isLiked: Boolean = false
    //分享总数
    @SerializedName("shareCount")
    var shareCount: Int = 0
    //短视频分享的URL
    @SerializedName("shareUrl")
    var shareUrl: String? = null
    //是否当前用户的视频
    @SerializedName("isAuthor")
    var isAuthor:Boolean = false
    //视频状态
    @SerializedName("auditStatus")
    var auditStatus:Int = 0

    // Reads the fields in the same order writeToParcel writes them. A field added to one method
    // but not the other shifts every later read, so the later fields get wrong values or the read
    // fails. String fields can come back null, because writeString also writes null.
    protected constructor(`in`: Parcel)
    {
        this.clipsId = `in`.readString()
        this.description = `in`.readString()
        this.duration = `in`.readInt()
        this.likeCount = `in`.readInt()
        this.logoUrl = `in`.readString()
        // Booleans travel as a single byte. Any nonzero byte reads as true, and writeToParcel only
        // writes 1 or 0. For example, isNeedPay = true is written as byte 1 and read back as true.
        this.isNeedPay = `in`.readByte().toInt() != 0
        this.nickname = `in`.readString()
        this.playUrl = `in`.readString()
        this.price = `in`.readInt()
        this.thumb = `in`.readString()
        this.permission = `in`.readInt()
        this.anchorLogo = `in`.readString()
        this.anchorName = `in`.readString()
        this.commentCount = `in`.readInt()
        this.isFollowed = `in`.readByte().toInt() != 0
        this.freeTime = `in`.readInt()
        this.giftCount = `in`.readInt()
        this.isLiked = `in`.readByte().toInt() != 0
        this.shareCount = `in`.readInt()
        this.shareUrl = `in`.readString()
        this.isAuthor = `in`.readByte().toInt() != 0
        this.auditStatus = `in`.readInt()
    }

    // Returns 0 because none of the fields holds a file descriptor.
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // Same order as the Parcel constructor reads
        parcel.writeString(clipsId)
        parcel.writeString(description)
        parcel.writeInt(duration)
        parcel.writeInt(likeCount)
        parcel.writeString(logoUrl)
        parcel.writeByte((if (isNeedPay) 1 else 0).toByte())
        parcel.writeString(nickname)
        parcel.writeString(playUrl)
        parcel.writeInt(price)
        parcel.writeString(thumb)
        parcel.writeInt(permission)
        parcel.writeString(anchorLogo)
        parcel.writeString(anchorName)
        parcel.writeInt(commentCount)
        parcel.writeByte((if (isFollowed) 1 else 0).toByte())
        parcel.writeInt(freeTime)
        parcel.writeInt(giftCount)
        parcel.writeByte((if (isLiked) 1 else 0).toByte())
        parcel.writeInt(shareCount)
        parcel.writeString(shareUrl)
        parcel.writeByte((if (isAuthor) 1 else 0).toByte())
        parcel.writeInt(auditStatus)
    }

    // Leaves every field at its default (null, 0 or false). Gson or the caller sets the real
    // values after construction.
    constructor()
    {
    }

    // Naming the companion CREATOR makes Kotlin emit a static CREATOR field on the class, which is
    // where Android looks for the factory when it unparcels.
    companion object CREATOR : Parcelable.Creator<ShortVideoListBean>
    {
        override fun createFromParcel(parcel: Parcel): ShortVideoListBean
        {
            return ShortVideoListBean(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, for the caller to fill.
         */
        override fun newArray(size: Int): Array<ShortVideoListBean?>
        {
            return arrayOfNulls(size)
        }
    }
}
