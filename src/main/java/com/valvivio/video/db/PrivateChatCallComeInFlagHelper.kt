/*
 * Records at most two refusals of the reverse private-chat invitation per calendar day in a
 * private SharedPreferences file, and decides whether the invitation may pop up again. refuse()
 * stores the current time under the day's first key, and on the next call under the second key.
 * isAllow() reads the same two keys: with no first refusal today the popup is allowed, and a
 * second refusal blocks it for the rest of the day. Between the two, the popup waits five minutes
 * after the first refusal. Both methods clear the file when today's first key is missing, so
 * entries from earlier days do not pile up.
 */
package com.valvivio.video.db

import android.content.Context
import android.content.SharedPreferences
import com.valvivio.video.utils.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * description:密聊来电弹窗标识((反向密聊邀请))
 * 每天第一次拒绝弹出去，第2次拒绝弹出去。
 */
object PrivateChatCallComeInFlagHelper {
    private val TAG = PrivateChatCallComeInFlagHelper::class.java.simpleName

    //SharedPreferences 文件名
    private const val SP_NAME = "private_chat_call_come_in_flag_helper"

    //相比第一次接听拒绝, 多长时间之后才能弹出密聊邀请
    private const val DELAY_TIME: Long = 1000 * 60 * 5 // 5分钟

    /**
     * 获取第一次拒绝接听的key
     */
    private fun getRefuseTime1Key(): String {
        // A key is the current date as yyyyMMdd, in the default time zone and locale, plus a
        // suffix, so each new local day starts with no keys and both counts reset at midnight.
        val now = Date(System.currentTimeMillis())
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val date = format.format(now)
        return String.format("%s_1", date)
    }

    /**
     * 获取第二次拒绝接听的key
     */
    private fun getRefuseTime2Key(): String {
        // Same date part as the first key, differing only in the _2 suffix, so both keys always
        // refer to the same day.
        val now = Date(System.currentTimeMillis())
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val date = format.format(now)
        return String.format("%s_2", date)
    }

    /**
     * 清除已经记录过时间的数据
     */
    fun clear(context: Context) {
        getSharedPreferences(context).edit().clear().apply()
    }

    /**
     * 返回true, 代表记录成功
     * 返回false, 代表记录失败
     */
    fun refuse(context: Context): Boolean {
        //优先记录第一次拒绝接听密聊邀请的时间
        val timeOneKey = getRefuseTime1Key()
        // -1 is the default marking "no refusal recorded today" for this key.
        val timeOneValue = getSharedPreferences(context).getLong(timeOneKey, -1L)
        // Clearing before the write drops earlier days' keys; apply() updates the in-memory map at
        // once, so the put that follows starts from an empty file.
        if (-1L == timeOneValue) {
            //清除已经记录过时间的数据
            clear(context)

            //记录第一次拒绝接听的时间
            getSharedPreferences(context).edit().putLong(timeOneKey, System.currentTimeMillis()).apply()

            Logger.i(TAG, "记录今天第一次拒绝密聊邀请的时间")
            return true
        }

        //其次记录第二次拒绝接听密聊邀请的时间
        val timeTwoKey = getRefuseTime2Key()
        val timeTwoValue = getSharedPreferences(context).getLong(timeTwoKey, -1L)
        if (-1L == timeTwoValue) {
            //记录第二次拒绝接听的时间
            getSharedPreferences(context).edit().putLong(timeTwoKey, System.currentTimeMillis()).apply()

            Logger.i(TAG, "记录今天第二次拒绝密聊邀请的时间")
            return true
        }

        // Reached only when both of today's keys exist; the stored times are left unchanged.
        Logger.i(TAG, "今天已经记录了2次拒绝，不能多次")
        return false
    }

    /**
     * return true, 是允许弹出密聊反向邀请的
     * return false, 不可以弹起反向密聊邀请
     */
    fun isAllow(context: Context): Boolean {
        //优先检查第一次拒绝接听密聊邀请的时间
        val timeOneKey = getRefuseTime1Key()
        val timeOneValue = getSharedPreferences(context).getLong(timeOneKey, -1L)
        // Key 2 cannot exist without key 1, since refuse() writes key 1 first, so stale days are
        // dropped here and the popup is allowed.
        if (-1L == timeOneValue) {
            //第一次从来没有拒绝过密聊邀请, 可以弹起
            //把以前拒绝的数据清除
            clear(context)

            Logger.i(TAG, "今天还拒绝接听过, 可以弹出反向密聊邀请")
            return true
        }

        //检查第二次拒绝接听密聊邀请的时间
        val timeTwoKey = getRefuseTime2Key()
        val timeTwoValue = getSharedPreferences(context).getLong(timeTwoKey, -1L)
        if (-1L != timeTwoValue) {
            //今天已经记录了2次拒绝，不能多次
            Logger.i(TAG, "第二次已经拒绝过了，今天不能再弹出密聊邀请了")
            return false
        }

        // Example: first refusal at T; at T+240000 the gap is under 300000 and the popup stays
        // blocked; at T+300000 or later this test fails and the method returns true.
        if (DELAY_TIME > System.currentTimeMillis() - timeOneValue) {
            Logger.i(TAG, "当前距离第一次拒绝接听的时间还没有达到 DELAY_TIME")
            return false
        }

        Logger.i(TAG, "key1 = $timeOneKey  key2 = $timeTwoKey")
        Logger.i(TAG, "time1 = $timeOneValue  time2 = $timeTwoValue")
        Logger.i(TAG, "时间超过了 DELAY_TIME，可以在此弹出密聊邀请。")
        return true
    }

    /**
     * Every read and write opens the same named file in MODE_PRIVATE, so refuse, isAllow and clear
     * share one store.
     */
    private fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

}
