package com.zalvafen.smartcity.college.callback;

/**
 * 私信发送完成：messageId 为新私信的 id（回复、修改时为空）
 */
public interface MessageSendCallback {

	void onSendResult(String messageId, int result);
}
