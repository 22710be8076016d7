package com.zalveto.lsdemo.model.bean;

/**
 * Plain holder with no BeanBase parent and no serialVersionUID.
 */
public class PicBean {
	public int type =0;// 0表示接受的是本地的uri  1表示保存到相册到回复
	public String baseUri ;// 不变的baseshuri
	public String ChangedUri;// 进行改变的uri
}
