/*
 * Builds single-choice report dialogs for a video or a user and sends the picked reason to
 * ReportRepository. Video reasons come from a string-array resource, while user reasons are passed
 * in; getReportReasonInfo fetches them from the server first and then opens the user dialog.
 * Tapping a reason sends the report at once and dismisses the dialog, since there is no confirm
 * button. Requests subscribe on the io scheduler and deliver on the main thread, where success
 * shows a toast.
 */
package com.lorvedor.module.livestudio.util

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import com.lorvedor.module.livestudio.R
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.commen.util.FastToast
import com.talteren.network.repository.ReportRepository
import com.talteren.network.response.ReportReason
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

const val REPORT_TYPE_VIDEO = 1

const val REPORT_TYPE_USER = 2

fun showReportVideoDialog(context: Context, vid: String): Dialog? {
    return showReportDialog(context, vid, REPORT_TYPE_VIDEO, null)
}

fun showReportUserDialog(context: Context, userId: String, reasons: Array<String?>?): Dialog? {
    return showReportDialog(context, userId, REPORT_TYPE_USER, reasons)
}

/**
 * A type other than the two constants leaves msg null and title empty, so the dialog has no items.
 */
private fun showReportDialog(context: Context, key: String, type: Int, reasonList: Array<String?>?): Dialog? {
    var msg: Array<String?>? = null
    var title = ""
    when (type) {
        REPORT_TYPE_VIDEO -> {
            msg = context.resources.getStringArray(R.array.report_reason_video)
            title = EVBaseNetworkClient.applicationContext.resources.getString(R.string.title_report_video)
        }

        REPORT_TYPE_USER -> {
            msg = reasonList
            title = EVBaseNetworkClient.applicationContext.resources.getString(R.string.title_report_user)
        }
    }
    // Checked item 0 only pre-marks the first row, and the listener runs only when a row is
    // tapped.
    return AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(msg, 0) { dialog, which ->
        val description = msg?.let { it[which] }
        if (description != null) {
            getReport(type, key, description)
        }
        dialog.dismiss()
    }.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }.create()
}

fun getReport(type: Int, id: String, description: String) {
    // Any type other than REPORT_TYPE_VIDEO is sent as a user report.
    val request = if (type == REPORT_TYPE_VIDEO) {
        ReportRepository.getVideoReport(id, description).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    } else {
        ReportRepository.getUserReport(id, description).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
    request.subscribe(object : CustomObserver<Any?, Any?>(EVBaseNetworkClient.applicationContext) {
        // Failures are ignored, so only a successful report gives the user feedback.
        override fun onFail(e: FailResponse<Any?>?) {
        }

        public override fun onSuccess(t: Any?) {
            FastToast.show(
                EVBaseNetworkClient.applicationContext,
                EVBaseNetworkClient.applicationContext.getString(R.string.msg_report_success)
            )
        }

        public override fun onOtherError(e: Throwable) {
            e.printStackTrace()
        }
    })
}

fun getReportReasonInfo(context: Context, userId: String, callback: () -> Unit) {
    ReportRepository.getReportReason().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : CustomObserver<BaseResponse<ReportReason>, Any?>(context) {
        override fun onFail(e: FailResponse<Any?>?) {}

        override fun onSuccess(t: BaseResponse<ReportReason>) {
            if (t.data != null && t.data?.list != null && t.data?.list?.isNotEmpty() == true) {
                // The array matches the list in size, so a reason with an empty name stays null at
                // its index and keeps the indexes aligned.
                val strings: Array<String?>? = t.data?.list?.let { arrayOfNulls<String>(it.size) }
                for (i in t.data?.list!!.indices) {
                    val name = t.data?.list!![i]?.report_name
                    if (!TextUtils.isEmpty(name)) {
                        if (strings != null) {
                            strings[i] = name
                        }
                    }
                }
                if (strings == null || strings.isNotEmpty()) {
                    val report = showReportUserDialog(context, userId, strings)
                    report?.show()
                    // The callback runs only after the dialog has been shown, not when the fetch
                    // fails or returns an empty list.
                    callback()
                }

            }
        }

        override fun onOtherError(e: Throwable) {}
    })
}
