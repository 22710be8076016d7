package com.zalveto.lsdemo.model.bean;

public class UnipueCarBean extends BeanBase {

	private static final long serialVersionUID = 7126773316577751902L;
	public String startName;    //开始地点名称
	public String startAddress; //开始地点地址
	public String endName;     //目的地名称
	public String endAddress;   //目的地地址
	public String creatTime;    //订单或者申请创建时间
	/**
	 * Primitive doubles, so missing coordinates read as 0.0 rather than null.
	 */
	public double startLatitude;   //订单或者申请开始地点纬度
	public double startLongitude;	//订单或者申请开始地点经度
	public double endLatitude;		//订单或者申请目的地纬度
	public double endLongitude;		//订单或者申请目的地经度
	public String locationCity;     //位城市名
	public int type;              //0位叫车，1位申请，
	public String orderID;			// 只是审批的东西才有的
	public String cityArea; //行政区域

}
