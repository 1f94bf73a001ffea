/*
 * Splits the raw string on ';' and fills each field from the part with the matching prefix. Fields
 * whose part is missing, and every field for null input, stay "".
 */
package com.talteren.bridge.pay

/**
 * Alipay's pay() result, a string of the form `resultStatus={9000};result={...};memo={...}`.
 */
class PayResult(rawResult: String?) {

    var resultStatus: String = ""
        private set
    var result: String = ""
        private set
    var memo: String = ""
        private set

    init {
        rawResult?.split(";")?.forEach { part ->
            when {
                part.startsWith("resultStatus") -> resultStatus = valueOf(part, "resultStatus")
                // resultStatus is checked first because a part starting with "resultStatus" also
                // starts with "result".
                part.startsWith("result") -> result = valueOf(part, "result")
                part.startsWith("memo") -> memo = valueOf(part, "memo")
            }
        }
    }

    /**
     * Returns the text between "key={" and the last "}". For example, "memo={ok}" gives "ok",
     * while "result={}" or a part without the prefix gives "".
     */
    private fun valueOf(content: String, key: String): String {
        val prefix = "$key={"
        val start = content.indexOf(prefix) + prefix.length
        val end = content.lastIndexOf("}")
        return if (content.startsWith(prefix) && end >= start) content.substring(start, end) else ""
    }
}
