/*
 * Environment types for the API, each holding an int code from 0 to 3 that setValue can overwrite.
 */
package com.dorvatia.enums;

/**
 * 接口环境类型
 */

public enum ApIType {
    开发(0),
    测试(1),
    试运行(2),
    正式(3)
    ;

    public int value;

    ApIType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
