/*
 * Handles video search by handing the request unchanged to a new VideoListService and returning
 * its response, so the request must be one that service accepts.
 */
package cn.sh.yeshine.ycx.service;

import cn.scustom.request.ServiceRequest;
import cn.scustom.response.ServiceResponse;
import cn.scustom.service.Service;

/**
 * 
 * 	视频搜索服务
 */
public class VideoSerchService implements Service {

	public ServiceResponse execute(ServiceRequest request) {
		VideoListService videoListService = new VideoListService();
		return videoListService.execute(request);
	}

}
