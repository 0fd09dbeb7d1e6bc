/*
 * Builds the owner's shareItems from the weibo byte extra on a background thread, then posts the
 * owner itself to its handler so that SharePanelView.run builds the grid on the handler's thread.
 */
package com.zalvafen.smartcity.ui;

import com.zalvafen.smartcity.utils.ShareChannels;

class IconDecodeThread extends Thread {
	final SharePanelView owner;

	IconDecodeThread(SharePanelView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// 去掉索引为3的字节，其余每个字节是从1开始的渠道编号，0按第一个渠道处理
		if (owner.weiboBytes != null) {
			byte[] temp = owner.removeByteAt(owner.weiboBytes, 3);
			owner.shareItems = new String[owner.weiboBytes.length - 1];

			for (int i = 0; i < temp.length; i++) {
				if (temp[i] != (byte) 0) {
					owner.shareItems[i] = ShareChannels.channelNames[temp[i] - 1];
				} else {
					owner.shareItems[i] = ShareChannels.channelNames[0];
				}

			}
		}
		owner.handler.post(owner);
	}

}
