package com.torsatix.nmtx.myview;

/**
 * 带删除按钮的输入框（两个地址页只声明了这个类型的字段，没有布局用到它）
 */
public class ClearEditText {
}
