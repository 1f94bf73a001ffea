/*
 * Provides logging entry points and a TAG property that names a call site from the current
 * thread's stack trace. longLog2 serializes an object with GsonUtils and passes it to e in
 * numbered chunks.
 */
package com.brivatix.common.util

/**
 * 日志控制的Logger
 */
object Logger {

    @JvmStatic
    val TAG: String
        get() {
            try {
                // Reads the frame at index 4 of the current stack; a null file name there fails
                // with a NullPointerException, which yields the fixed marker below.
                val thisThreadStackInfo = Thread.currentThread().stackTrace
                val info = StringBuilder()
                if (thisThreadStackInfo != null) {
                    // Formats a caller frame as "Name.method#line", dropping the extension
                    // of its file name: "Foo.java" becomes "Foo".
                    val stackInfo = thisThreadStackInfo[4]
                    val className = stackInfo.fileName

                    val lineNumber = stackInfo.lineNumber
                    info.append(className.substringBeforeLast('.'))
                    info.append(".")
                    val methodName = stackInfo.methodName
                    info.append(methodName)
                    info.append("#")
                    info.append(lineNumber)
                }
                return info.toString()
            } catch (e: NullPointerException) {
                return "PROGUARDED"
            }

        }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
    }

    @Synchronized
    fun longLog(tag: String, msg: Any) {
        GsonUtils.toJson(msg).length
    }

    @Synchronized
    fun longLog2(tag: String, msg: Any) {
        val str = GsonUtils.toJson(msg)
        // With chunks of Int.MAX_VALUE / 2 (1073741823) characters, a 10-character string gives
        // lines = 0 + 1 = 1 and is sent whole as chunk [0], while an empty string gives zero
        // chunks.
        val maxLogSize = Int.MAX_VALUE / 2
        var lines = str.length / maxLogSize
        lines += if (str.length % maxLogSize == 0) 0 else 1
        for (i in 0..lines - 1) {
            var line = ""
            if (i == lines - 1) {
                line = str.substring(i * maxLogSize)
            } else {
                line = str.substring(i * maxLogSize, (i + 1) * maxLogSize)
            }
            e("[" + i + "]", line)
        }
    }
}
