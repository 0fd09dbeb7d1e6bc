package com.zalvafen.smartcity.utils;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.zalvafen.smartcity.api.NetUtils;

/**
 * Client for the cloud endpoints below. Every call sends app id and access token as query
 * parameters.
 */
public class TelecomCloudApi {

	private static TelecomCloudApi instance = null;
	private static NetUtils httpHelper = null;
	private String networkInfoUrl = "https://api.189.cn/upc/vitual_identity/user_network_info";
	private String avatarUrl="https://api.189.cn/upc/vitual_identity/user_avatar";
	
	private String cellphoneAndProvinceUrl = "https://api.189.cn/upc/real/cellphone_and_province";
	private String createFolderUrl="https://api.189.cn/ChinaTelecom/createFolder.action";
	
	private String fileUploadUrlApi = "https://api.189.cn/ChinaTelecom/getFileUploadUrl.action";
	
	private String moveFileUrl = "https://api.189.cn/ChinaTelecom/moveFile.action";
	private String listFilesUrl="https://api.189.cn/ChinaTelecom/listFiles.action";
	private String fileDownloadUrlApi = "https://api.189.cn/ChinaTelecom/getFileDownloadUrl.action";
	private String userInfoUrl="https://api.189.cn/ChinaTelecom/getUserInfo.action";
	
	/**
	 * Creates the singleton and the shared NetUtils helper together, so httpHelper is set whenever
	 * instance is. Not synchronized, so concurrent first calls may each create one.
	 */
	public static TelecomCloudApi getInstance(){
		if(instance==null){
			instance = new TelecomCloudApi();
			httpHelper=new NetUtils();
		}
		return instance;
	}
	
	/**
	 * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, always
	 * 32 characters. Returns null if MD5 is unavailable.
	 */
	private String md5(String input){
		byte[] targetBytes = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(input.getBytes());
			targetBytes = md.digest();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
		
		StringBuffer buf = new StringBuffer("");
		for (int offset = 0; offset < targetBytes.length; offset++) {
			int i = targetBytes[offset];
			// Bytes are signed; adding 256 turns -1 into 255 so it prints as "ff".
			if (i < 0) {
				i += 256;
			}
			// Pads one-digit values, so 10 becomes "0a" rather than "a", keeping two characters
			// per byte.
			if (i < 16) {
				buf.append("0");
			}
			buf.append(Integer.toHexString(i));
		}
		return buf.toString(); 
	}

	/**
	 * fileUploadUrl must already contain a query string, since parameters are appended with "&".
	 * Returns the server's file id, or -1 on a non-200 status, an unparsable body, a missing id or
	 * any exception.
	 */
	public int uploadFile(String fileUploadUrl, String appId, String accessToken,
			String fileContent, String fileName) {
		int fileId = -1;
		HttpClient client = null;
		try {
			String postUrl = fileUploadUrl + "&app_id=" + appId
					+ "&access_token=" + accessToken;
			client = new DefaultHttpClient() {{ setRoutePlanner(new SystemDefaultRoutePlanner(null)); }};
			HttpPost post = new HttpPost(postUrl);
			post.addHeader("Host", "upload.cloud.189.cn");
			post.addHeader("Edrive-FileName", URLEncoder.encode(fileName));
			// The MD5 header is taken over the same string that is sent as the body.
			post.addHeader("Edrive-FileMD5", this.md5(fileContent));
			StringEntity entity = new StringEntity(fileContent, "UTF-8");
			post.setEntity(entity);
			HttpResponse response = client.execute(post);
			if(response.getStatusLine().getStatusCode()==200){
				String tempEntity = EntityUtils.toString(response.getEntity());
				JSONObject object = new JSONObject(tempEntity);
				try{
					fileId = object.getInt("id");
				}catch(Exception e){
					
				}
			}
		}catch(Exception e){
			
		}finally{
			if(client!=null){
				client.getConnectionManager().shutdown();
			}
		}
		return fileId;
	}
	
	/**
	 * Returns "" when the request yields nothing or no nickname could be read.
	 */
	public String getNickname(String appId,String accessToken){
		String url=networkInfoUrl;
		String param="app_id="+appId+"&access_token="+accessToken+"&type=json";
		String result=NetUtils.get(url, param);
		if(result==""||result==null||result.length()==0){
			return "";
		}
		JSONObject object=null;
		String errorString=null;
		try {
			object = new JSONObject(result);
			errorString=object.getString("error");
			if(errorString!=null&&errorString!=""){
				return object.getString("user_nickname");
			}
		} catch (Exception e) {
			// 再试一次
			if(object!=null){
				try {
					return object.getString("user_nickname");
				} catch (JSONException e1) {
				}
			}
		}
		
		return "";		
	}
	
	public String getAvatar(String appId,String accessToken){
		String url=avatarUrl;
		String param="app_id="+appId+"&access_token="+accessToken+"&type=json";
		return this.httpHelper.downloadImage(url, param);
	}
	
	// 获取天翼空间文件上传接口
	public String getFileUploadUrl(String appId,String accessToken){
		// Fetches the upload URL, retrying once on an empty reply. Returns "" unless res_code is
		// 0.
		String fileUploadUrl = null;
		int i=2; // 尝试2次
		while(i>0){
			fileUploadUrl = NetUtils.get(fileUploadUrlApi,
					"app_id=" + appId + "&access_token=" + accessToken
							+ "&type=json");
			if(fileUploadUrl!=""&&fileUploadUrl!=null&&fileUploadUrl.length()!=0){
				break;
			}else{
				--i;
				continue;
			}			
		}	
		
		if(fileUploadUrl==""||fileUploadUrl==null||fileUploadUrl.length()==0){
			return "";
		}
		
		int resCode = -1;
		JSONObject object = null;
		try {
			object = new JSONObject(fileUploadUrl);
			resCode = object.getInt("res_code");
			if (resCode == 0) {
				return object.getString("FileUploadUrl");
			}
		} catch (Exception e) {
		}
		
		return "";
	}

}
