package com.tellalor.hnq.metoo.domain;

// 视频样例一条数据的实体类
public class VideoEntity {
	/**
	 * Public and unchecked, so nothing here enforces uniqueness.
	 */
	public int ID;//唯一标识
	public String title;//视频标题
	public int size;//视频文件大小
	public int duration;//视频播放时长
	public String filePath;//文件地址
}
