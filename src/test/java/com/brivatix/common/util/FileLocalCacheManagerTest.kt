/*
 * Robolectric tests for FileLocalCacheManager and TimeUtils. Saving a bitmap writes a non-empty
 * "<name>.jpg" into the app's external Pictures directory and recycles the bitmap, and clear
 * removes both that file and the directory. A null bitmap saves nothing. deleteCacheFiles removes
 * files but keeps subdirectories, which deleteDirectory then removes. Countdown formatting is
 * checked on one value.
 */
package com.brivatix.common.util

import android.graphics.Bitmap
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileLocalCacheManagerTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun savedBitmapLandsInPicturesAndClearRemovesIt() {
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val path = FileLocalCacheManager.setLocalImagePathByBitmap(context, "shot", bitmap)

        val pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        val saved = File(path)
        assertTrue(saved.isFile && saved.length() > 0)
        // Compares canonical paths so that symlinks or relative parts in either path do not cause
        // a false mismatch.
        assertEquals(pictures.canonicalPath, saved.parentFile!!.canonicalPath)
        assertTrue(path.endsWith("shot.jpg"))
        assertTrue(bitmap.isRecycled)

        FileLocalCacheManager.clear(context)
        assertFalse(saved.exists())
        assertFalse(pictures.exists())
    }

    @Test
    fun missingBitmapSavesNothing() {
        assertEquals("", FileLocalCacheManager.setLocalImagePathByBitmap(context, "none", null))
    }

    @Test
    fun deleteCacheFilesKeepsSubdirectories() {
        val dir = File(context.cacheDir, "cache-test").apply { mkdirs() }
        val file = File(dir, "a.tmp").apply { writeText("x") }
        val sub = File(dir, "sub").apply { mkdirs() }
        FileLocalCacheManager.deleteCacheFiles(dir)
        assertFalse(file.exists())
        assertTrue(sub.isDirectory)
        assertTrue(FileLocalCacheManager.deleteDirectory(dir))
        assertFalse(dir.exists())
    }

    @Test
    fun countdownsSplitSecondsIntoHoursMinutesSeconds() {
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds. The third format shows only the minutes
        // and the seconds, dropping the hour.
        assertEquals("01:02:05", TimeUtils.formatCountdownTime(3725))
        assertEquals(listOf(1L, 2L, 5L), TimeUtils.formatCountdownTime2Array(3725).toList())
        assertEquals("02分05秒", TimeUtils.formatCountdownTime2(3725))
    }
}
