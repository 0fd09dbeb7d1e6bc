package com.zalvafen.smartcity.college.callback;

/**
 * 评论页面上各个请求的回调
 */
public abstract class CommentRequestCallback extends CommentCallback {
}
