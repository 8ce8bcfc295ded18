/*
 * View model shared by the upgrade page and dialog. It reads the server's AppUpdaterBean and works
 * out where the package is saved. It downloads the package on an IO thread into a temp file while
 * posting progress, then asks the system installer to open it. progress is both the download state
 * and what the dialog binding shows. onPositiveClick uses it so that only one download runs at a
 * time.
 */
package com.dalletia.app.updater.dialog

import android.app.Application
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import com.dalletia.app.updater.bean.UpdateTransInfo
import com.dalletia.app.updater.http.AppUpdaterService
import com.dalletia.app.updater.http.HttpClient
import com.dalletia.app.updater.internal.entity.AppUpgradeSpec
import com.dalletia.app.updater.utils.AppUpdaterManager
import com.dalletia.base.view.listener.OnDialogDismissListener
import com.dalletia.base.view.model.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/**
 * 升级弹框的 ViewModel：下载安装包到 UpdateTransInfo.saveFile，交给系统安装
 */
open class BaseUpgradeVersionVM(application: Application?) : BaseViewModel(application), OnDialogDismissListener {

    val appUpdaterBean = AppUpdaterManager.getInstance().appUpdaterBean

    /**
     * Null when there is no bean, which makes onPositiveClick do nothing.
     */
    val transInfo: UpdateTransInfo? = appUpdaterBean?.let {
        val config = AppUpgradeSpec.getInstance().downloadConfig
        UpdateTransInfo(it.url, config.getSaveName(application!!, it), config.getSavePath(application),
            AppUpgradeSpec.getInstance().isOverwriteApkFile)
    }

    /** 下载进度 0..100，未下载为 -1 */
    val progress = MutableLiveData(-1)

    fun isForcedUpdate() = appUpdaterBean?.isForcedUpdate == true

    /** 安装包已下载（不覆盖已有文件时，已有的文件直接安装） */
    fun isApkExist() = progress.value == 100 || transInfo?.isOverwriteApkFile == false && transInfo.saveFile.exists()

    fun onPositiveClick() {
        val info = transInfo ?: return
        if (isApkExist()) {
            install(info.saveFile)
        } else if (progress.value == -1) {
            // Set on the main thread before launching so the bar appears at once.
            progress.value = 0
            // The second block installs the saved file. The third resets progress to -1 so the
            // button can start a download again.
            launchResultDefaultErrorHandle({ withContext(Dispatchers.IO) { download(info) } },
                { install(info.saveFile) }, { progress.value = -1 }, true, isShowDialog = false)
        }
    }

    fun onNegativeClick() {
        if (!isForcedUpdate()) finish()
    }

    /** 弹框被关闭（返回键、点外部）时关闭升级页 */
    override fun onDismiss() {
        if (!isForcedUpdate()) finish()
    }

    private fun download(info: UpdateTransInfo) {
        val response = HttpClient.getInstance().retrofit.create(AppUpdaterService::class.java)
            .download(info.downloadUrl).execute()
        val body = response.body() ?: throw IOException("下载失败：HTTP " + response.code())
        // Written to a .tmp file and renamed at the end, so saveFile exists only after a complete
        // download. isApkExist relies on this when it reuses an existing file.
        val temp = File(info.savePath, info.saveName + ".tmp")
        temp.parentFile?.mkdirs()
        val total = body.contentLength()
        body.byteStream().use { input ->
            temp.outputStream().use { output ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var done = 0L
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    // Scaled to 99 so that only the final post is 100. Example: 5 MB of 10 MB
                    // posts 49. With an unknown length (-1), nothing is posted until the end.
                    if (total > 0) progress.postValue((done * 99 / total).toInt())
                }
            }
        }
        // A failed rename is reported like a failed download.
        if (!temp.renameTo(info.saveFile)) throw IOException("无法保存 " + info.saveFile)
        progress.postValue(100)
    }

    private fun install(file: File) {
        val context = application ?: return
        // The authority must match a FileProvider declared for this package. The read grant lets
        // the installer open the content URI, and NEW_TASK is needed because the application
        // context starts the activity.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".app_updater.fileprovider", file)
        context.startActivity(Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }
}
