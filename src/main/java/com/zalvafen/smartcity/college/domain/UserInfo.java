package com.zalvafen.smartcity.college.domain;

/**
 * 个人通知信息（college/my/get_notice）
 */
public class UserInfo {
}
