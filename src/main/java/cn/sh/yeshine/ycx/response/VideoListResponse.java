/*
 * Wraps a raw list of video results. It starts empty, so the getter returns null only if null was
 * set.
 */
package cn.sh.yeshine.ycx.response;

import cn.scustom.response.ServiceResponse;

import java.util.ArrayList;

public class VideoListResponse extends ServiceResponse {
	private ArrayList resultArray = new ArrayList(); 
	public ArrayList getResultArray() {
		return resultArray;
	}
	public void setResultArray(ArrayList resultArray) {
		this.resultArray = resultArray;
	}
}
