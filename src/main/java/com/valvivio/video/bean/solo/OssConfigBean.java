/*
 * Holds the settings for an OSS file upload: endpoint, callback address, bucket, target directory
 * and file name. Each has a plain getter and setter.
 */
package com.valvivio.video.bean.solo;

public class OssConfigBean {

	private String ossEndPoint;//OSS上传地址
	private String callbackUrl;//OSS上传回调地址
	private String bucketName; //桶空间名称
	private String uploadDir;  //上传文件路径
	/**
	 * Kept separate from uploadDir; this class never joins the two into one path.
	 */
	private String fileName;  //文件名称

	public String getOssEndPoint() {
		return ossEndPoint;
	}

	public String getBucketName() {
		return bucketName;
	}

	public void setOssEndPoint(String ossEndPoint) {
		this.ossEndPoint = ossEndPoint;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public String getUploadDir() {
		return uploadDir;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public void setUploadDir(String uploadDir) {
		this.uploadDir = uploadDir;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
