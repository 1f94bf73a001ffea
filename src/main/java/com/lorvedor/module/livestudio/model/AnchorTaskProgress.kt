package com.lorvedor.module.livestudio.model

/**
 * 主播任务进度
 */
class AnchorTaskProgress (val progress: Int,val total: Int){

}
