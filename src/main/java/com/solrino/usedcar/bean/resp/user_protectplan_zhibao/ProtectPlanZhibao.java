/*
 * Holds one entry of protection-plan data from a response: a caption, an activation flag, a title
 * text, a display-style code and an image address. All five are kept as strings, with plain
 * getters and setters and no checks or conversions.
 */
package com.solrino.usedcar.bean.resp.user_protectplan_zhibao;

/**
* 
* @desc 保障政策数据
*/

public class ProtectPlanZhibao {

	 /** 保障栏目底部说明*/
	private String title;  
    /**保障内容是否激活*/
    private  String needactive;
    /**保障内容标题*/
    private String content;  
    /**内容样式: 1文字 2截图*/
    private String qa_type;
    /**保障内容图片*/
    private String quality_logo;               
    
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getNeedactive() {
		return needactive;
	}
	public void setNeedactive(String needactive) {
		this.needactive = needactive;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * Returns the style code unconverted; per the field note, 1 means text and 2 means screenshot,
	 * and any other value passes through unchanged.
	 */
	public String getQa_type() {
		return qa_type;
	}
	public void setQa_type(String qa_type) {
		this.qa_type = qa_type;
	}
	public String getQuality_logo() {
		return quality_logo;
	}
	public void setQuality_logo(String quality_logo) {
		this.quality_logo = quality_logo;
	}
	@Override
	public String toString() {
		return "ProtectPlanZhibao [title=" + title + ", needactive=" + needactive + ", content=" + content + ", qa_type="
				+ qa_type + ", quality_logo=" + quality_logo + "]";
	}  
}
