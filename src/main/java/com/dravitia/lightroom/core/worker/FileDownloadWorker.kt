package com.dravitia.lightroom.core.worker

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.orhanobut.logger.Logger
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import java.util.Locale

/**
 * Класс осуществляющий фоновую загрузку файла на девайс
 */

class FileDownloadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    /**
     * Downloads FILE_URL into the app's external "documents" folder as FILE_NAME.FILE_TYPE.
     * Returns success also when the file is already there.
     */
    override fun doWork(): Result {
        return try {
            val fileUrl = inputData.getString(FILE_URL)
            val fileName = inputData.getString(FILE_NAME)
            val fileType = inputData.getString(FILE_TYPE)

            val url = URL(fileUrl)
            val connection = url.openConnection()
            // The length comes from the header of the response whose body is read below; it is -1
            // when the server sends none, e.g. for a chunked body.
            val length = connection.contentLength
            val `is` = connection.getInputStream()
            val inData = DataInputStream(`is`)
            // The whole body is held in memory. With a length, readFully throws EOFException, which
            // is reported as failure, if the stream ends before length bytes arrive; without one,
            // the body is read to its end. The stream is closed either way.
            val bytes = try {
                if (length < 0) inData.readBytes() else ByteArray(length).also { inData.readFully(it) }
            } finally {
                inData.close()
            }
            // The first entry is primary external storage; mkdir creates only this last folder
            // level.
            val directory =
                ContextCompat.getExternalFilesDirs(applicationContext, "documents")
                    .firstOrNull()
            directory?.let {
                if (!directory.exists()) {
                    directory.mkdir()
                }
            }
            // "My Preset" with type "dng" becomes "my_preset.dng". Lowercasing follows the device
            // locale, and a missing name gives the text "null".
            val file = File(directory, "${fileName?.replace(" ", "_")?.lowercase(Locale.getDefault())}.$fileType")
            if (!isInsideDirectory(directory, file)) {
                throw IOException("File path is outside of the target directory: $fileName.$fileType")
            }
            // An existing file is never overwritten, though its bytes were still downloaded.
            if (!file.exists()) {
                val out: OutputStream = FileOutputStream(file)
                val outData = DataOutputStream(out)
                outData.write(bytes)
                outData.flush()
                outData.close()
                Logger.d("File downloading success. File Url: $fileUrl. File name: $fileName. Directory: $directory/$fileName.$fileType")
            } else {
                Logger.d("File already exists. File Url: $fileUrl. File name: $fileName.")
            }

            Result.success()
        } catch (e: FileNotFoundException) {
            Logger.d("File downloading failure: ${e.message}")
            Result.failure()
        } catch (e: IOException) {
            Logger.d("File downloading failure: ${e.message}")
            Result.failure()
        }
    }

    private fun isInsideDirectory(directory: File?, file: File): Boolean {
        // The trailing separator blocks sibling prefixes: base "/x/documents" accepts
        // "/x/documents/a.dng" but not "/x/documents2/a.dng".
        val basePath = (directory ?: File("")).canonicalPath.trimEnd(File.separatorChar)
        return file.canonicalPath.startsWith(basePath + File.separator)
    }

    companion object {
        const val FILE_URL = "FILE_URL"
        const val FILE_NAME = "FILE_NAME"
        const val FILE_TYPE = "FILE_TYPE"
        const val SUB_DIRECTORY = "SUB_DIRECTORY"
    }
}
