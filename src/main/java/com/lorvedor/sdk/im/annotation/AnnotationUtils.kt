/*
 * Scans an object's runtime class and then each superclass, by reflection, for methods that carry
 * one of the five event annotations. Each match is wrapped as an EVIMChatMessageMonitorMethod
 * tagged with its annotation class. findAnnotationMethod starts the walk, findRegisterMethods
 * handles one class and recurses upward, and checkParameter admits only methods whose parameter
 * list matches exactly. A method with the wrong signature is left out without any error.
 */
package com.lorvedor.sdk.im.annotation

import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.IMSocketStatus
import com.lorvedor.sdk.im.enums.SendMessageStatus

object AnnotationUtils {

    /**
     * EVIMMessageMonitor.register calls this; starting at the concrete runtime class means
     * subclass methods are found as well as inherited ones.
     */
    fun findAnnotationMethod(any: Any): ArrayList<EVIMChatMessageMonitorMethod> {
        val clazz: Class<Any> = any.javaClass
        return findRegisterMethods(any, clazz)
    }

    //查找被注解的方法并返回
    fun findRegisterMethods(
        any: Any,
        clazz: Class<Any>
    ): ArrayList<EVIMChatMessageMonitorMethod> {
        val listMethod = ArrayList<EVIMChatMessageMonitorMethod>()
        // declaredMethods holds only this class's own methods, of any visibility; inherited
        // methods come from the superclass recursion at the end.
        val methods = clazz.declaredMethods
        for (method in methods) {
            val annotations = method.annotations
            // Each annotation is checked on its own, so a method with two of these annotations
            // yields two entries, one per annotation class.
            for (annotation in annotations) {
                when (annotation.annotationClass) {
                    EVIMMessageReceiver::class -> {
                        // Requires exactly one parameter of type EVIMMessageEntity; the filter is
                        // copied out of the annotation so delivery can test message types without
                        // reflection.
                        if (checkParameter(method.parameterTypes, EVIMMessageEntity::class.java)) {
                            val monitor = method.getAnnotation(EVIMMessageReceiver::class.java)
                            val receiver = EVIMChatMessageMonitorMethod(
                                any = any, method= method,
                                monitorFilter = monitor?.monitorFilter
                            )
                            // EVIMMessageMonitor compares against this clazz tag to route each
                            // kind of event only to its own methods.
                            receiver.clazz = EVIMMessageReceiver::class
                            listMethod.add(receiver)
                        }
                    }
                    EVIMUnknownMessageType::class -> {
                        if (checkParameter(method.parameterTypes, String::class.java)) {
                            val receiver = EVIMChatMessageMonitorMethod(any = any, method= method)
                            receiver.clazz = EVIMUnknownMessageType::class
                            listMethod.add(receiver)
                        }
                    }
                    EVIMUnreadMessageCountChanged::class -> {
                        if (checkParameter(method.parameterTypes, Integer::class.java)) {
                            val receiver = EVIMChatMessageMonitorMethod(any = any, method= method)
                            receiver.clazz = EVIMUnreadMessageCountChanged::class
                            listMethod.add(receiver)
                        }
                    }
                    EVIMMessageSendStatus::class -> {
                        // Order matters: entity, status, extra info, the same order
                        // postSendMessageStatus passes to invoke.
                        if (checkParameter(
                                method.parameterTypes, EVIMMessageEntity::class.java,
                                SendMessageStatus::class.java,
                                EVIMSendMessageExtraInfo::class.java
                            )
                        ) {
                            val receiver = EVIMChatMessageMonitorMethod(any = any, method= method)
                            receiver.clazz = EVIMMessageSendStatus::class
                            listMethod.add(receiver)
                        }
                    }
                    EVIMSocketStatus::class -> {
                        if (checkParameter(method.parameterTypes, IMSocketStatus::class.java)) {
                            val monitor = method.getAnnotation(EVIMSocketStatus::class.java)
                            val receiver = EVIMChatMessageMonitorMethod(
                                any = any, method= method,
                                socketStatus = monitor?.socketStatus
                            )
                            receiver.clazz = EVIMSocketStatus::class
                            listMethod.add(receiver)
                        }
                    }
                }
            }
        }
        // The recursion stops at Object, whose superclass is null; a parent's entries are appended
        // after this class's own.
        clazz.superclass?.also {
            listMethod.addAll(findRegisterMethods(any, it as Class<Any>))
        }
        return listMethod
    }

    /**
     * Compares each position by exact class equality, with no subtype matching. Expected
     * (EVIMMessageEntity) against a method taking (EVIMMessageEntity, String) fails on size, 1
     * against 2.
     */
    private fun checkParameter(
        parameterTypes: Array<Class<*>>?,
        vararg parameters: Class<*>
    ): Boolean {
        if (parameterTypes == null) {
            return false
        }
        if (parameterTypes.size != parameters.size) {
            return false
        }
        parameterTypes.forEachIndexed { index, clazz ->
            if (clazz != parameters[index]) {
                return false
            }
        }
        return true
    }
}
