/*
 * Finds, by reflection, the methods of one object that carry one of the recognised live-studio
 * annotations. Each method must also take exactly the single parameter type that goes with its
 * annotation. Each match becomes an EVLiveStudioMessageMonitorMethod that bundles the object, the
 * given vid, the Method and the annotation class, and the caller receives the list. Nothing is
 * invoked here. A method with two recognised annotations yields two entries.
 */
package com.lorvedor.evlivemodule.message.callback

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioSelfPermissionUpdateInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioTopicInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioHistoryComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioLiveTitleChanged
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveFansGroupComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveGift
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioSelfPermissionUpdate
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioShutUpListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioTopicInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserJoinListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserLeaveListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioWatcherListInfo

object AnnotationUtils {
    /**
     * 获取所有接受socket instant注解的方法
     */
    fun findAnnotationMethod(any:Any, vid:String):ArrayList<EVLiveStudioMessageMonitorMethod>{
        val methods = ArrayList<EVLiveStudioMessageMonitorMethod>()
        // declaredMethods covers only the runtime class itself, private methods included, so
        // handlers inherited from a superclass are never found. Java reflection does not guarantee
        // the order of this array, so the order of the result list is not fixed.
        val declaredMethods = any.javaClass.declaredMethods
        for (method in declaredMethods) {
            val annotations = method.annotations
            for (annotation in annotations) {
                // The match is on the annotation's KClass; annotations outside this set fall
                // through, since the when has no else branch.
                when (annotation.annotationClass) {
                    EVLiveStudioRealTimeInfo::class -> {
                        // The parameter must be exactly LiveStudioRealTimeInfo; a method declared
                        // with a supertype or a subtype is skipped without any error.
                        if (checkParameter(method.parameterTypes, LiveStudioRealTimeInfo::class.java)) {
                            methods.add(EVLiveStudioMessageMonitorMethod(any, vid,method, EVLiveStudioRealTimeInfo::class))
                        }
                    }
                    EVLiveStudioSelfPermissionUpdate::class -> {
                        if (checkParameter(method.parameterTypes, LiveStudioSelfPermissionUpdateInfo::class.java)) {
                            methods.add(EVLiveStudioMessageMonitorMethod(any, vid,method, EVLiveStudioSelfPermissionUpdate::class))
                        }
                    }

                    EVLiveStudioWatcherListInfo::class -> {
                        // Only the erased class is compared, so the list's element type goes
                        // unchecked. A Kotlin parameter declared as ArrayList<T> compiles to
                        // java.util.ArrayList and matches. One declared as List<T> compiles to
                        // java.util.List and is skipped.
                        if (checkParameter(method.parameterTypes, ArrayList::class.java)) {
                            methods.add(EVLiveStudioMessageMonitorMethod(any, vid,method, EVLiveStudioWatcherListInfo::class))
                        }
                    }
                    EVLiveStudioLiveTitleChanged::class -> {
                        // A Kotlin String parameter, nullable or not, compiles to
                        // java.lang.String, which is what this compares against.
                        if (checkParameter(method.parameterTypes, String::class.java)) {
                            methods.add(EVLiveStudioMessageMonitorMethod(any, vid,method, EVLiveStudioLiveTitleChanged::class))
                        }
                    }
                    EVLiveStudioTopicInfo::class -> {
                        if (checkParameter(method.parameterTypes, LiveStudioTopicInfo::class.java)) {
                            methods.add(EVLiveStudioMessageMonitorMethod(any, vid,method, EVLiveStudioTopicInfo::class))
                        }
                    }
                    EVLiveStudioUserJoinListInfo::class -> {
                        if (checkParameter(method.parameterTypes, ArrayList::class.java)) {
                            methods.add(EVLiveStudioMessageMonitorMethod(any, vid,method, EVLiveStudioUserJoinListInfo::class))
                        }

                    }
                    EVLiveStudioUserLeaveListInfo::class -> {
                        if (checkParameter(method.parameterTypes, ArrayList::class.java)) {
                            methods.add(EVLiveStudioMessageMonitorMethod(any, vid,method, EVLiveStudioUserLeaveListInfo::class))
                        }
                    }
                    EVLiveStudioReceiveComment::class -> {
                        if (checkParameter(method.parameterTypes, ArrayList::class.java)) {
                            methods.add(EVLiveStudioMessageMonitorMethod(any, vid,method, EVLiveStudioReceiveComment::class))
                        }
                    }
                    EVLiveStudioReceiveFansGroupComment::class -> {
                        if (checkParameter(method.parameterTypes, ArrayList::class.java)) {
                            methods.add(EVLiveStudioMessageMonitorMethod(any, vid,method, EVLiveStudioReceiveFansGroupComment::class))
                        }
                    }
                    EVLiveStudioHistoryComment::class -> {
                        if (checkParameter(method.parameterTypes, ArrayList::class.java)) {
                            methods.add(EVLiveStudioMessageMonitorMethod(any, vid,method, EVLiveStudioHistoryComment::class))
                        }
                    }
                    EVLiveStudioReceiveGift::class -> {
                        if (checkParameter(method.parameterTypes, ArrayList::class.java)) {
                            methods.add(EVLiveStudioMessageMonitorMethod(any, vid,method, EVLiveStudioReceiveGift::class))
                        }
                    }
                    EVLiveStudioRedEnvelopeInfo::class -> {
                        if (checkParameter(method.parameterTypes, ArrayList::class.java)) {
                            methods.add(EVLiveStudioMessageMonitorMethod(any, vid,method, EVLiveStudioRedEnvelopeInfo::class))
                        }
                    }
                    EVLiveStudioShutUpListInfo::class -> {
                        if (checkParameter(method.parameterTypes, ArrayList::class.java)) {
                            methods.add(EVLiveStudioMessageMonitorMethod(any, vid,method, EVLiveStudioShutUpListInfo::class))
                        }
                    }
                    EVLiveStudioReceiveCustomMessage::class -> {
                        if (checkParameter(method.parameterTypes, String::class.java)) {
                            methods.add(EVLiveStudioMessageMonitorMethod(any, vid,method, EVLiveStudioReceiveCustomMessage::class))
                        }
                    }
                }
            }
        }
        // Empty when the object has no matching methods; a new list is built on every call.
        return methods
    }

    /**
     * Compares the declared parameter classes position by position for exact identity, not
     * assignability. For example, a method (ArrayList) checked against ArrayList has size 1 on
     * both sides and equal classes, so it passes. A method (ArrayList, Int) fails the size check.
     */
    private fun checkParameter(parameterTypes: Array<out Class<*>>?, vararg parameters: Class<*>): Boolean{
        // A null array, or a different number of parameters, counts as no match.
        if( parameterTypes==null ||parameterTypes.size != parameters.size){
            return false
        }
        var i = 0
        // forEach is inline, so the return inside the lambda leaves checkParameter at the first
        // mismatch; i tracks the matching index in parameters.
        parameterTypes.forEach { it->
            if( it != parameters[i++]){
                return false
            }
        }
        return true
    }
}
