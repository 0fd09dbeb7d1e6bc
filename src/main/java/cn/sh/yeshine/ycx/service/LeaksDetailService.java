/*
 * Implements the service interface with an execute that returns null for any request and builds no
 * response.
 */
package cn.sh.yeshine.ycx.service;

import cn.scustom.request.ServiceRequest;
import cn.scustom.response.ServiceResponse;
import cn.scustom.service.Service;

/**
 * 	爆料信息获取
 */
public class LeaksDetailService implements Service {

	public ServiceResponse execute(ServiceRequest request) {
		return null;
	}

}
