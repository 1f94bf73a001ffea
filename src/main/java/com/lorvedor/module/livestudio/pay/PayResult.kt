package com.lorvedor.module.livestudio.pay

/**
 * The text Alipay's PayTask.pay returns, "resultStatus={9000};memo={...};result={...}", read into
 * its parts. A part that is missing stays null.
 */
class PayResult(rawResult: String?) {
    var resultStatus: String? = null
        private set
    var result: String? = null
        private set
    var memo: String? = null
        private set

    init {
        rawResult?.split(";")?.forEach { part ->
            when {
                part.startsWith("resultStatus") -> resultStatus = valueOf(part, "resultStatus")
                part.startsWith("result") -> result = valueOf(part, "result")
                part.startsWith("memo") -> memo = valueOf(part, "memo")
            }
        }
    }

    private fun valueOf(content: String, key: String): String {
        val prefix = "$key={"
        return content.substring(content.indexOf(prefix) + prefix.length, content.lastIndexOf("}"))
    }

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
