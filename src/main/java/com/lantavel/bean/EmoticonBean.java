package com.lantavel.bean;

/**
 * 表情
 */
public class EmoticonBean {
}
