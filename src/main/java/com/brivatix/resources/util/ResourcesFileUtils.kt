/*
 * Maps resource ids to files in per-category folders under the app's external "Resources"
 * directory, and fills those files. copy writes one stream to one file, unzip empties a target
 * directory and extracts an archive into it, and getFrameAnimationBean parses a directory's
 * parameters.json into a GiftFrameAnimationBean. Each path getter creates its category folder on
 * demand but never the returned file itself, and copy, unzip and getFrameAnimationBean report
 * failure by returning false or null instead of throwing.
 */
package com.brivatix.resources.util

import com.brivatix.common.util.GsonUtils
import com.brivatix.resources.EVResourcesClient
import com.brivatix.resources.bean.resources.GiftFrameAnimationBean

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object ResourcesFileUtils {

	private const val PATH_RESOURCES_DIR_NAME = "Resources"

	private val PATH_RESOURCES_GIFT = EVResourcesClient.applicationContext.getExternalFilesDir(PATH_RESOURCES_DIR_NAME)

	private const val PATH_RESOURCES_GIFT_DIR_NAME = "Gift"
	private const val PATH_RESOURCES_GIFT_EVOLVE_DIR_NAME = "GiftEvolve"
	private const val PATH_RESOURCES_USER_IMAGE_DIR_NAME = "UserImage"
	private const val PATH_RESOURCES_UI_DIR_NAME = "Ui"
	private const val PATH_RESOURCES_APP_THEME_DIR_NAME = "AppTheme"
	private const val PATH_RESOURCES_AUDIO_DIR_NAME = "Audio"

	/**
	 * The file name is the decimal id, so id 42 gives Resources/Gift/42; if getExternalFilesDir
	 * returns null, File(null, child) makes the folder the relative path "Gift".
	 */
	fun getGiftFile(giftId: Int): File {
		val giftDir = File(EVResourcesClient.applicationContext.getExternalFilesDir(PATH_RESOURCES_DIR_NAME), PATH_RESOURCES_GIFT_DIR_NAME)
		if (!giftDir.exists()) {
			giftDir.mkdirs()
		}
		return File(giftDir, giftId.toString())
	}

	fun getGiftEvolveFile(giftId: Int): File {
		val giftEvolveDir = File(EVResourcesClient.applicationContext.getExternalFilesDir(PATH_RESOURCES_DIR_NAME), PATH_RESOURCES_GIFT_EVOLVE_DIR_NAME)
		if (!giftEvolveDir.exists()) {
			giftEvolveDir.mkdirs()
		}
		return File(giftEvolveDir, giftId.toString())
	}

	fun getUserImageFile(userImageId: Int): File {
		val userImageDir = File(EVResourcesClient.applicationContext.getExternalFilesDir(PATH_RESOURCES_DIR_NAME), PATH_RESOURCES_USER_IMAGE_DIR_NAME)
		if (!userImageDir.exists()) {
			userImageDir.mkdirs()
		}
		return File(userImageDir, userImageId.toString())
	}

	fun getUiFile(uiId: Int): File {
		val uiDir = File(EVResourcesClient.applicationContext.getExternalFilesDir(PATH_RESOURCES_DIR_NAME), PATH_RESOURCES_UI_DIR_NAME)
		if (!uiDir.exists()) {
			uiDir.mkdirs()
		}
		return File(uiDir, uiId.toString())
	}

	/**
	 * Unlike the id-based getters, the caller's name is used verbatim, so it may carry an
	 * extension or a subpath.
	 */
	fun getAppThemeFile(fileName: String): File {
		val appThemeDir = File(EVResourcesClient.applicationContext.getExternalFilesDir(PATH_RESOURCES_DIR_NAME), PATH_RESOURCES_APP_THEME_DIR_NAME)
		if (!appThemeDir.exists()) {
			appThemeDir.mkdirs()
		}
		return File(appThemeDir, fileName)
	}

	fun getAudioFile(giftId: Int): File {
		val audioDir = File(EVResourcesClient.applicationContext.getExternalFilesDir(PATH_RESOURCES_DIR_NAME), PATH_RESOURCES_AUDIO_DIR_NAME)
		if (!audioDir.exists()) {
			audioDir.mkdirs()
		}
		return File(audioDir, giftId.toString())
	}

	/**
	 * Copies in 1 KB chunks and returns true only after the read loop reaches end of stream; an
	 * outputFile with no parent returns false before anything is opened. The caller's inputStream
	 * is closed here, so it must not be reused.
	 */
	fun copy(inputStream: InputStream, outputFile: File): Boolean {
		if (outputFile.parentFile == null) {
			return false
		} else if (!outputFile.parentFile.exists()) {
			outputFile.parentFile.mkdirs()
		}
		var out: FileOutputStream? = null
		try {
			out = FileOutputStream(outputFile)
			val buffer = ByteArray(1024)
			var size: Int
			size = inputStream.read(buffer)
			while (size != -1) {
				out.write(buffer, 0, size)
				out.flush()
				size = inputStream.read(buffer)
			}
		} catch (e: Exception) {
			e.printStackTrace()
			return false
		} finally {
			try {
				out?.close()
				inputStream.close()
			} catch (e: IOException) {
				e.printStackTrace()
			}

		}
		return true
	}

	/**
	 * Deletes dstDir and everything in it before extracting, so earlier contents are lost even
	 * when extraction fails and returns false with a partial tree. Closing the ZipInputStream also
	 * closes the caller's inputStream.
	 */
	fun unzip(inputStream: InputStream, dstDir: File): Boolean {
		val zis = ZipInputStream(inputStream)
		var ze: ZipEntry?
		try {
			//先删除再创建，防止以前缓存
			if (dstDir.exists()) {
				dstDir.deleteRecursively()
			}
			dstDir.mkdirs()
			do {
				ze = zis.nextEntry
				if (ze == null) {
					break
				}
				var fileName = ze.name
				// 判断是否为文件夹，防止名字包含/symbol1/symbol1_a.png
				if (ze.isDirectory) {
					// Directory entries end in "/", so "symbol1/" becomes "symbol1".
					fileName = fileName.substring(0, fileName.length - 1)
				}
				val file = File(dstDir, fileName)
				if (ze.isDirectory) {
					file.mkdirs()
					continue
				}
				// 判断是否在一个文件夹下
				if (!file.canonicalPath.startsWith(dstDir.canonicalPath + File.separator)) {
					continue
				}
				// An archive may list a file before its folder entry or with none, so the parents
				// are created here.
				file.parentFile.mkdirs()
				file.createNewFile()
				val fout = FileOutputStream(file)
				try {
					val buffer = ByteArray(1024 * 4)
					var len: Int
					do {
						// read returns -1 at the end of the current entry, not of the whole
						// archive.
						len = zis.read(buffer)
						if (len != -1) {
							fout.write(buffer, 0, len)
							fout.flush()
						}
					} while (len != -1)
				} finally {
					fout.close()
				}
			} while (ze != null)
			zis.close()
		} catch (e: Exception) {
			e.printStackTrace()
			return false
		} finally {
			try {
				zis.close()
			} catch (e: IOException) {
				e.printStackTrace()
			}

		}
		return true
	}

	/**
	 * 获取parameters.json 将parameters.json实例化为对象
	 *
	 * @param dir
	 */
	fun getFrameAnimationBean(dir: File): GiftFrameAnimationBean? {
		// Returns null when parameters.json is missing or when reading or parsing throws.
		try {
			val json = File(dir, "parameters.json")
			if (json.exists()) {
				return GsonUtils.fromJson(inputPath2String(json.absolutePath), GiftFrameAnimationBean::class.java)
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}

		return null
	}

	/**
	 * Joins lines without their line breaks, using the platform default charset; an IOException
	 * mid-read returns the text read so far.
	 */
	private fun inputPath2String(filePath: String): String {
		val reader = BufferedReader(
			InputStreamReader(
				FileInputStream(filePath)))

		val builder = StringBuilder()
		var line: String?
		try {
			line = reader.readLine()
			while (line != null) {
				builder.append(line)
				line = reader.readLine()
			}
		} catch (ex: IOException) {
			ex.printStackTrace()
		}

		val result = builder.toString()
		reader.close()

		return result
	}
}
