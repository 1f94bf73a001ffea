/*
 * Shows a centered dialog that the user cannot cancel, which offers an APK update, downloads it
 * and starts its install. Each click on the one button is routed by updateAppState. In state 0 it
 * deletes any old file at UpdateManager.SAVE_FILE_NAME and then downloads, in state 2 it retries,
 * and in state 1 it installs. FileDownloader fetches the URL stored under the Preferences key
 * "homeGuideUrl". Its listener updates the progress bar and sets the state to 1 on completion or 2
 * on error. Every view helper looks views up through requireView, so each one must run while the
 * dialog's view exists.
 */
package com.valvivio.video.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.brivatix.common.util.UIUtil
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.qzsoup.R
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.valvivio.video.db.Preferences
import com.valvivio.video.utils.CrashHandler
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.utils.UpdateManager
import com.valvivio.video.utils.rxjava.RxView

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 描述	  Apk更新提示
 */
class UpdateAppDialog : DialogFragment() {
    /**
     * Assigned in onViewCreated. downloadApk reads the URL through it, so a click can reach a
     * download only after this is set.
     */
    private var mPref: Preferences? = null
    /**
     * Only the download listener writes this, and only the click handler reads it. Nothing sets it
     * back to 0, so once it is 1 every later click goes to install.
     */
    private var updateAppState: Int = 0 // 0 未开始下载 1 已完成下载 2下载出错
    /**
     * Stays -1 until downloadApk starts a task. The paused callback hands it back to
     * FileDownloader.
     */
    private var downloadId: Int = -1

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val set = UpdateAppDialog()
            // The class's simple name serves as the fragment tag.
            set.show(fragmentManager, UpdateAppDialog::class.java.simpleName)
        }
    }

    /**
     * The window is sized here rather than in the layout. Its width is a fixed 259 dp converted to
     * pixels, and the transparent background removes the default dialog frame.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.let {
            val wl = window.attributes
            wl.gravity = Gravity.CENTER
            wl.width = UIUtil.dip2px(window.context, 259.toDouble())
            window.attributes = wl
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back presses and outside taps do not close the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Preferences must be loaded here, before any click can reach downloadApk. TextUtils.isEmpty
     * treats both null and "" as missing, so either falls back to the click_start_update_app text.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPref = Preferences.getInstance(context)
        if (TextUtils.isEmpty(mPref?.getString("homeGuideContent"))) {
            view.findViewById<AppCompatTextView>(com.ccvideo.R.id.tv_update_des).setText(getString(R.string.click_start_update_app))
        } else {
            view.findViewById<AppCompatTextView>(com.ccvideo.R.id.tv_update_des).setText(mPref?.getString("homeGuideContent"))
        }
        view.findViewById<AppCompatTextView>(com.ccvideo.R.id.iv_btn).setText(getString(R.string.down_load_soft))
        view.findViewById<RelativeLayout>(com.ccvideo.R.id.ll_progress).visibility = View.GONE
        view.findViewById<AppCompatTextView>(com.ccvideo.R.id.iv_btn).visibility = View.VISIBLE
        // throttleFirst passes the first click in each 1000 ms window and drops the rest. A quick
        // double tap is therefore handled once.
        RxView.clicks(view.findViewById<View>(com.ccvideo.R.id.iv_btn)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : AbstractRxJavaObserver<Any>() {
            override fun onNext(o: Any) {
                super.onNext(o)
                when (updateAppState) {
                    0 -> {
                        // Removing a leftover file comes first because showDownload treats any
                        // existing file at the save path as a finished download.
                        fileDelete()
                        setStartDownloadView()
                        showDownload()
                    }
                    1 -> prepareInstallApk()
                    // A retry skips the delete, so showDownload checks the save path again before
                    // downloading.
                    2 -> {
                        setStartDownloadView()
                        showDownload()
                    }
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_update_apk, container, false)
    }

    /**
     * The maximum is fixed at 100 so the value is a percentage, and the label reads, for example,
     * "45%".
     */
    private fun setProgressBar(progress: Int, progressBar: ProgressBar, prTv: TextView) {
        progressBar.max = 100
        progressBar.progress = progress
        prTv.text = "$progress%"
    }

    private fun fileDelete() {
        val uf = File(UpdateManager.SAVE_FILE_NAME)
        if (uf.exists()) uf.delete()
    }

    /**
     * The button is made INVISIBLE rather than GONE, so it keeps its space in the layout while the
     * progress row is shown.
     */
    fun setStartDownloadView() {
        val progressBar = requireView().findViewById<ProgressBar>(com.ccvideo.R.id.progressBar)
        val prTv = requireView().findViewById<TextView>(com.ccvideo.R.id.tv_progress)
        setProgressBar(0, progressBar, prTv)
        requireView().findViewById<RelativeLayout>(com.ccvideo.R.id.ll_progress).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(com.ccvideo.R.id.tv_update_des).setText(getString(R.string.start_update_app))
        requireView().findViewById<AppCompatTextView>(com.ccvideo.R.id.iv_btn).visibility = View.INVISIBLE
        requireView().findViewById<AppCompatImageView>(com.ccvideo.R.id.iv_update_icon).setImageResource(R.mipmap.icon_start_download)
    }


    /**
     * If a file is already at the save path, this goes straight to the completed view and starts
     * no download.
     */
    fun showDownload() {
        val filePath = File(UpdateManager.SAVE_FILE_NAME)
        if (filePath.exists()) {
            setCompleteView()
        } else {
            val progressBar = requireView().findViewById<ProgressBar>(com.ccvideo.R.id.progressBar)
            val prTv = requireView().findViewById<TextView>(com.ccvideo.R.id.tv_progress)
            downloadApk(progressBar, prTv)
        }
    }

    /**
     * Returns silently if the file is missing. On Android O and later, without install permission,
     * it opens the system unknown-sources screen for this package through the top activity with
     * request code 101. That branch does not install, and the state stays 1, so the next click
     * checks the permission again.
     */
    private fun prepareInstallApk() {
        val uF = File(UpdateManager.SAVE_FILE_NAME)
        if (!uF.exists()) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val hasInstallPermission = context?.packageManager?.canRequestPackageInstalls()
            if (hasInstallPermission != true) {
                val packageURI = Uri.parse("package:" + context?.packageName)
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                CrashHandler.getInstance().topActivity.startActivityForResult(intent, 101)
            } else {
                installApk(uF)
            }
        } else {
            installApk(uF)
        }
    }

    /**
     * Shows 100%, hides the progress row and brings back the button. Once completed has set the
     * state to 1, the next click goes to prepareInstallApk.
     */
    fun setCompleteView() {
        val progressBar = requireView().findViewById<ProgressBar>(com.ccvideo.R.id.progressBar)
        val prTv = requireView().findViewById<TextView>(com.ccvideo.R.id.tv_progress)
        setProgressBar(100, progressBar, prTv)
        requireView().findViewById<RelativeLayout>(com.ccvideo.R.id.ll_progress).visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(com.ccvideo.R.id.iv_btn).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(com.ccvideo.R.id.iv_btn).setText(getString(R.string.dl_msg_network_i_know))
        requireView().findViewById<AppCompatTextView>(com.ccvideo.R.id.tv_update_des).setText(getString(R.string.update_successful))
        requireView().findViewById<AppCompatImageView>(com.ccvideo.R.id.iv_update_icon).setImageResource(R.mipmap.icon_success_download)
    }

    /**
     * With a null or empty URL, this restores the button and hides the progress row. The state
     * stays unchanged and no message is shown.
     */
    private fun downloadApk(progressBar: ProgressBar, prTv: TextView) {
        val url = mPref?.getString("homeGuideUrl")
        if (url.isNullOrEmpty()) {
            requireView().findViewById<RelativeLayout>(com.ccvideo.R.id.ll_progress).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(com.ccvideo.R.id.iv_btn).visibility = View.VISIBLE
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The toast is shown only on Android O and later.
            SingleToast.show(context, getString(R.string.downding_app))
        }
        downloadId = FileDownloader.getImpl().create(mPref?.getString("homeGuideUrl"))
                .setPath(UpdateManager.SAVE_FILE_NAME)
                .setListener(object : FileDownloadSampleListener() {
                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        super.progress(task, soFarBytes, totalBytes)
                        // Multiplying by 100f keeps the math in float. For example, 30,000,000 of
                        // 60,000,000 bytes gives 3.0e9 / 6.0e7 = 50, whereas Int math would
                        // overflow at 3,000,000,000.
                        setProgressBar((soFarBytes * 100f / totalBytes).toInt(), progressBar, prTv)
                    }

                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        super.error(task, e)
                        // The state is recorded before the view check, so the next click retries
                        // even if the view was gone when the error arrived.
                        updateAppState = 2
                        if (view == null) return
                        requireView().findViewById<RelativeLayout>(com.ccvideo.R.id.ll_progress).visibility = View.GONE
                        requireView().findViewById<AppCompatTextView>(com.ccvideo.R.id.iv_btn).visibility = View.VISIBLE
                        requireView().findViewById<AppCompatTextView>(com.ccvideo.R.id.iv_btn).text = getString(R.string.retry)
                        requireView().findViewById<AppCompatTextView>(com.ccvideo.R.id.tv_update_des).setText(getString(R.string.update_failed_please_retry))
                        requireView().findViewById<AppCompatImageView>(com.ccvideo.R.id.iv_update_icon).setImageResource(R.mipmap.icon_fail_download)
                    }

                    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        super.paused(task, soFarBytes, totalBytes)
                        FileDownloader.getImpl().pause(downloadId)
                    }

                    override fun completed(task: BaseDownloadTask?) {
                        super.completed(task)
                        // The state is set before the view check, so install stays reachable even
                        // if the completed view cannot be drawn.
                        updateAppState = 1
                        if (view == null) return
                        setCompleteView()
                    }

                    override fun warn(task: BaseDownloadTask?) {
                        super.warn(task)
                    }
                }).start()
    }

    /**
     * Builds an ACTION_VIEW intent for the APK with the package-archive MIME type. NEW_TASK is
     * set, and the intent is started from CrashHandler's top activity rather than from this
     * fragment.
     */
    private fun installApk(uF: File) {
        if (!uF.exists()) return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val uri: Uri?
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a content URI is required. FileProvider throws if no provider is
            // declared with the authority "<packageName>.fileprovider" covering this path. The URI
            // is null when context is null.
            uri = context?.let { FileProvider.getUriForFile(it, "${it.packageName}.fileprovider", uF) }
            // The read grant lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(uF), "application/vnd.android.package-archive")
        }
        CrashHandler.getInstance().topActivity.startActivity(intent)
    }


}
