package com.brivatix.network.enum_

/**
 * 排名类型
 */
enum class RankType(val type: String) {
    /**
     * 全部用户的总排名
     */
    ALL("all"),

    /**
     * 全部用户的年度排名
     */
    ALL_YEAR("yearall"),

    /**
     * 全部用户的月度排名
     */
    ALL_MONTH("monthall"),

    /**
     * 全部用户的周排名
     */
    ALL_WEEK("weekall"),

    /**
     * 单个用户总的收入排名
     */
    I_ALL("income"),

    /**
     * 单个用户年度的收入排名
     */
    I_YEAR("yearincome"),


    /**
     * 单个用户月度的收入排名
     */
    I_MONTH("monthincome"),

    /**
     * 单个用户周度的收入排名
     */
    I_WEEK("weekincome"),

    /**
     * 单个用户总的支出排名
     */
    O_ALL("consume"),

    /**
     * 单个用户年度的支出排名
     */
    O_YEAR("yearconsume"),

    /**
     * 单个用户月度的支出排名
     */
    O_MONTH("monthconsume"),

    /**
     * 单个用户周度的支出排名
     */
    O_WEEK("weekconsume")
}
