package com.zalnelix.phone.android.plugin.colorbind;

import android.graphics.drawable.Drawable;

/**
 * 色盘实体类
 */
public class ColorPlate {

	/** 图片下方的描述信息 */
	private String detail;
	/** 显示的图片 */
	private Drawable image;

	/** 当前页数 */
	private String pageNumber;
	
	/**正常识别结果**/
	private String normalResult;
	
	/**有问题的识别结果**/
	private String problematicResult;
	
	/**问题类型**/
	private String problemType;

	/**
	 * @return 当前页数
	 */
	public String getPageNumber() {
		// Held as text, e.g. "5", and shown as "5/12"; null until set.
		return pageNumber;
	}

	/**
	 * 设置图片
	 * @param image image
	 */
	public void setImage(Drawable image) {
		// Stays null until set; the loader sets it for every plate.
		this.image = image;
	}

	/**
	 *设置当前页数
	 * @param pageNumber 当前页数
	 */
	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}

	/**
	 * 得到当前正常的结果
	 * @return 返回当前结果
	 */
	public String getNormalResult() {
		// Text, not a number; some answers are words rather than digits.
		return normalResult;
	}

	/**
	 * 设置正常结果
	 * @param normalResult 正常结果
	 */
	public void setNormalResult(String normalResult) {
		this.normalResult = normalResult;
	}

	/**
	 * 得到有问题的结果
	 * @return 有问题的结果
	 */
	public String getProblematicResult() {
		return problematicResult;
	}

	/**
	 *设置有问题的结果
	 * @param problematicResult 有问题的结果
	 */
	public void setProblematicResult(String problematicResult) {
		this.problematicResult = problematicResult;
	}

	/**
	 *得到色盲类型
	 * @return 色盲类型
	 */
	public String getProblemType() {
		// May be empty, as for the sample plate, which detects nothing.
		return problemType;
	}

	/**
	 * 设置色盲类型
	 * @param problemType 色盲类型
	 */
	public void setProblemType(String problemType) {
		this.problemType = problemType;
	}

	/**
	 * 得到图片下方的描述信息
	 * @return 图片下方的描述信息
	 */
	public String getDetail() {
		return detail;
	}

	/**
	 *设置图片下方的描述信息
	 * @param detail 图片下方的描述信息
	 */
	public void setDetail(String detail) {
		this.detail = detail;
	}

	/**
	 *返回图片
	 * @return 图片
	 */
	public Drawable getImage() {
		return image;
	}
}
