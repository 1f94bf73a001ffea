/*
 * Extends the level data with profile text, social counters and follow state; every constructor
 * argument has a default, so subclasses can pass any subset. Birthday reads hide stored values
 * that start with "0".
 */
package com.talteren.network.bean

abstract class BaseUserEntity(
    var name: String? = null,  //自由id
    var nickname: String = "",  //昵称
    var logourl: String = "",  //头像
    var gender: String? = null,
    var signature: String? = null, //个人签名
    var location: String? = null, //活动时的地址
    var aclocation: String? = null, //最新ip地址
    var title_name: String? = null,  //头衔名称
    var title_color: Int = 0,  //头衔的颜色

    var followed: Int = UN_FOLLOWED, // 是否关注了该用户
    var fans_count: Int = 0, // 关注该用户的粉丝数量
    var follow_count: Int = 0, // 该用户关注的人数
    var friend_count: Int = 0, // 该用户的好友数量
    var living_count: Int = 0,  // 该用户正在直播间的数量

    var images_count: Int = 0,  // 该用户发布图片的数量
    var audio_count: Int = 0,  // 该用户发布音频的数量

    var unread: Int = 0,
    var register_time: String? = null,
    var trendsCount: Int = 0,
    var userPendant: Int = 0
) : BaseLevelEntity() {
    /**
     * Named values for the follow flag, gender strings and title color codes held in the fields
     * above.
     */
    companion object{
        const val IS_SIGN_IN = 1

        const val GENDER_MALE = "male"
        const val GENDER_FEMALE = "female"

        const val IS_VIP = 1
        const val UN_FOLLOWED = 0
        const val FOLLOWED = 1

        const val TITLE_COLOR_RED = 0
        const val TITLE_COLOR_BLUE = 1
        const val TITLE_COLOR_BLACK = 2
        const val TITLE_COLOR_PURPLE = 3


    }

    // 生日，以"0"开头的值替换为默认日期
    open var birthday: String? = null
    get() {
        // Example: stored "0000-00-00" reads as "1990-06-15", while null or "1988-01-01" come back
        // unchanged; the stored field is not modified.
        field?.let {
            if(it.startsWith("0")){
                return "1990-06-15";
            }
        }
        return field
    }
    set(value){
        field = value
    }
}
